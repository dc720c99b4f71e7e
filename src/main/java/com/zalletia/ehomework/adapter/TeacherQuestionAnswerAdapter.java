/*
 * Lists the classes a homework was assigned to, one TeacherClassInfo per row with its reply and
 * question counts, and opens the feedback, question statistics or student detail screen for a
 * class. The homework's id, title and percent are set on the adapter through the setters and read
 * by each holder only when a button is tapped, so they need to be set before then. Item storage,
 * mContext and mLayoutInflater come from BaseRecyclerAdapter.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ExtInfo;
import com.zalletia.ehomework.bean.TeacherClassInfo;
import com.zalletia.ehomework.ui.HomeWorkFreedBackActivity;
import com.zalletia.ehomework.ui.QuestionStatisticsActivity;
import com.zalletia.ehomework.ui.StudentsDetailActivity;

public class TeacherQuestionAnswerAdapter extends BaseRecyclerAdapter<TeacherClassInfo> {

    private String mWorkId;
    private String mWorkTitle;
    private float mPercent;
    /**
     * Read in onFeedBack: when it is null or lacks a "Y" standard answer, the feedback screen gets
     * "N".
     */
    public ExtInfo choiceQuestionInfo;

    public TeacherQuestionAnswerAdapter(Context context) {
        super(context);
    }

    public void setWorkId(String workId) {
        mWorkId = workId;
    }

    public void setWorkTitle(String workTitle) {
        mWorkTitle = workTitle;
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TargetClassesItemViewHolder(mLayoutInflater.inflate(R.layout.item_teach_home_work, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TargetClassesItemViewHolder) {
            ((TargetClassesItemViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    /**
     * Static, so it reaches the adapter through the mAdapter reference passed in
     * onCreateViewHolder.
     */
    static class TargetClassesItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_class_name)
        TextView mTvClassName;
        @Bind(R.id.tv_feed_back_num)
        TextView mTvFeedBackNum;
        @Bind(R.id.tv_question_num)
        TextView mTvQuestionNum;
        @Bind(R.id.btn_feed_back)
        AppCompatButton btnFeedBack;
        @Bind(R.id.btn_question)
        AppCompatButton btnQuestion;
        TeacherQuestionAnswerAdapter mAdapter;

        TargetClassesItemViewHolder(View view, TeacherQuestionAnswerAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            mAdapter = adapter;
        }

        public void bindViewData(TeacherClassInfo data) {
            // A null item leaves the views showing whatever the recycled holder displayed before.
            if (data != null) {
                mTvClassName.setText(String.format("%1$s", data.className));
                mTvFeedBackNum.setText(String.format(mAdapter.mContext.getString(R.string.tips_answer_feed_back_number_format), data.replyCount));
                mTvQuestionNum.setText(String.format(mAdapter.mContext.getString(R.string.tips_answer_question_number_format), data.questionCount));
                // Each button is enabled only when its count is above zero, so a class with no
                // replies cannot open feedback.
                btnFeedBack.setEnabled(data.replyCount > 0);
                btnQuestion.setEnabled(data.questionCount > 0);
            }
        }

        @OnClick(R.id.btn_feed_back)
        void onFeedBack() {
            // The item is looked up by layout position at tap time rather than kept from bind, so
            // the tap acts on whatever item now sits at that position.
            TeacherClassInfo data = mAdapter.getItemData(getLayoutPosition());
            if (data != null) {
                Intent intent = new Intent(mAdapter.mContext, HomeWorkFreedBackActivity.class);
                intent.putExtra("workId", mAdapter.mWorkId);
                intent.putExtra("classId", String.valueOf(data.classPkId));
                intent.putExtra("title", mAdapter.mWorkTitle);
                if (mAdapter.choiceQuestionInfo != null && mAdapter.choiceQuestionInfo.haveStandardAnswer != null && mAdapter.choiceQuestionInfo.haveStandardAnswer.equalsIgnoreCase("Y")) {
                    intent.putExtra("choiceQuestionHasStanderAnswer", "Y");
                } else {
                    intent.putExtra("choiceQuestionHasStanderAnswer", "N");
                }
                mAdapter.mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.btn_question)
        void onQuestion() {
            TeacherClassInfo data = mAdapter.getItemData(getLayoutPosition());
            if (data != null) {
                Intent intent = new Intent(mAdapter.mContext, QuestionStatisticsActivity.class);
                intent.putExtra("workId", mAdapter.mWorkId);
                intent.putExtra("classId", String.valueOf(data.classPkId));
                intent.putExtra("title", mAdapter.mWorkTitle);
                // The same adapter-wide percent goes to every class.
                intent.putExtra("percent", mAdapter.mPercent);
                intent.putExtra("isCommitAnswer", true);
                mAdapter.mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.btn_student)
        void onStudent() {
            // btn_student is never disabled in bindViewData, so this also runs for a class with
            // zero replies or questions.
            TeacherClassInfo data = mAdapter.getItemData(getLayoutPosition());
            if (data != null) {
                Intent intent = new Intent(mAdapter.mContext, StudentsDetailActivity.class);
                intent.putExtra("workId", mAdapter.mWorkId);
                intent.putExtra("classId", String.valueOf(data.classPkId));
                intent.putExtra("title", mAdapter.mWorkTitle);
                intent.putExtra("percent", mAdapter.mPercent);
                mAdapter.mContext.startActivity(intent);
            }
        }
    }
}
