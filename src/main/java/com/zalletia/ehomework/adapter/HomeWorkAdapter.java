/*
 * Lists homework items in a RecyclerView, adding a date title to a row only when its createTime
 * differs from the row above. Public flags control the rows: canDelete enables a delete context
 * menu whose row position is recorded for later retrieval, hideStatus suppresses the picture and
 * answer icons, and isEditHomeWork picks which screen a tap opens. Holders read these flags and
 * the item data through their mAdapter reference at bind or click time, so changing a flag takes
 * effect only on rows bound afterwards.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.HomeWork;
import com.zalletia.ehomework.ui.AddHomeWorkActivity;
import com.zalletia.ehomework.ui.teacher.TeacherHomeWorkFeedBackActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ViewHelper;

public class HomeWorkAdapter extends BaseRecyclerAdapter<HomeWork> {

    /**
     * Read when a context menu is built; when it is false no delete entry is added and no position
     * is recorded.
     */
    public boolean canDelete;
    public boolean hideStatus;
    /**
     * Defaults to true, so a tap opens the edit screen unless setIsEditHomeWork(false) is called.
     */
    public boolean isEditHomeWork = true;


    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setIsEditHomeWork(boolean isEditHomeWork) {
        this.isEditHomeWork = isEditHomeWork;
    }

    /**
     * Starts at -1 and is set to the row's layout position whenever a delete menu is built, so the
     * menu handler can find the item.
     */
    private int mOptionMenuPosition = -1;

    public HomeWorkAdapter(Context context) {
        super(context);
    }

    public int getOptionMenuPosition() {
        return mOptionMenuPosition;
    }

    public void setOptionMenuPosition(int position) {
        mOptionMenuPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeWorkItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work, parent, false), this);
    }

    /**
     * 是否显示时间
     */
    public boolean isShowTime(int position) {
        // The first row always shows its time. A later row shows it only when both it and the
        // previous item exist with non-empty createTime values that differ ignoring case: "a"
        // after "A" hides it, and a missing value on either side also hides it.
        if (position == 0) {
            return true;
        }
        boolean isShow = true;
        HomeWork preWork = getItemData(position - 1);
        HomeWork nowWork = getItemData(position);
        if (preWork != null && nowWork != null && StringHelper.notEmpty(preWork.createTime) && StringHelper.notEmpty(nowWork.createTime)) {
            isShow = !preWork.createTime.equalsIgnoreCase(nowWork.createTime);
        } else {
            isShow = false;
        }
        return isShow;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeWorkItemViewHolder) {
            ((HomeWorkItemViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    static class HomeWorkItemViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        @Bind(R.id.tv_name)
        TextView mTvName;

        HomeWorkAdapter mAdapter;

        @Bind(R.id.iv_picture)
        ImageView ivPicture;
        @Bind(R.id.iv_answer)
        ImageView ivAnswer;

        @Bind(R.id.tv_title)
        TextView mTvTitle;


        HomeWorkItemViewHolder(final View view, final HomeWorkAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            mAdapter = adapter;
            view.setOnCreateContextMenuListener(this);
        }

        /**
         * Adds a single delete entry with id 0 and records which row opened the menu.
         */
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (mAdapter.canDelete) {
                menu.add(0, 0, 0, R.string.delete);
                mAdapter.setOptionMenuPosition(getLayoutPosition());
            }
        }


        public void bindViewData(final HomeWork data) {
            if (data != null) {
                mTvName.setText(data.workTitle);
                mTvTitle.setText(data.createTime);

                // Uses the holder's layout position rather than the bind position, and isShowTime
                // is negated because setGone takes a hide flag.
                ViewHelper.setGone(mTvTitle, !mAdapter.isShowTime(getLayoutPosition()));
                if (data.pictureList != null && data.pictureList.length() > 0) {
                    ivPicture.setVisibility(View.VISIBLE);
                } else {
                    ivPicture.setVisibility(View.GONE);
                }

                // The answer icon shows only when haveSelection is "Y" in any case; null or any
                // other value leaves it GONE.
                if (data.haveSelection != null && data.haveSelection.equalsIgnoreCase("Y")) {
                    ivAnswer.setVisibility(View.VISIBLE);
                } else {
                    ivAnswer.setVisibility(View.GONE);
                }

            }

            // Runs even when data is null and after the per-item visibility, so hideStatus
            // overrides both icons.
            if (mAdapter.hideStatus) {
                ViewHelper.setGone(ivPicture, true);
                ViewHelper.setGone(ivAnswer, true);
            }
        }


        /**
         * Opens AddHomeWorkActivity with the item id when editing is on, otherwise
         * TeacherHomeWorkFeedBackActivity with the id and title; pkId is sent as a string in both
         * cases.
         */
        @OnClick(R.id.cv_home_work)
        void onHomeWorkDetail() {
            HomeWork data = mAdapter.getItemData(getLayoutPosition());
            if (data != null) {
                if (mAdapter.isEditHomeWork) {
                    Intent intent = new Intent(mAdapter.mContext, AddHomeWorkActivity.class);
                    intent.putExtra("id", String.valueOf(data.pkId));
                    mAdapter.mContext.startActivity(intent);
                } else {
                    Intent workFeedBackIntent = new Intent(mAdapter.mContext, TeacherHomeWorkFeedBackActivity.class);
                    workFeedBackIntent.putExtra("id", String.valueOf(data.pkId));
                    workFeedBackIntent.putExtra("title", data.workTitle);
                    mAdapter.mContext.startActivity(workFeedBackIntent);
                }

            }
        }
    }
}
