/*
 * Shows answer statistics for each question in a RecyclerView and opens a detail screen for the
 * question that is tapped. The owner sets the homework, class and optional student ids and the
 * commit flag, then fills the rows with replaceQuestionList. Each row's holder keeps the adapter
 * to read its context and these ids. The ids are read at click time, so setting them after the
 * rows are bound still takes effect. bindData formats the counts with partly coloured spans and
 * picks a colour and arrow by answer state.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.QuestionRateStatisticsSt;
import com.zalletia.ehomework.ui.HomeWorkStudentQuestionsActivity;
import com.zalletia.ehomework.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交答案的比率统计
 * 兼容一般和选择 题
 */
public class QuestionStaticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Entries are copied in from the caller's list, so later changes to the list passed to
     * replaceQuestionList do not change what is shown.
     */
    private List<QuestionRateStatisticsSt> questionList = new ArrayList<>();
    /**
     * Not used for display. It is only passed on as the isCommitAnswer extra.
     */
    private boolean isCommitAnswer = false;
    /**
     * Optional. The studentId extra is added only when StringHelper.notEmpty accepts this value.
     */
    private String mStudentPkId;
    private String mClassPkId;
    /**
     * Sent through String.valueOf, so an unset id arrives in the extras as the text "null", not as
     * a missing extra.
     */
    private String mHomeworkId;

    public QuestionStaticsAdapter(Context context) {
        this.context = context;
    }
    public void setIsCommitAnswer(boolean isCommitAnswer) {
        this.isCommitAnswer = isCommitAnswer;
    }
    public void setStudentPkId(String studentPkId){
        mStudentPkId = studentPkId;
    }
    public void setClassPkId(String classPkId){
        mClassPkId = classPkId;
    }
    public void setmHomeworkId(String classPkId){
        mHomeworkId = classPkId;
    }
    /**
     * Replaces the list rather than appending to it, and redraws every row through
     * notifyDataSetChanged.
     */
    public void replaceQuestionList(List<QuestionRateStatisticsSt> lt) {
        questionList.clear();
        questionList.addAll(lt);
        notifyDataSetChanged();
    }

    public void clearQuestionList(){
        questionList.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_question_statistics, parent, false);
        return new QuestionStatisticsViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionRateStatisticsSt question = questionList.get(position);
        // The cast holds because onCreateViewHolder creates only this holder type, whatever the
        // viewType.
        QuestionStatisticsViewHolder viewHolder = (QuestionStatisticsViewHolder) holder;
        viewHolder.bindData(question);
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    /**
     * A static nested class, so it keeps no hidden adapter reference. The adapter is passed in
     * explicitly for its context and ids.
     */
    static class QuestionStatisticsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_number)
        TextView textNumber;
        @Bind(R.id.tv_people_num)
        TextView tvPeopleNum;
        @Bind(R.id.tv_question_num)
        TextView tvQuestionRate;
        @Bind(R.id.btn_answer_status)
        TextView tvAnswerStatus;
        @Bind(R.id.ivLeftArrow)
        ImageView ivArrow;
        private QuestionStaticsAdapter mAdapter;
        private QuestionRateStatisticsSt mData;
        public QuestionStatisticsViewHolder(QuestionStaticsAdapter parent,View view) {
            super(view);
            ButterKnife.bind(this, view);
            mAdapter = parent;
        }

        /**
         * mData is assigned before the null check. A recycled holder given null therefore stops
         * opening the previous row's detail screen, although its views keep the old text.
         */
        public void bindData(QuestionRateStatisticsSt data) {
            mData = data;
            if (data != null) {
                // questionCount fills the people-count format string. The span below colours only
                // the first 3 characters, and setSpan throws IndexOutOfBoundsException if the
                // formatted text is shorter than that.
                String peopleNumber = String.format(mAdapter.context.getString(R.string.tips_people_number_format), data.questionCount);
                SpannableString spanPeople = new SpannableString(peopleNumber);
                int colorPeopleNumber = mAdapter.context.getResources().getColor(R.color.secondary_text);
                ForegroundColorSpan spanPeopleNumber = new ForegroundColorSpan(colorPeopleNumber);
                spanPeople.setSpan(spanPeopleNumber, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPeopleNum.setText(spanPeople);

                // percent is taken as a fraction and truncated by the int cast, so 0.756 shows as
                // 75, not 76. The span below colours the first 4 characters.
                String questionNumber = String.format(mAdapter.context.getString(R.string.tips_question_number_format), (int)(data.percent*100));
                SpannableString spanQuestion = new SpannableString(questionNumber);
                int colorNumber = mAdapter.context.getResources().getColor(R.color.secondary_text);
                ForegroundColorSpan spanNumber = new ForegroundColorSpan(colorNumber);
                spanQuestion.setSpan(spanNumber, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvQuestionRate.setText(spanQuestion);

                // Both branches set the same label. They differ only in colour and arrow: yellow
                // when the question is answered, green otherwise.
                if (data.isAnswer()) {
                    tvAnswerStatus.setText("详情/讨论");
                    tvAnswerStatus.setTextColor(Color.parseColor("#ffc039"));
                    ivArrow.setImageResource(R.drawable.arrow_yellow);
                } else {
                    tvAnswerStatus.setText("详情/讨论");
                    tvAnswerStatus.setTextColor(Color.parseColor("#90cd33"));
                    ivArrow.setImageResource(R.drawable.arrow_green);
                }
                // puzzleOrder is shown as it is, and only its last character is shrunk to 80%
                // size. For example, "12" keeps the "1" at full size and draws the "2" smaller.
                String number = String.format("%s", data.puzzleOrder);//根据puzzleOrder来
                SpannableString txSpanNumber = new SpannableString(number);
                RelativeSizeSpan partSizeSpan = new RelativeSizeSpan(0.8f);
                txSpanNumber.setSpan(partSizeSpan,txSpanNumber.length()-1,txSpanNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textNumber.setText(txSpanNumber);
            }
        }

        /**
         * Does nothing when the holder's last bindData call got null.
         */
        @OnClick(R.id.ll_content)
        void onQuestionStatisticsDetail() {
            if (mData != null) {
               Intent intent = new Intent(mAdapter.context, HomeWorkStudentQuestionsActivity.class);
                // puzzleId carries the same puzzleOrder value that textNumber shows.
                intent.putExtra("workId", String.valueOf(mAdapter.mHomeworkId));
                intent.putExtra("classId", mAdapter.mClassPkId);
                intent.putExtra("puzzleId", String.valueOf(mData.puzzleOrder));
                intent.putExtra("isCommitAnswer", mAdapter.isCommitAnswer);
                intent.putExtra("isAnswer", mData.isAnswer());
                if(StringHelper.notEmpty(mAdapter.mStudentPkId)){
                    intent.putExtra("studentId", mAdapter.mStudentPkId);
                }
                mAdapter.context.startActivity(intent);
            }
        }
    }
}
