/*
 * Drives a grid of work pictures that ends with an add tile while there is room under the limit.
 * The row count is the picture count plus one for that tile, or the limit itself once the grid is
 * full. addPicture and deletePicture choose their change notifications around that shifting tile.
 * Each holder sizes its image to a quarter of the screen width and loads local files or remote
 * thumbnails with Picasso. On tap a tile either asks the listener to take a picture or opens the
 * full-size browser at that picture. A long press offers delete and records the row on the
 * adapter.
 */
package com.zalletia.ehomework.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.WorkPicture;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPictureAdapter extends BaseRecyclerAdapter<WorkPicture> {

    /**
     * -1 means no limit. Only the two-argument constructor sets a real limit.
     */
    private int mMaxPictureCount = -1;
    /**
     * Until this is set to true, every tile tap shows a confirm message instead of adding or
     * browsing.
     */
    private boolean isCanUploadPicture;

    private int mOptionMenuPosition = -1;
    private OnTakePictureListener onTakePictureListener;
    private String mAvatarsFileName;

    public UploadPictureAdapter(Context context, int maxPictureCount) {
        super(context);
        this.mMaxPictureCount = maxPictureCount;
    }

    public UploadPictureAdapter(Context context) {
        super(context);
    }

    public void setOnTakePictureListener(OnTakePictureListener onTakePictureListener) {
        this.onTakePictureListener = onTakePictureListener;
    }

    public String getAvatarsFileName() {
        return mAvatarsFileName;
    }

    public void setIsCanUploadPicture(boolean isCanUploadPicture) {
        this.isCanUploadPicture = isCanUploadPicture;
    }

    public int getOptionMenuPosition() {
        return mOptionMenuPosition;
    }

    public void setOptionMenuPosition(int optionMenuPosition) {
        this.mOptionMenuPosition = optionMenuPosition;
    }

    /**
     * 是否能加照片
     */
    public boolean isCanAddPicture() {
        // Always true when there is no limit. For example, a limit of 4 allows adding while there
        // are 0 to 3 pictures.
        return mMaxPictureCount == -1 || mDataList.size() < mMaxPictureCount;
    }

    public boolean isLastPicture() {
        // True only when the list is exactly full, so never true when there is no limit.
        return mDataList.size() == mMaxPictureCount;
    }

    public boolean isAddPicture(int position) {
        return isCanAddPicture() && position == getItemCount() - 1;
    }

    /**
     * 添加图片
     */
    public void addPicture(WorkPicture picture) {
        if (picture != null && StringHelper.notEmpty(picture.pictureLocation) && isCanAddPicture()) {
            // Filling the last slot leaves the row count unchanged. With a limit of 4 and 3
            // pictures there are 4 rows before and after, because the add tile becomes the new
            // picture. So the whole list is refreshed instead of going through addItem.
            if (mDataList.size() == mMaxPictureCount - 1) {
                mDataList.add(picture);
                notifyDataSetChanged();
            } else {
                addItem(picture);
            }
        }
    }

    /**
     * 删除图片
     */
    public void deletePicture(int position) {
        // When full, removing one brings the add tile back. With a limit of 4, there are still 4
        // rows, so every row from position on is rebound: the pictures after it move up one and
        // the last slot turns into the add tile.
        if (isLastPicture()) {
            mDataList.remove(position);
            notifyItemRangeChanged(position, mMaxPictureCount - position);
        } else {
            removeItem(position);
        }
    }


    @Override
    public int getItemCount() {
        // For example, with a limit of 4, two pictures give 3 rows with the add tile at index 2.
        // Four pictures give 4 rows and no add tile.
        return isCanAddPicture() ? super.getItemCount() + 1 : mMaxPictureCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadPictureViewHolder(mLayoutInflater.inflate(R.layout.item_upload_picture, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadPictureViewHolder) {
            ((UploadPictureViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    static class UploadPictureViewHolder extends RecyclerView.ViewHolder implements
			View.OnCreateContextMenuListener {
        @Bind(R.id.iv_picture)
        ImageView mIvPicture;
        UploadPictureAdapter mAdapter;
        int pictureWidth;

        UploadPictureViewHolder(View view, UploadPictureAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            mAdapter = adapter;
            // Sets a square tile side: screen width minus 16 dp, split four ways. For example, a
            // 1080 px screen with 48 px for the margin gives 258 px. It is computed once per
            // holder.
            pictureWidth = (Utils.getScreenWidth(mAdapter.mContext) - Utils.dip2px(mAdapter.mContext, 16)) / 4;
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Only picture tiles get the delete item (group 0, id 0, order 0). The long-pressed
            // row is stored on the adapter, and getOptionMenuPosition returns it.
            if (!mAdapter.isAddPicture(getLayoutPosition())) {
                menu.add(0, 0, 0, R.string.delete);
                mAdapter.setOptionMenuPosition(getLayoutPosition());
            }
        }

        private int pos;

        public void bindViewData(WorkPicture picture, int position) {
            // pos keeps the bind position as the browser's start index.
            pos = position;
            ViewGroup.LayoutParams params = mIvPicture.getLayoutParams();//取图片控件当前的布局参数
            params.width = pictureWidth;// 宽设成图片宽度
            params.height = pictureWidth;// 高设成图片宽度
            mIvPicture.setLayoutParams(params);// 使设置好的布局参数应用到图片控件上
            // Cancels any pending Picasso load for the row this view showed earlier, so it cannot
            // overwrite the new image on a reused view.
            Picasso.with(mAdapter.mContext).cancelRequest(mIvPicture);
            if (mAdapter.isCanAddPicture() && position == mAdapter.getItemCount() - 1) {
                mIvPicture.setImageResource(R.drawable.ic_add_picture);
            } else if (picture != null) {
                if (StringHelper.notEmpty(picture.pictureLocation)) {
                    // Local paths load from the file when it exists. Remote locations load through
                    // their thumbnail address. Missing data or a missing file shows the default
                    // picture.
                    if (Utils.isLocalPicture(picture.pictureLocation)) {
                        if (FileHelper.isFileExists(picture.pictureLocation)) {
                            Picasso.with(mAdapter.mContext).load(new File(picture.pictureLocation)).placeholder(R.drawable.ic_default_picture)
                                    .error(R.drawable.ic_default_picture).into(mIvPicture);
                        } else {
                            mIvPicture.setImageResource(R.drawable.ic_default_picture);
                        }
                    } else {
                        Picasso.with(mAdapter.mContext).load(AppApiContact.thumbPicAddress(picture.pictureLocation)).placeholder(R.drawable.ic_default_picture)
                                .error(R.drawable.ic_default_picture).into(mIvPicture);
                    }
                } else {
                    mIvPicture.setImageResource(R.drawable.ic_default_picture);
                }
            } else {
                mIvPicture.setImageResource(R.drawable.ic_default_picture);
            }
        }

        @OnClick(R.id.iv_picture)
        void onAddPicture() {
            if (mAdapter.isCanUploadPicture) {
                // The add check uses the current layout position, while the browser start index
                // uses pos from the last bind.
                if (mAdapter.isAddPicture(getLayoutPosition())) {
                    if (mAdapter.onTakePictureListener != null) {
                        mAdapter.onTakePictureListener.onTakePictureClick();
                    }
                } else {
                    List<BrowserPicItem> lt = mAdapter.getPicutre();
                    if (lt != null && lt.size() > 0) {
                        // mContext is cast to Activity here, so the adapter must be built with an
                        // Activity context for browsing to work.
                        DetailPicsActivity.jumpToThis((Activity) mAdapter.mContext, lt, pos);
                    }
                }
            }else {
                ToastHelper.showConfirm(mAdapter.mContext, mAdapter.mContext.getString(R.string.toast_save_work_after_upload_picture));
            }
        }
    }

    /**
     * Called when the add tile is tapped while uploading is allowed.
     */
    public interface OnTakePictureListener {
        void onTakePictureClick();
    }

    /**
     * Builds one browser item per picture, in list order, using the full file address instead of
     * the thumbnail. The add tile is always last, so each picture tile's position matches its
     * index in this list.
     */
    public List<BrowserPicItem> getPicutre() {
        List<BrowserPicItem> lt = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            WorkPicture pic = mDataList.get(i);
            BrowserPicItem item = new BrowserPicItem();
            item.setPicUrl(AppApiContact.fileAddress(pic.pictureLocation));
            lt.add(item);
        }
        return lt;
    }

}
