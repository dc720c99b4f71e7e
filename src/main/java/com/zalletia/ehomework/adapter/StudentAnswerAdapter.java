/*
 * Shows one card per student class work in a RecyclerView, with a date header above a card only
 * when its creation time differs from the previous item's. onBindViewHolder hands each item to the
 * holder's bindViewData. That method asks the adapter's isShowTime for the header decision and
 * reads the adapter's context for strings and colours. Tapping a card reads the item at the
 * holder's current layout position and opens StudentQuestionAnswerListActivity with that item's id
 * and title.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.ui.student.StudentQuestionAnswerListActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ViewHelper;

/**
 * 学生对应的作答情况
 */
public class StudentAnswerAdapter extends BaseRecyclerAdapter<StudentClassWork> {
    public StudentAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. The holder keeps this adapter so
        // it can reach the data and the context.
        return new TargetStudentWorkItemViewHolder(mLayoutInflater.inflate(R.layout.item_student_answer, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TargetStudentWorkItemViewHolder) {
            ((TargetStudentWorkItemViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    /**
     * Position 0 always shows its header. Any other position shows it only when both neighbours
     * and both createTime strings are present and differ, ignoring case. For example, times "A"
     * and "a" count as equal and the header is hidden. The header is also hidden when either item
     * or either time is missing.
     */
    public boolean isShowTime(int position) {
        boolean showTime = true;
        if (position != 0) {
            StudentClassWork perWork = getItemData(position - 1);
            StudentClassWork work = getItemData(position);
            if (perWork != null && work != null && StringHelper.notEmpty(perWork.createTime) && StringHelper.notEmpty(work.createTime)) {
                showTime = !perWork.createTime.equalsIgnoreCase(work.createTime);
            } else {
                showTime = false;
            }
        }
        return (showTime);
    }

    static class TargetStudentWorkItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_subject)
        TextView mTvSubject;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_name)
        TextView mTvName;

        /**
         * Lets the holder call isShowTime and getItemData and use the adapter's context.
         */
        StudentAnswerAdapter mAdapter;

        TargetStudentWorkItemViewHolder(View view, StudentAnswerAdapter adapter) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder; they stay null until this
            // runs, so it must precede any bindViewData call.
            ButterKnife.bind(this, view);
            mAdapter = adapter;
        }

        public void bindViewData(StudentClassWork homeWork) {
            if (homeWork != null) {
                mTvName.setText(homeWork.workTitle);
                mTvTime.setText(homeWork.createTime);
                // The subject text comes from the application-wide lookup returned by
                // getTeacherClassNames, indexed by workSubject.
                mTvSubject.setText(AppApplication.getInstance().getTeacherClassNames().get(homeWork.workSubject));
                mTvTitle.setText(homeWork.createTime);
                // getLayoutPosition is this card's current row, so the header is hidden when the
                // card shares its time with the card above.
                ViewHelper.setGone(mTvTitle, !mAdapter.isShowTime(getLayoutPosition()));
                // The answer count is inserted into the tips_answer_number_format string resource.
                mTvStatus.setText(String.format(mAdapter.mContext.getString(R.string.tips_answer_number_format), homeWork.answerCount));
                mTvStatus.setTextColor(mAdapter.mContext.getResources().getColor(R.color.holo_red_light));
            }
        }

        @OnClick(R.id.cv_home_work)
        void onHomeWorkDetail() {
            // The item is read when the click happens, from the current layout position, so the
            // tap acts on whatever the card shows now rather than on a value captured at bind
            // time.
            StudentClassWork classWork = mAdapter.getItemData(getLayoutPosition());
            if (classWork != null) {
                Intent intent = new Intent(mAdapter.mContext, StudentQuestionAnswerListActivity.class);
                intent.putExtra("workId", classWork.pkId);
                intent.putExtra("title", classWork.workTitle);
                mAdapter.mContext.startActivity(intent);
            }
        }
    }
}
