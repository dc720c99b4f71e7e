/*
 * Shows one row per ManageStudent, with the student's name and accept and delete controls, and
 * reports taps to one listener set by the host. Each holder keeps its adapter so it can read the
 * inherited context and item list and reach the listener. A tap looks up the item at the holder's
 * current position and passes an accept flag and the student's pkId as a string to
 * updateUserClick.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ManageStudent;

public class ManageStudentAdapter extends BaseRecyclerAdapter<ManageStudent> {

    /**
     * Optional; while it is null, taps on either control do nothing.
     */
    private OnUpdateUserClickListener mOnUpdateUserClickListener;

    public ManageStudentAdapter(Context context) {
        super(context);
    }

    public void setOnUpdateUserClickListener(OnUpdateUserClickListener listener) {
        mOnUpdateUserClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets this adapter so its click handlers can reach the listener and items;
        // attachToRoot false leaves adding the row to RecyclerView.
        return new ManageStudentViewHolder(mLayoutInflater.inflate(R.layout.student_manager_item, parent,
                false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ManageStudentViewHolder) {
            ManageStudentViewHolder manageStudentViewHolder = (ManageStudentViewHolder) holder;
            manageStudentViewHolder.bindViewData(getItemData(position));

        }
    }

    static class ManageStudentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_feed_back)
        TextView mTvFeedBack;
        @Bind(R.id.tv_question)
        TextView mTvQuestion;

        ManageStudentAdapter mAdapter;

        ManageStudentViewHolder(View itemView, ManageStudentAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
        }

        /**
         * A null item leaves the row showing its previous contents. Accepted students get a plain
         * colored label and a visible red question button. Others get a button-styled feedback
         * view, and the question view is hidden with INVISIBLE, so it still takes its space.
         */
        public void bindViewData(ManageStudent manageStudent) {
            if (manageStudent != null) {
                mTvName.setText(manageStudent.realName);
                if (manageStudent.isAccept()) {
                    mTvFeedBack.setText(R.string.accept_yes);
                    mTvFeedBack.setTextColor(mAdapter.mContext.getResources().getColor(R.color.primary));
                    mTvFeedBack.setBackgroundResource(R.drawable.transparent);

                    mTvQuestion.setText(R.string.black);
                    mTvQuestion.setTextColor(mAdapter.mContext.getResources().getColor(R.color.white));
                    mTvQuestion.setBackgroundResource(R.drawable.red_btn_selector);
                    mTvQuestion.setVisibility(View.VISIBLE);
                } else {
                    mTvFeedBack.setText(R.string.accept);
                    mTvFeedBack.setTextColor(mAdapter.mContext.getResources().getColor(R.color.white));
                    mTvFeedBack.setBackgroundResource(R.drawable.normal_btn_selector);
                    mTvQuestion.setVisibility(View.INVISIBLE);
                }
            }
        }

        @OnClick(R.id.tv_question)
        void onDeleteUser() {
            // The item is read when the click happens, at the holder's current position, not
            // captured when the row was bound.
            ManageStudent manageStudent = mAdapter.getItemData(getPosition());
            if (manageStudent != null && mAdapter.mOnUpdateUserClickListener != null) {
                mAdapter.mOnUpdateUserClickListener.updateUserClick(false, String.valueOf(manageStudent.pkId));
            }
        }

        @OnClick(R.id.tv_feed_back)
        void onAcceptUser() {
            ManageStudent manageStudent = mAdapter.getItemData(getPosition());
            if (manageStudent != null && mAdapter.mOnUpdateUserClickListener != null) {
                mAdapter.mOnUpdateUserClickListener.updateUserClick(true, String.valueOf(manageStudent.pkId));
            }
        }
    }

    public interface OnUpdateUserClickListener {
        /**
         * isAccept is true for a tap on the feedback view and false for a tap on the question
         * view; pkId is the student's id passed through String.valueOf.
         */
        void updateUserClick(boolean isAccept, String pkId);
    }
}
