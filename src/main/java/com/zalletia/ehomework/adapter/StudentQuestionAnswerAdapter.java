/*
 * Lists per-step question statistics for one homework: each AskStatistics item becomes a row
 * showing the step number, questioner count, percentage, whether the current user asked, and an
 * answer status. Tapping a row opens HomeWorkStudentQuestionsActivity for that step, using the
 * adapter's mHomeworkId together with the tapped item's step number and answer flag.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.student.AskStatistics;
import com.zalletia.ehomework.ui.HomeWorkStudentQuestionsActivity;

public class StudentQuestionAnswerAdapter extends BaseRecyclerAdapter<AskStatistics> {
    /**
     * Read only when a row is tapped; if it is still null then, String.valueOf turns it into the
     * text "null" in the workId extra.
     */
    public String mHomeworkId;

    public StudentQuestionAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentQuestionAnswerViewHolder(mLayoutInflater.inflate(R.layout.item_student_question_answer, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudentQuestionAnswerViewHolder) {
            ((StudentQuestionAnswerViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    static class StudentQuestionAnswerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_number)
        TextView mTvNumber;//分步作业问题编号
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;//提问人数
        @Bind(R.id.tv_question_num)
        TextView mTvQuestionNum;//问题占比
        @Bind(R.id.tv_status)
        TextView mTvStatus;//问题答案的状态
        @Bind(R.id.iv_wowenguo)
        ImageView ivWowenguo;//我有问题
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;//箭头
        StudentQuestionAnswerAdapter mAdapter;

        StudentQuestionAnswerViewHolder(View itemView, StudentQuestionAnswerAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mAdapter = adapter;
        }

        @OnClick(R.id.cv_question_statistics)
        void onCheckAnswer() {
            // The item is fetched again at the current layout position, so a null result makes the
            // tap do nothing.
            AskStatistics statistics = mAdapter.getItemData(getLayoutPosition());
            if (statistics != null) {
                Intent intent = new Intent(mAdapter.mContext, HomeWorkStudentQuestionsActivity.class);
                intent.putExtra("workId", String.valueOf(mAdapter.mHomeworkId));
                intent.putExtra("classId", "-1");//备用参数
                intent.putExtra("puzzleId", String.valueOf(statistics.puzzleOrder));//布置分步的序号
                // The thread reads isAnswer as a boolean: whether the teacher has committed the answer.
                intent.putExtra("isAnswer", "Y".equalsIgnoreCase(statistics.haveAnswers));
                //提问列表标志是否是通过问题进去的（备用字段）
                intent.putExtra("isCommitAnswer", true);
                mAdapter.mContext.startActivity(intent);
            }
        }

        public void bindViewData(AskStatistics data) {
            if (data != null) {
                String peopleFormat = "人数:%s人";
                // A null questionerCount prints 0; for a count of 5 the text is 人数:5人, and the
                // span over characters 0 to 3 colors 人数: with primary_text.
                String peopleStr = data.questionerCount == null ? String.format(peopleFormat, 0) : String.format(peopleFormat, data.questionerCount);
                Spannable spannable = new SpannableString(peopleStr);
                spannable.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.primary_text)), 0,
                        3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPeopleNum.setText(spannable);

                String questionNumFormat = mAdapter.mContext.getString(R.string.tips_question_number_format);
                // The cast drops the decimals, so a percent of 0.256 becomes 25, not 26.
                int percent = (int) (data.percent * 100);
                String questionNum = String.format(questionNumFormat, percent);
                Spannable spannable1 = new SpannableString(questionNum);
                // The span colors the first four characters of the formatted
                // tips_question_number_format text, so that resource must yield at least four
                // characters.
                spannable1.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.primary_text)), 0,
                        4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvQuestionNum.setText(spannable1);

                String number = String.format("%s", data.puzzleOrder);
                Spannable spannable2 = new SpannableString(number);
                // Only the last character of the step number is drawn at 0.8 size; for puzzleOrder
                // 12 just the 2 is shrunk.
                spannable2.setSpan(new RelativeSizeSpan(0.8f), spannable2.length() - 1, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvNumber.setText(spannable2);

                //我有问题提示
                boolean isVisible = data.myQuestion.equalsIgnoreCase("Y");
                // Any myQuestion other than Y, ignoring case, removes the icon with GONE, so it
                // takes no space.
                ivWowenguo.setVisibility(isVisible ? View.VISIBLE : View.GONE);

                //分析状态，修改状态样式
                if (data.haveAnswers.equalsIgnoreCase("Y")) {
                    // Answered steps get yellow #ffc039 text and a yellow arrow; the same
                    // haveAnswers test sets the isAnswer extra on tap.
                    mTvStatus.setTextColor(Color.parseColor("#ffc039"));
                    mTvStatus.setText("讨论");
                    ivArrow.setImageResource(R.drawable.arrow_yellow);
                } else {
                    // Steps without answers keep the same 讨论 label but in green #90cd33 with the
                    // green arrow, so only color marks the status.
                    mTvStatus.setText("讨论");
                    mTvStatus.setTextColor(Color.parseColor("#90cd33"));
                    ivArrow.setImageResource(R.drawable.arrow_green);
                }
            }
        }
    }
}
