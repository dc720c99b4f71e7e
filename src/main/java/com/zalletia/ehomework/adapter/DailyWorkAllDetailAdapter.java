/*
 * Shows per-question homework statistics in an expandable list: each group is an
 * AllDailyDetailedList whose questionName is the header, and the entries of its
 * allDailyDetailedArrayList are the child rows. Callers set the work id and the list, and
 * getGroupView and getChildView then inflate rows or reuse them through holders kept in view tags.
 * Child holders turn counts into text with a smaller, greyed prefix and remember their group and
 * child positions. A click uses those positions to re-read the item and start
 * HomeWorkStudentQuestionsActivity with the stored work id.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.AllDailyDetailed;
import com.zalletia.ehomework.bean.AllDailyDetailedList;
import com.zalletia.ehomework.ui.HomeWorkStudentQuestionsActivity;

import java.util.ArrayList;

public class DailyWorkAllDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Used for strings, colors and starting activities; the nested holders reach it through their
     * mAdapter field.
     */
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, so clearAll empties the same list the caller passed in.
     */
    private ArrayList<AllDailyDetailedList> mQuestionStatisticLists;
    /**
     * Sent as the workId extra on child clicks; it stays null if setDailyWorkId is never called.
     */
    private String mDailyWorkId;

    public DailyWorkAllDetailAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setDailyWorkId(String dailyWorkId) {
        mDailyWorkId = dailyWorkId;
    }

    /**
     * Replaces the data and asks the list to redraw; passing null makes both count methods return
     * 0.
     */
    public void setQuestionStatisticLists(ArrayList<AllDailyDetailedList> questionStatisticLists) {
        mQuestionStatisticLists = questionStatisticLists;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no list has been set, so no redraw is requested in that case.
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
        // Returns 0 for a null list, for an out-of-range group and for a group whose child list is
        // null, so the list view asks for no children instead of failing.
        if (mQuestionStatisticLists == null || groupPosition >= mQuestionStatisticLists.size()) {
            return 0;
        }

        return mQuestionStatisticLists.get(groupPosition).allDailyDetailedArrayList == null ? 0 :
                mQuestionStatisticLists.get(groupPosition).allDailyDetailedArrayList.size();
    }

    /**
     * Unlike the count methods, getGroup and getChild assume a set list and valid positions.
     */
    @Override
    public String getGroup(int groupPosition) {
        return mQuestionStatisticLists.get(groupPosition).questionName;
    }

    @Override
    public AllDailyDetailed getChild(int groupPosition, int childPosition) {
        return mQuestionStatisticLists.get(groupPosition).allDailyDetailedArrayList.get(childPosition);
    }

    /**
     * Every group and child id is 0, which hasStableIds declares by returning false, so ids carry
     * no meaning here.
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
        LabelItemViewHolder itemViewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored in the tag; otherwise the tag's holder is reused, saving repeated view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_label_text_view, parent, false);
            itemViewHolder = new LabelItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (LabelItemViewHolder) convertView.getTag();
        }
        itemViewHolder.bindViewData(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        QuestionStatisticsItemViewHolder itemViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_daily_work_all_detail, parent, false);
            itemViewHolder = new QuestionStatisticsItemViewHolder(convertView, this);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (QuestionStatisticsItemViewHolder) convertView.getTag();
        }
        // Positions are refreshed on every bind because a reused row may now show a different
        // child; the click handler reads them back.
        itemViewHolder.bindViewData(getChild(groupPosition, childPosition));
        itemViewHolder.updatePosition(groupPosition, childPosition);
        return convertView;
    }

    /**
     * Rows are not selectable as list items; clicks reach the holder only through the listeners on
     * the card and the button.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Child-row holder that formats one AllDailyDetailed into the row's labels and opens the
     * student-questions screen on click.
     */
    static class QuestionStatisticsItemViewHolder {

        DailyWorkAllDetailAdapter mAdapter;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @Bind(R.id.tv_question_num)
        TextView mTvQuestionNum;
        @Bind(R.id.tv_read_count)
        TextView mTvReadNum;
        @Bind(R.id.btn_answer_status)
        AppCompatButton mBtnAnswerStatus;
        @Bind(R.id.tv_student_question)
        TextView mTvStudentQuestion;

        private int mGroupPosition;
        private int mChildPosition;

        QuestionStatisticsItemViewHolder(final View view, final DailyWorkAllDetailAdapter adapter) {
            ButterKnife.bind(this, view);
            mAdapter = adapter;
        }

        public void updatePosition(int groupPos, int childPos) {
            mGroupPosition = groupPos;
            mChildPosition = childPos;
        }

        public void bindViewData(AllDailyDetailed statisticDetail) {
            if (statisticDetail != null) {
                SpannableString spanString;
                String tips;
                int lastIndex;


                // questCount fills the people-count format, and the first 3 characters are shrunk
                // to 80% and given the secondary_text color; the span ranges are fixed, so they
                // depend on the formatted prefix having that length.
                tips = String.format(mAdapter.mContext.getString(R.string.tips_people_number_format), statisticDetail.questCount);
                spanString = new SpannableString(tips);
                spanString.setSpan(new RelativeSizeSpan(0.8f), 0, 3, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.secondary_text)), 0, 3, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPeopleNum.setText(spanString);

                // percents is scaled and truncated, not rounded: 0.756 × 100 = 75.6 is shown as
                // 75. This label styles its first 4 characters.
                tips = String.format(mAdapter.mContext.getString(R.string.tips_question_number_format), (int) (statisticDetail.percents * 100));
                spanString = new SpannableString(tips);
                spanString.setSpan(new RelativeSizeSpan(0.8f), 0, 4, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.secondary_text)), 0, 4, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvQuestionNum.setText(spanString);

                // The read-count label styles 3 leading characters and the reply-count label below
                // styles 5; setSpan throws if the formatted text is shorter than its range.
                tips = String.format(mAdapter.mContext.getString(R.string.tips_read_number_format), statisticDetail.viewAnswer);
                spanString = new SpannableString(tips);
                spanString.setSpan(new RelativeSizeSpan(0.8f), 0, 3, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.secondary_text)), 0, 3, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvReadNum.setText(spanString);

                tips = String.format(mAdapter.mContext.getString(R.string.tips_reply_number_format), statisticDetail.replyCount);
                spanString = new SpannableString(tips);
                spanString.setSpan(new RelativeSizeSpan(0.8f), 0, 5, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(mAdapter.mContext.getResources().getColor(R.color.secondary_text)), 0, 5, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvStudentQuestion.setText(spanString);

                // An answered item gets the orange button, the finished text and a visible read
                // count; otherwise the read count is made INVISIBLE, so it still keeps its space
                // in the row.
                if (statisticDetail.isAnswer()) {
                    mBtnAnswerStatus.setBackgroundResource(R.drawable.orange_btn_selector);
                    mBtnAnswerStatus.setText(R.string.btn_finish_answer);
                    mTvReadNum.setVisibility(View.VISIBLE);
                } else {
                    mBtnAnswerStatus.setBackgroundResource(R.drawable.normal_btn_selector);
                    mBtnAnswerStatus.setText(R.string.title_answer_home);
                    mTvReadNum.setVisibility(View.INVISIBLE);
                }

                // Only the last character is shrunk: for a formatted text of length 6, lastIndex
                // is 5 and the span covers 5 to 6.
                tips = String.format(mAdapter.mContext.getString(R.string.tips_question_num_format), statisticDetail.puzzleOrder);
                spanString = new SpannableString(tips);
                lastIndex = spanString.length() - 1;
                spanString.setSpan(new RelativeSizeSpan(0.8f), lastIndex, lastIndex + 1, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvNumber.setText(spanString);

            }
        }

        /**
         * Reads the item again through the positions stored at the last bind rather than a
         * captured object; puzzleOrder is sent as a string, and isCommitAnswer is always true.
         */
        @OnClick({R.id.cv_question_statistics, R.id.btn_answer_status})
        void onQuestionStatisticsDetail() {
            AllDailyDetailed statisticDetail = mAdapter.getChild(mGroupPosition, mChildPosition);
            if (statisticDetail != null) {
                Intent intent = new Intent(mAdapter.mContext, HomeWorkStudentQuestionsActivity.class);
                intent.putExtra("workId", mAdapter.mDailyWorkId);
                intent.putExtra("classId", "-1");
                intent.putExtra("puzzleId", String.valueOf(statisticDetail.puzzleOrder));
                intent.putExtra("isCommitAnswer", true);
                intent.putExtra("isAnswer", statisticDetail.isAnswer());
                mAdapter.mContext.startActivity(intent);
            }
        }
    }

    /**
     * Group header holder that sets its title view to the question name passed in by getGroupView.
     */
    static class LabelItemViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;

        LabelItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }

        public void bindViewData(String data) {
            mTvTitle.setText(data);
        }

        @OnClick(R.id.tv_title)
        void onTitleClick() {

        }
    }
}
