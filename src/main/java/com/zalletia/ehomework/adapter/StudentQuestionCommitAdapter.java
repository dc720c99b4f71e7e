/*
 * Backs an expandable list where each group is a named set of questions and each child is one
 * editable question row with a picture, a description field and an open switch. The caller
 * supplies the CreateQuestion groups, optionally a list of numbers that block closing a question,
 * and an upload listener. Group and child views are recycled through holders stored as view tags.
 * Child holders write edits straight back into the Questions objects of that list, so the caller
 * reads results from getQuestionStatisticLists rather than from the views.
 */
package com.zalletia.ehomework.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.Questions;
import com.zalletia.ehomework.bean.student.CreateQuestion;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生提交问题
 */
public class StudentQuestionCommitAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Held by reference, not copied, so clearAll and the holders' edits change the caller's list
     * too.
     */
    private ArrayList<CreateQuestion> mQuestionStatisticLists;
    /**
     * Set only when a row with an existing picture is tapped to preview it; stays at 0 until then.
     */
    private int mGroupPosition;
    private int mChildPosition;
    /**
     * Compared with each question's id minus one in onSwitchChange; a match stops that question
     * from being switched.
     */
    private  ArrayList<Integer>  mCommitQuestion;
    public int getGroupPosition() {
        return mGroupPosition;
    }

    public int getChildPosition() {
        return mChildPosition;
    }

    public StudentQuestionCommitAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    public interface OnUploadPictureListener {
        void uploadPicture(int groupPosition, int childPosition);
    }

    /**
     * Asked to upload a picture for a row when it has none or the replace label is tapped; a null
     * listener turns those taps into no-ops.
     */
    private OnUploadPictureListener mOnUploadPictureListener;

    public void setOnUploadPictureListener(OnUploadPictureListener onUploadPictureListener) {
        mOnUploadPictureListener = onUploadPictureListener;
    }

    public void setQuestionStatisticLists(ArrayList<CreateQuestion> questionStatisticLists) {
        mQuestionStatisticLists = questionStatisticLists;
        notifyDataSetChanged();
    }

    public void setCommitQuestion(ArrayList<Integer> commitQuestion) {
        mCommitQuestion = commitQuestion;
    }

    public ArrayList<CreateQuestion> getQuestionStatisticLists() {
        return mQuestionStatisticLists;
    }

    /**
     * Does nothing when no list was set yet; otherwise empties the shared list in place and
     * refreshes the views.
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
        // Returns 0 for a missing list, an out-of-range group or a group with null questions,
        // while getGroup and getChild index directly and expect valid positions.
        if (mQuestionStatisticLists == null || groupPosition >= mQuestionStatisticLists.size()) return 0;
        return mQuestionStatisticLists.get(groupPosition).questions == null ? 0 : mQuestionStatisticLists.get(groupPosition).questions.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mQuestionStatisticLists.get(groupPosition).name;
    }

    @Override
    public Questions getChild(int groupPosition, int childPosition) {
        return mQuestionStatisticLists.get(groupPosition).questions.get(childPosition);
    }

    /**
     * Ids are all 0 and hasStableIds is false, so the list cannot track rows by id across data
     * changes.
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
        CommitQuestionItemViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_commit_question, parent, false);
            holder = new CommitQuestionItemViewHolder(convertView, this);
            convertView.setTag(holder);
        } else {
            holder = (CommitQuestionItemViewHolder) convertView.getTag();
        }
        // Positions are refreshed before binding because a recycled holder keeps the previous
        // row's positions, and the click and text handlers look up their Questions object through
        // these fields.
        holder.updatePosition(groupPosition, childPosition);
        holder.bindViewData(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps are handled only by the row's own views.
        return false;
    }

    static class CommitQuestionItemViewHolder {
        @Bind(R.id.tv_question)
        TextView mTvQuestion;
        @Bind(R.id.et_question)
        EditText mEtQuestion;
        @Bind(R.id.iv_picture)
        ImageView mIvPicture;
        @Bind(R.id.sc_open)
        ImageView mSwitchCompat;
        @Bind(R.id.ll_commit_question)
        LinearLayout mLlCommitQuestion;
        @Bind(R.id.tv_replacePicture)
        TextView tvReplacePicture;

        /**
         * Gives the holder the adapter's context, listener, commit list and data so its handlers
         * can reach the current question.
         */
        StudentQuestionCommitAdapter mAdapter;
        private int mGroupPosition;
        private int mChildPosition;
        private TextWatcher mTextWatcher;

        CommitQuestionItemViewHolder(View view, StudentQuestionCommitAdapter adapter) {
            ButterKnife.bind(this, view);
            mAdapter = adapter;
        }

        public void updatePosition(int groupPosition, int childPosition) {
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
        }

        public void bindViewData(Questions data) {
            // Removing the previous watcher first keeps a recycled EditText from gaining one more
            // watcher per bind, and stops the setText below from firing an edit back into the
            // model.
            if (mTextWatcher != null) {
                mEtQuestion.removeTextChangedListener(mTextWatcher);
            }
            if (data != null) {
                if (StringHelper.notEmpty(data.questionPicture)) {
                    Picasso.with(mAdapter.mContext).load(AppApiContact.fileAddress(data.questionPicture))
                            .placeholder(R.drawable.ic_default_picture)
                            .error(R.drawable.ic_default_picture)
                            .into(mIvPicture);
                    tvReplacePicture.setVisibility(View.VISIBLE);
                } else {
                    tvReplacePicture.setVisibility(View.GONE);
                    // Cancelling any pending load stops an earlier row's picture from landing in
                    // this recycled view after the placeholder is set.
                    Picasso.with(mAdapter.mContext).cancelRequest(mIvPicture);
                    mIvPicture.setImageResource(R.drawable.bt_paiti);
                }
                if (StringHelper.notEmpty(data.questionDesc)) {
                    mEtQuestion.setText(data.questionDesc);
                } else {
                    mEtQuestion.setText("");
                }
                if (StringHelper.notEmpty(data.userName)) {
                    mTvQuestion.setText(data.userName);
                } else {
                    mTvQuestion.setText(data.userName);
                }
                mSwitchCompat.setImageResource(data.isOpen ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
                // A closed question hides its input area; the switch image and this visibility are
                // kept in step here and in onSwitchChange.
                ViewHelper.setGone(mLlCommitQuestion, !data.isOpen);
            }
            // The watcher is added even when data is null, so typing still writes to whatever
            // question the current positions point at.
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    onEditQuestion();
                }
            };
            mEtQuestion.addTextChangedListener(mTextWatcher);
        }

        @OnClick(R.id.iv_picture)
        void onPicture() {
            Questions data = mAdapter.getChild(mGroupPosition, mChildPosition);
            if (StringHelper.notEmpty(data.questionPicture)) {
                // The tapped position is stored on the adapter before the preview opens, so the
                // caller can read back which question was viewed through the getters.
                mAdapter.mGroupPosition = this.mGroupPosition;
                mAdapter.mChildPosition = this.mChildPosition;
                List<BrowserPicItem> browser = new ArrayList<>();
                BrowserPicItem item = new BrowserPicItem();
                item.setPicUrl(AppApiContact.fileAddress(data.questionPicture));
                browser.add(item);
                // Shows a one-picture gallery starting at index 0; the cast requires the adapter
                // to have been built with an Activity context.
                DetailPicsActivity.jumpToThis((Activity) mAdapter.mContext, browser, 0);
            } else {
                if (mAdapter.mOnUploadPictureListener != null) {
                    mAdapter.mOnUploadPictureListener.uploadPicture(mGroupPosition, mChildPosition);
                }
            }

        }
        @OnClick(R.id.tv_replacePicture)
        void replacePicture() {
            if (mAdapter.mOnUploadPictureListener != null) {
                mAdapter.mOnUploadPictureListener.uploadPicture(mGroupPosition, mChildPosition);
            }
        }
        @OnClick(R.id.sc_open)
        void onSwitchChange() {
            Questions data = mAdapter.getChild(mGroupPosition, mChildPosition);
            // Example: for a question id of 5 the toggle is refused and a toast shown when the
            // list contains 4; a null or empty list never blocks.
            if(mAdapter.mCommitQuestion!=null&&mAdapter.mCommitQuestion.size()>0) {
            if(mAdapter.mCommitQuestion.contains(Integer.valueOf(data.questionId)-1)){
                ToastHelper.showConfirm(mAdapter.mContext,mAdapter.mContext.getString(R.string.toast_commit_question_not_close));
                return;
            }
            }

            // The flag is flipped directly on the shared Questions object and the row views are
            // updated in place, without notifyDataSetChanged.
            data.isOpen = !data.isOpen;
            ViewHelper.setGone(mLlCommitQuestion, !data.isOpen);
            mSwitchCompat.setImageResource(data.isOpen ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        }

        void onEditQuestion() {
            Questions data = mAdapter.getChild(mGroupPosition, mChildPosition);
            // Runs after every text change, so the model holds the field's current content for the
            // question at this holder's positions.
            data.questionDesc = StringHelper.getEditTextContent(mEtQuestion);
        }
    }

    static class LabelItemViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;

        LabelItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindViewData(String title) {
            mTvTitle.setText(title);
        }

        @OnClick(R.id.tv_title)
        void onTitleClick() {
        }
    }
}
