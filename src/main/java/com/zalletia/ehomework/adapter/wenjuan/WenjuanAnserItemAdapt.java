/*
 * Shows a student's submitted answers, one row per item, numbered from 1. Each row loads the
 * puzzle picture with Picasso. When the item has an answer number, the row also shows an options
 * grid fed to a per-row WenjuanOptionalAdapt, and that adapter's resultType picks the right,
 * half-right or wrong icon and label. A tap on the discuss button passes the item's puzzle id to
 * the Callback the host set. A tap on the picture opens it in the full-screen viewer. Teachers
 * never see the discuss button.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentStudentSubmitSt;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.OptGridLayoutManager;
import com.zalletia.ehomework.view.OptionalItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WenjuanAnserItemAdapt extends BaseRecyclerAdapter<WenJuanContentStudentSubmitSt> {

    /**
     * This may stay null, and then discuss taps do nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public WenjuanAnserItemAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The row is inflated without attaching, because RecyclerView adds it to the parent
        // itself.
        View view = mLayoutInflater.inflate(R.layout.wenjuan_anser_item_layout, parent, false);
        viewHolder = new WenjuanAnserItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is created here. position + 1 gives a 1-based label, so row 0 shows
        // "1".
        if (holder instanceof WenjuanAnserItemViewHolder) {
            ((WenjuanAnserItemViewHolder) holder).bindData(getItemData(position), position + 1);
        }
    }


    class WenjuanAnserItemViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.iv_result_icon)
        ImageView ivResultIcon;
        @Bind(R.id.tv_result)
        TextView tvResult;
        @Bind(R.id.iv_puzzleImg)
        ImageView ivPuzzleImg;
        @Bind(R.id.rv_optional)
        RecyclerView rvOptional;
        @Bind(R.id.btn_discuss)
        TextView tvDiscuss;
        private WenjuanOptionalAdapt wenjuanOptionalAdapt;

        private WenJuanContentStudentSubmitSt wenJuanContentStudentSubmitSt;

        /**
         * Each holder owns one options adapter and reuses it on every bind. The grid starts hidden
         * until bindData finds an answer number. The teacher check hides the discuss button only
         * once and bindData never shows it again.
         */
        public WenjuanAnserItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rvOptional.setVisibility(View.GONE);
            // The options grid lays out 6 items per row.
            rvOptional.setLayoutManager(new OptGridLayoutManager(mContext, 6));
            rvOptional.addItemDecoration(new OptionalItemDecoration(rvOptional, mContext));
            wenjuanOptionalAdapt = new WenjuanOptionalAdapt(mContext);
            rvOptional.setAdapter(wenjuanOptionalAdapt);
            if (Utils.isTeacherLogin()) {
                tvDiscuss.setVisibility(View.GONE);
            }
        }


        public void bindData(WenJuanContentStudentSubmitSt item, int pos) {
            wenJuanContentStudentSubmitSt = item;
            tvNumber.setText(String.valueOf(pos));
            // The stored image path is turned into a full URL before Picasso loads it.
            String full = AppApiContact.fileAddress(wenJuanContentStudentSubmitSt.puzzleImg);
            Picasso.with(mContext)
                    .load(full)
                    .placeholder(null)
                    .into(ivPuzzleImg);

            // Each scaled margin below is truncated to an int, so density 2.75 gives 55, 27, 55
            // and 27 px.
            float density = mContext.getResources().getDisplayMetrics().density;

            // Copying the current params as FrameLayout params requires rvOptional's parent to be
            // a FrameLayout. The margins are rebuilt on every bind.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rvOptional.getLayoutParams());
            params.setMargins((int) (20 * density), (int) (10 * density), (int) (20 * density), (int) (10 * density));
            rvOptional.setLayoutParams(params);

            // A null or empty answer number takes the else branch, which hides the grid, the icon
            // and the label.
            if (item.answerNumber != null && item.answerNumber.length() > 0) {
                // The adapter gets this row's item first, and then resultType is read from that
                // same adapter.
                wenjuanOptionalAdapt.setShowResult(wenJuanContentStudentSubmitSt);
                rvOptional.setVisibility(View.VISIBLE);

                ivResultIcon.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.VISIBLE);
                int result = wenjuanOptionalAdapt.resultType();
                // A value other than 0, 1, 2 or -1 matches no case. The icon and label stay
                // visible with whatever a recycled row last set on them.
                switch (result) {
                    case 0:
                        //正确
                        ivResultIcon.setImageResource(R.drawable.wenjuan_dui);
                        tvResult.setText("正确");
                        tvResult.setTextColor(Color.parseColor("#90cd32"));
                        break;
                    case 1:
                        //半对
                        ivResultIcon.setImageResource(R.drawable.wenjuan_bandui);
                        tvResult.setText("半对");
                        tvResult.setTextColor(Color.parseColor("#ffc039"));
                        break;
                    case 2:
                        //错误
                        ivResultIcon.setImageResource(R.drawable.wenjuan_cuowu);
                        tvResult.setText("错误");
                        tvResult.setTextColor(Color.parseColor("#ff5e5e"));
                        break;
                    // Here the icon and label are hidden, but the options grid stays visible.
                    case -1:
                        ivResultIcon.setVisibility(View.GONE);
                        tvResult.setVisibility(View.GONE);
                        break;
                }
            } else {
                // A recycled holder may have shown these views for an earlier item, so all three
                // are hidden explicitly.
                ivResultIcon.setVisibility(View.GONE);
                tvResult.setVisibility(View.GONE);
                rvOptional.setVisibility(View.GONE);
            }



        }


        @OnClick(R.id.btn_discuss)
        void discuss() {
            // The puzzle id is read from the item stored by the last bindData.
            if (callback != null) {
                callback.discuss(wenJuanContentStudentSubmitSt.puzzlePkid);
            }
        }

        @OnClick(R.id.iv_puzzleImg)
        void clickImg() {
            // The viewer opens only when the bound item has an image path. It gets a one-picture
            // list starting at index 0. The cast requires the adapter to have been built with an
            // Activity context.
            if ((null != wenJuanContentStudentSubmitSt) && (null != wenJuanContentStudentSubmitSt.puzzleImg)) {
                List<BrowserPicItem> lt = new ArrayList<BrowserPicItem>();

                BrowserPicItem item = new BrowserPicItem();
                item.setPicUrl(AppApiContact.fileAddress(wenJuanContentStudentSubmitSt.puzzleImg));
                lt.add(item);
                DetailPicsActivity.jumpToThis((Activity) mContext, lt, 0);
            }
        }
    }

    /**
     * The host implements this to open the discussion for the given puzzle id.
     */
    public interface Callback {
        void discuss(String puzzlePkid);
    }
}
