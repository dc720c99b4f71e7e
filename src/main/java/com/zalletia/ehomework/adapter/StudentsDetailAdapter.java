/*
 * Shows one RecyclerView row per student with their name, whether they sent feedback and whether
 * they asked questions. Tapping either filled-in section opens a detail screen. The adapter holds
 * a homework id and a percent set by the caller. Each holder keeps a reference to the adapter, so
 * its click handlers read the current item by layout position together with those two values and
 * pass them as extras, which means the setters should run before rows are tapped.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.StudentsDetail;
import com.zalletia.ehomework.ui.StudentFeedBackDetailActivity;
import com.zalletia.ehomework.ui.teacher.StudentAskDetailActivity;

/**
 * 学生详情
 */

public class StudentsDetailAdapter extends BaseRecyclerAdapter<StudentsDetail> {
    /**
     * Sent as the "workId" extra to both detail screens; stays null until setDailyWorkPkId is
     * called.
     */
    private String mDailyWorkPkId;
    /**
     * Forwarded only to the question detail screen; stays 0 if setPercent is never called.
     */
    private float  mPercent;
    public StudentsDetailAdapter(Context context) {
        super(context);
    }
    public void setDailyWorkPkId(String dailyWorkPkId) {
        mDailyWorkPkId = dailyWorkPkId;
    }

  public void setPercent(float percent) {
        mPercent = percent;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself so each holder can reach the items, context and ids from its
        // click handlers.
        return new StudentsDetailItemViewHolder(mLayoutInflater.inflate(R.layout.item_student_detail, parent, false),this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudentsDetailItemViewHolder) {
            ((StudentsDetailItemViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    static class StudentsDetailItemViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_time)
        TextView tvTime;
        StudentsDetailAdapter mAdapter;
        StudentsDetailItemViewHolder(View view,StudentsDetailAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            mAdapter=adapter;
        }

        public void bindViewData(StudentsDetail studentsDetail) {
            if (studentsDetail != null) {
                mTvName.setText(studentsDetail.userName);
                // With feedback, the text label is GONE and the container is shown; without it,
                // the container is INVISIBLE so it keeps its space while the label shows instead.
                if(studentsDetail.isFeedBack()) {
                    mTvFeedBack.setVisibility(View.GONE);
                    llFeedback.setVisibility(View.VISIBLE);
                    if(studentsDetail.feedbackTime!=null)
                    tvTime.setText(studentsDetail.feedbackTime);
                    else
                    tvTime.setText("");
                }else{
                    mTvFeedBack.setVisibility(View.VISIBLE);
                    llFeedback.setVisibility(View.INVISIBLE);
                }
                if(studentsDetail.isQuestion()) {
                    mTvQuestion.setVisibility(View.INVISIBLE);
                    llQuestion.setVisibility(View.VISIBLE);
                    // %d requires tiwen to be an integer type; a count of 3 shows as 3题.
                    tvCount.setText(String.format("%d题",studentsDetail.tiwen));
                }else{
                    mTvQuestion.setVisibility(View.VISIBLE);
                    llQuestion.setVisibility(View.INVISIBLE);
                }
            }
        }
        @OnClick(R.id.ll_feedback)
        void onFeedBackDetail() {
           // The item is fetched again at click time by layout position and the feedback check is
           // repeated, so a tap on a row without feedback opens nothing.
           StudentsDetail studentsDetail= mAdapter.getItemData(getLayoutPosition());
            if (studentsDetail!=null&&studentsDetail.isFeedBack()) {
                Intent intent = new Intent(mAdapter.mContext, StudentFeedBackDetailActivity.class);
                intent.putExtra("title", studentsDetail.userName);
                intent.putExtra("workId", mAdapter.mDailyWorkPkId);
                intent.putExtra("studentId",String.valueOf(studentsDetail.studentId));
                mAdapter.mContext.startActivity(intent);
            }
        }
        @OnClick(R.id.ll_question)
        void onQuestionDetail() {
            StudentsDetail studentsDetail= mAdapter.getItemData(getLayoutPosition());
            if (studentsDetail!=null&& studentsDetail.isQuestion()) {
                Intent intent = new Intent(mAdapter.mContext, StudentAskDetailActivity.class);
                intent.putExtra("title", studentsDetail.userName);
                intent.putExtra("workId", mAdapter.mDailyWorkPkId);
                // Ids are sent as strings via String.valueOf while percent stays a float extra, so
                // the receiving screen must read it as a float.
                intent.putExtra("classId",String.valueOf(studentsDetail.classPkId));
                intent.putExtra("studentId",String.valueOf(studentsDetail.studentId));
                intent.putExtra("percent",mAdapter.mPercent);
                mAdapter.mContext.startActivity(intent);
            }
        }
    }
}
