/*
 * Lists a student's homework entries. Each row shows the homework name, a feedback section and a
 * question section. The base adapter supplies mLayoutInflater and getItemData. The holder switches
 * each section between a placeholder text and a detail layout according to isFeedback and isAsk,
 * filling in the feedback time or the question count.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.StudentHomeWorkFeedbackItemSt;

/**
 * 学生作业反馈，反馈反问题交流
 */
public class SignalStudentHomeworkFeedbackAdapter extends BaseRecyclerAdapter<StudentHomeWorkFeedbackItemSt> {
    public SignalStudentHomeworkFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        return new SignalStudentHomeworkFeedbackViewHolder(mLayoutInflater.inflate(R.layout.item_student_detail, parent,false),this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder creates only this holder type.
        StudentHomeWorkFeedbackItemSt data = getItemData(position);
        SignalStudentHomeworkFeedbackViewHolder viewHolder = (SignalStudentHomeworkFeedbackViewHolder) holder;
        viewHolder.bindViewData(data);
    }

    static class SignalStudentHomeworkFeedbackViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_feed_back)
        TextView mTvFeedBack;
        @Bind(R.id.tv_question)
        TextView mTvQuestion;
        @Bind(R.id.ll_feedback)
        LinearLayout llFeedback;
        @Bind(R.id.ll_question)
        LinearLayout llQuestion;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_count)
        TextView tvCount;

        private SignalStudentHomeworkFeedbackAdapter mAdapter;
        public SignalStudentHomeworkFeedbackViewHolder(View v, SignalStudentHomeworkFeedbackAdapter adapter) {
            super(v);
            ButterKnife.bind(this, v);
            mAdapter = adapter;

        }

        public void bindViewData(StudentHomeWorkFeedbackItemSt studentsDetail) {
            // A null item leaves every view as the recycled holder last set it.
            if(studentsDetail!=null) {
                mTvName.setText(studentsDetail.homeworkName);
                // In each pair, the placeholder and the detail layout always get opposite
                // visibility, so exactly one of them shows.
                if (studentsDetail.isFeedback()) {
                    mTvFeedBack.setVisibility(View.GONE);
                    llFeedback.setVisibility(View.VISIBLE);
                    // When feedbackTime is null, tvTime is cleared.
                    if(studentsDetail.feedbackTime !=null) {
                        tvTime.setText(studentsDetail.feedbackTime);
                    } else {
                        tvTime.setText("");
                    }
                } else {
                    mTvFeedBack.setVisibility(View.VISIBLE);
                    llFeedback.setVisibility(View.GONE);
                }

                if (studentsDetail.isAsk()) {
                    mTvQuestion.setVisibility(View.GONE);
                    llQuestion.setVisibility(View.VISIBLE);
                    // %d requires an integral questionCount, and any other type throws
                    // IllegalFormatConversionException. A count of 3, for example, shows as "3题".
                    tvCount.setText(String.format("%d题",studentsDetail.questionCount));
                } else {
                    mTvQuestion.setVisibility(View.VISIBLE);
                    llQuestion.setVisibility(View.GONE);
                }
            }
        }
    }
}
