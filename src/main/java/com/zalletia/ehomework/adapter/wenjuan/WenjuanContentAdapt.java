package com.zalletia.ehomework.adapter.wenjuan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjunDelContentController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanNewContentActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.OptGridLayoutManager;
import com.zalletia.ehomework.view.OptionalItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Lists the content items of one questionnaire, identified by wenjuanPkid. An extra "add new"
 * header row sits at adapter position 0, so adapter position n shows data index n - 1. Item rows
 * show a 1-based number, the picture and an options grid. Their edit icon opens
 * WenjuanNewContentActivity with the item, and their delete icon asks for confirmation, then sends
 * the delete through WenjunDelContentController and drops the item when the server reports
 * success. The header row opens the same activity with no item.
 */
public class WenjuanContentAdapt extends BaseRecyclerAdapter<WenJuanContentItemSt> {

    /**
     * This is passed to the editor as "pkid", or as "-1" when it is null.
     */
    private String wenjuanPkid;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public WenjuanContentAdapt(Context context, String wenjuanPkid) {
        super(context);
        this.wenjuanPkid = wenjuanPkid;
    }


    /**
     * Position 0 is type 1, the header, and every other position is type 0. For example, position
     * 0 gives 1 and position 4 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = 1;
        }
        return type;


    }

    /**
     * One extra row is counted for the header, so an empty list still shows 1 row.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return count + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.wenjuan_content_new_layout, parent, false);
            viewHolder = new ContentNewViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.wenjuan_content_item_layout, parent, false);
            viewHolder = new ContentItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header fails this check and binds nothing. For an item row, position 3 reads data
        // index 2 and shows the number 3.
        if (holder instanceof ContentItemViewHolder) {
            int pos = position - 1;
            ((ContentItemViewHolder) holder).bind(getItemData(pos), pos + 1);
        }
    }

    class ContentItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_picture)
        ImageView ivPicture;
        @Bind(R.id.rv_optional)
        RecyclerView rvOptional;
        private WenjuanOptionalAdapt wenjuanOptionalAdapt;

        private WenJuanContentItemSt wenJuanContentItemSt;

        public ContentItemViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            rvOptional.setVisibility(View.GONE);
            // This grid lays out 5 options per row.
            rvOptional.setLayoutManager(new OptGridLayoutManager(mContext, 5));
            rvOptional.addItemDecoration(new OptionalItemDecoration(rvOptional, mContext));
            wenjuanOptionalAdapt = new WenjuanOptionalAdapt(mContext);
            rvOptional.setAdapter(wenjuanOptionalAdapt);

        }

        /**
         * A null item leaves the recycled views showing what they had before.
         */
        public void bind(WenJuanContentItemSt item, int pos) {
            wenJuanContentItemSt = item;
            if (wenJuanContentItemSt != null) {
                float density = mContext.getResources().getDisplayMetrics().density;


                // Rebuilds the margins on every bind from the current size. The type has to match
                // rvOptional's parent layout, and each scaled margin is truncated to an int.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rvOptional.getLayoutParams());
                params.setMargins((int) (20 * density), (int) (10 * density), (int) (20 * density), (int) (10 * density));
                rvOptional.setLayoutParams(params);

                // The grid is shown only when the item has an answer number, and it is hidden
                // otherwise, because the holder may be recycled.
                if (item.answerNumber != null && item.answerNumber.length() > 0) {
                    wenjuanOptionalAdapt.setContentItem(wenJuanContentItemSt, false);
                    rvOptional.setVisibility(View.VISIBLE);
                } else {
                    rvOptional.setVisibility(View.GONE);
                }
                tvTitle.setText(String.valueOf(pos));

                String full = AppApiContact.fileAddress(item.puzzleImg);

                Picasso.with(mContext)
                        .load(full)
                        .placeholder(null)
                        .into(ivPicture);

            }
        }

        @OnClick(R.id.iv_edit_icon)
        void clickEdit() {
            // The editor gets the bound item together with the questionnaire id.
            Intent intent = new Intent(mContext, WenjuanNewContentActivity.class);
            intent.putExtra("item", wenJuanContentItemSt);
            intent.putExtra("pkid", wenjuanPkid == null ? "-1" : wenjuanPkid);
            mContext.startActivity(intent);
        }

        /**
         * The controller is created on the first confirmed delete and reused for later deletes
         * from this holder.
         */
        private WenjunDelContentController wenjunDelContentController;

        /**
         * This holds the item at the moment the request is sent, because the holder may be rebound
         * to another item before the response arrives.
         */
        private WenJuanContentItemSt pendingDeleteItem;

        @OnClick(R.id.iv_deleteicon)
        void clickShanchu() {
            AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
            mDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Its listener reads pendingDeleteItem and not the bound item, so a reused
                    // controller still removes the item that was just sent.
                    if (wenjunDelContentController == null) {
                        wenjunDelContentController = new WenjunDelContentController(new UiDisplayListener<BaseModel>() {
                            @Override
                            public void onSuccessDisplay(BaseModel data) {
                                // Removes the item that was sent for deletion, wherever it is now;
                                // removeItem ignores -1 when a reload has already dropped it.
                                removeItem(getDataList().indexOf(pendingDeleteItem));
                                // removeItem notifies by data index, a row off for the header: redraw all rows.
                                notifyDataSetChanged();
                                ProgressDialogHelper.dismissProgress();

                            }

                            @Override
                            public void onFailDisplay(RetrofitError retrofitError) {
                                ProgressDialogHelper.dismissProgress();
                                ToastHelper.showAlert(mContext, "删除失败，请稍候重试");
                            }
                        });
                    }
                    // The progress dialog is shown before the request, and both the success and
                    // the failure callbacks dismiss it.
                    ProgressDialogHelper.showProgress(mContext);
                    // This must be set before delete so that onSuccessDisplay can find the right
                    // item.
                    pendingDeleteItem = wenJuanContentItemSt;
                    wenjunDelContentController.delete(wenJuanContentItemSt.pkid);

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                // Cancel does nothing beyond the dialog's own dismissal.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setMessage("确认删除次内容吗").setTitle("警告");
            mDialog.show();

        }

        @OnClick(R.id.iv_picture)
        void clickPicuture() {
            // The viewer opens only when the bound item has an image path. The cast requires an
            // Activity context.
            if ((null != wenJuanContentItemSt) && (null != wenJuanContentItemSt.puzzleImg)) {
                List<BrowserPicItem> lt = new ArrayList<BrowserPicItem>();

                BrowserPicItem item = new BrowserPicItem();
                item.setPicUrl(AppApiContact.fileAddress(wenJuanContentItemSt.puzzleImg));
                lt.add(item);
                DetailPicsActivity.jumpToThis((Activity) mContext, lt, 0);
            }
        }
    }

    class ContentNewViewHolder extends RecyclerView.ViewHolder {

        public ContentNewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_content)
        void newContent() {
            // No "item" extra is sent, so the editor receives only the questionnaire id.
            Intent intent = new Intent(mContext, WenjuanNewContentActivity.class);
            intent.putExtra("pkid", wenjuanPkid == null ? "-1" : wenjuanPkid);
            mContext.startActivity(intent);
        }
    }

    /**
     * The host can implement this to hear about deleted content. The adapter sets it with
     * setCallback.
     */
    public interface Callback {
        void deletContent(WenJuanContentItemSt item);
    }
}
