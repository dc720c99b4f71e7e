/*
 * Feeds an expandable list of question statistics for one homework. Each group is a question name
 * shown as a centered grey title, and each child is one QuestionRateStatisticsSt row showing its
 * order number, a count, a percentage and an answered state. The hosting screen sets the homework,
 * class and optional student ids plus the commit flag, then hands over the list, which triggers a
 * redraw. Row views are reused through their tags. Each child holder keeps the adapter, so a tap
 * can read the current row and those ids and open HomeWorkStudentQuestionsActivity with them.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.QuestionRateStatisticsSt;
import com.zalletia.ehomework.bean.QuestionStatisticList;
import com.zalletia.ehomework.ui.HomeWorkStudentQuestionsActivity;
import com.zalletia.ehomework.utils.StringHelper;

import java.util.ArrayList;

public class TeacherQuestionStatisticsAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * The list is held by reference, not copied. It stays null until setQuestionStatisticLists is
     * called, and the count methods treat null as empty.
     */
    private ArrayList<QuestionStatisticList> mQuestionStatisticLists;
    private boolean isCommitAnswer;
    private String mStudentPkId;
    private String mClassPkId;
    public String mHomeworkId;

    public TeacherQuestionStatisticsAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setIsCommitAnswer(boolean isCommitAnswer) {
        this.isCommitAnswer = isCommitAnswer;
    }

    public void setStudentPkId(String studentPkId) {
        mStudentPkId = studentPkId;
    }

    public void setClassPkId(String classPkId) {
        mClassPkId = classPkId;
    }

    /**
     * Sets the id sent as the workId extra. It is read at click time, so it must be set before
     * rows are tapped.
     */
    public void setmHomeworkId(String classPkId) {
        mHomeworkId = classPkId;
    }

    /**
     * Replaces the list reference and redraws. The ids and flags can be set before or after this
     * call, because they are read only when a row is tapped.
     */
    public void setQuestionStatisticLists(ArrayList<QuestionStatisticList> questionStatisticLists) {
        mQuestionStatisticLists = questionStatisticLists;
        notifyDataSetChanged();
    }

    /**
     * Empties the list instance it was given, so a caller still holding that list sees it cleared
     * too. Does nothing before any list is set.
     */
    public void clearAll() {
        if (mQuestionStatisticLists != null) {
            mQuestionStatisticLists.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return mQuestionStatisticLists == null ? 0 : mQuestionStatisticLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero when no list is set, when the group position is past the end, or when that
        // group's statistics list is null.
        return mQuestionStatisticLists != null && groupPosition < mQuestionStatisticLists.size() ? mQuestionStatisticLists.get(groupPosition).questionStatistics == null ? 0 : mQuestionStatisticLists.get(groupPosition).questionStatistics.size() : 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        return mQuestionStatisticLists.get(groupPosition).questionName;
    }

    @Override
    public QuestionRateStatisticsSt getChild(int groupPosition, int childPosition) {
        return mQuestionStatisticLists.get(groupPosition).questionStatistics.get(childPosition);
    }

    /**
     * Every id is 0 and hasStableIds returns false, so these ids carry no meaning for the list.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LabelItemViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_label_text_view, parent, false);
            holder = new LabelItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LabelItemViewHolder) convertView.getTag();
        }
        holder.bindViewData(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        QuestionStatisticsItemViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_question_statistics, parent, false);
            holder = new QuestionStatisticsItemViewHolder(convertView, this);
            convertView.setTag(holder);
        } else {
            holder = (QuestionStatisticsItemViewHolder) convertView.getTag();
        }
        holder.bindViewData(getChild(groupPosition, childPosition));
        // The positions are stored on every call because a reused holder may have shown another
        // row before. The click handler reads the child through them, so without this a tap would
        // open the earlier row.
        holder.updatePosition(groupPosition, childPosition);
        return convertView;
    }

    /**
     * Children are not selectable through the list. Taps go through the click listener on the
     * row's content container instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The centering and grey background are set once in the constructor because they are the same
     * for every group and stay with the reused view.
     */
    static class LabelItemViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;

        LabelItemViewHolder(View view) {
            ButterKnife.bind(this, view);
            mTvTitle.setGravity(Gravity.CENTER);
            mTvTitle.setBackgroundColor(Color.parseColor("#eeeeee"));
        }

        public void bindViewData(String title) {
            mTvTitle.setText(title);

        }

        @OnClick(R.id.tv_title)
        void onTitleClick() {

        }
    }


    static class QuestionStatisticsItemViewHolder {
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @Bind(R.id.tv_question_num)
        TextView mTvQuestionNum;
        @Bind(R.id.btn_answer_status)
        TextView mBtnAnswerStatus;
        @Bind(R.id.ivLeftArrow)
        ImageView ivLeftArrow;
        TeacherQuestionStatisticsAdapter mAdapter;
        private int mGroupPosition;
        private int mChildPosition;

        QuestionStatisticsItemViewHolder(View view, TeacherQuestionStatisticsAdapter adapter) {
            ButterKnife.bind(this, view);
            mAdapter = adapter;
        }

        public void updatePosition(int groupPosition, int childPosition) {
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
        }

        public void bindViewData(QuestionRateStatisticsSt data) {
            if (data != null) {
                // The count fills the people-number format. The first three characters of the
                // result are colored secondary_text, so the formatted text needs at least three
                // characters.
                String peopleNumber = String.format(mAdapter.mContext.getString(R.string.tips_people_number_format), data.questionCount);
                Spannable spanPeople = new SpannableString(peopleNumber);
                spanPeople.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.secondary_text)),
                        0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPeopleNum.setText(spanPeople);


                // percent is truncated to a whole percentage: 0.756 gives 75.6, and the int cast
                // makes it 75. The first four characters are then colored.
                String questionNumber = String.format(mAdapter.mContext.getString(R.string.tips_question_number_format), (int) (data.percent * 100));
                Spannable spanQuestion = new SpannableString(questionNumber);
                spanQuestion.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.secondary_text)),
                        0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvQuestionNum.setText(spanQuestion);

                // Both branches set the label, its color and the yellow or green arrow, so a
                // reused row never keeps the other state's look.
                if (data.isAnswer()) {
                    mBtnAnswerStatus.setText("已答");
                    mBtnAnswerStatus.setTextColor(Color.parseColor("#ffc039"));
                    ivLeftArrow.setImageResource(R.drawable.arrow_yellow);
                } else {
                    mBtnAnswerStatus.setText("\u8be6\u60c5/\u58f9\u7b54");
                    mBtnAnswerStatus.setTextColor(Color.parseColor("#90cd33"));
                    ivLeftArrow.setImageResource(R.drawable.arrow_green);
                }

                // The last character of the order number is drawn at 80% size; for example, "12"
                // shows its "2" smaller.
                String number = String.format("%s", data.puzzleOrder);
                Spannable spanNumber = new SpannableString(number);
                spanNumber.setSpan(new RelativeSizeSpan(0.8f), spanNumber.length() - 1,
                        spanNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvNumber.setText(spanNumber);
            }
        }

        @OnClick(R.id.ll_content)
        void onQuestionStatisticsDetail() {
            // Looks up the child again through the stored positions, so a tap acts on the row this
            // holder was last bound to.
            QuestionRateStatisticsSt data = mAdapter.getChild(mGroupPosition, mChildPosition);
            if (data != null) {
                Intent intent = new Intent(mAdapter.mContext, HomeWorkStudentQuestionsActivity.class);
                intent.putExtra("workId", String.valueOf(mAdapter.mHomeworkId));
                intent.putExtra("classId", mAdapter.mClassPkId);
                intent.putExtra("puzzleId", String.valueOf(data.puzzleOrder));
                intent.putExtra("isCommitAnswer", mAdapter.isCommitAnswer);
                intent.putExtra("isAnswer", data.isAnswer());
                // The student id is added only when it is non-empty. With no student set, the
                // extra is absent.
                if (StringHelper.notEmpty(mAdapter.mStudentPkId)) {
                    intent.putExtra("studentId", mAdapter.mStudentPkId);
                }
                mAdapter.mContext.startActivity(intent);
            }
        }
    }
}
