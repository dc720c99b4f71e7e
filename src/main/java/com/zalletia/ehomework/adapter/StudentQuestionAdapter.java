/*
 * Adapter for a student's homework list: each StudentClassWork item is shown in a row holder that
 * fills titles, time, subject and state icons, and turns four taps into activity launches. The
 * holder keeps a reference to the adapter, through which it reads its item, the shared context
 * used to start activities, and isShowTime, which decides whether the row shows a time heading.
 * All click handlers look up the item again by getLayoutPosition when tapped rather than keeping
 * the bound object, so they act on the adapter's data at that moment.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.ui.student.StudentCommitQuestionActivity;
import com.zalletia.ehomework.ui.student.StudentFirstAskActivity;
import com.zalletia.ehomework.ui.student.StudentHomeWorkAnswerActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionAnswerListActivity;
import com.zalletia.ehomework.ui.student.StuentChoiceQuestionActinvity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ViewHelper;

public class StudentQuestionAdapter extends BaseRecyclerAdapter<StudentClassWork> {

    public StudentQuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, since the
        // RecyclerView attaches it itself.
        return new TargetStudentWorkItemViewHolder(mLayoutInflater.inflate(R.layout.item_student_home_work, parent , false) , this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TargetStudentWorkItemViewHolder) {
            ((TargetStudentWorkItemViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    /**
     * Returns true when a row should show its createTime heading: always for position 0, otherwise
     * only when both this item and the previous one have a non-empty createTime and the two differ
     * ignoring case. For createTime values A, A, B at positions 0, 1, 2 the results are true,
     * false, true; a null item or empty time gives false.
     */
    public boolean isShowTime(int position) {
        if (position == 0) return true;
        StudentClassWork studentClassWork = getItemData(position - 1);
        StudentClassWork studentClassWork1 = getItemData(position);
        if (studentClassWork == null || studentClassWork1 == null) return false;
        if (!StringHelper.notEmpty(studentClassWork.createTime) || !StringHelper.notEmpty(studentClassWork1.createTime))
            return false;
        return !studentClassWork.createTime.equalsIgnoreCase(studentClassWork1.createTime);
    }

    static class TargetStudentWorkItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_work_name)
        TextView mTvWorkName;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_subject)
        TextView mTvSubject;
        @Bind(R.id.btn_feed_back)
        AppCompatButton mButtonFeedBack;
        @Bind(R.id.btn_question)
        AppCompatButton mButtonQuestion;
        @Bind(R.id.btn_answer)
        AppCompatButton mButtonAnswer;
        @Bind(R.id.iv_feedback)
        ImageView ivFeedback;//反馈
        @Bind(R.id.iv_ask)
        ImageView ivAsk;//提问
        @Bind(R.id.tv_discuss)
        TextView tvDiscuss;//讨论
        @Bind(R.id.iv_unread_flag)
        ImageView ivReadFlag;//未读标记
        StudentQuestionAdapter mAdapter;

        TargetStudentWorkItemViewHolder(View itemView, StudentQuestionAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mAdapter = adapter;
        }

        /**
         * A null item leaves the recycled views showing whatever was bound before.
         */
        public void bindViewData(StudentClassWork data) {
            if (data != null) {
                mTvWorkName.setText(data.workTitle);
                mTvTime.setText(data.createTime);
                // The subject label is looked up by workSubject in the application's class-name
                // map.
                mTvSubject.setText(AppApplication.getInstance().getTeacherClassNames().get(data.workSubject));
                // The feedback and answer buttons are enabled only when their flags equal Y
                // ignoring case, while the question button is always enabled.
                mButtonFeedBack.setEnabled(data.canFeedback.equalsIgnoreCase("Y"));
                mButtonQuestion.setEnabled(true);
                mButtonAnswer.setEnabled(data.canViewAnswer.equalsIgnoreCase("Y"));
                // mTvTitle holds the time heading; its visibility is set from isShowTime at this
                // holder's layout position, so only the first row of each createTime group shows
                // it.
                mTvTitle.setText(data.createTime);
                ViewHelper.setGone(mTvTitle, !mAdapter.isShowTime(getLayoutPosition()));
                ViewHelper.setViewsGone(!data.isReply(), ivFeedback, ivAsk);
                //提问状态图标
                if (data.questionCount == 0) {
                    // Reached for questionCount 0; positive counts take the next branch with a
                    // different image, and negative ones, such as -1, hide ivAsk.
                    ViewHelper.setHide(ivAsk, false);
                    ivAsk.setImageResource(R.drawable.icon_wuyiwen);
                } else if (data.questionCount > 0) {
                    ViewHelper.setHide(ivAsk, false);
                    ivAsk.setImageResource(R.drawable.icon_yitiwen);
                } else {
                    ViewHelper.setHide(ivAsk, true);
                }
                //未读标记
                Boolean haveRead;
                // A null or non-Y haveViewed counts as unread, so the unread flag is shown.
                if (data.haveViewed != null && data.haveViewed.equalsIgnoreCase("Y")) {
                    haveRead = true;
                } else haveRead = false;
                ivReadFlag.setVisibility(haveRead ? View.GONE : View.VISIBLE);

            }
        }

        @OnClick(R.id.btn_feed_back)
        void onFeedBack() {
            // The item is read at the holder's current layout position when tapped; a null item
            // makes the tap do nothing.
            StudentClassWork classWork = mAdapter.getItemData(getLayoutPosition());
            if (classWork != null) {
                Intent intent = new Intent(mAdapter.mContext, StuentChoiceQuestionActinvity.class);
                intent.putExtra("workId", String.valueOf(classWork.pkId));
                intent.putExtra("puzzleCount", classWork.puzzleCount);
                // Passing the whole item relies on StudentClassWork being Serializable or
                // Parcelable, the only object types putExtra accepts.
                intent.putExtra("data", classWork);
                mAdapter.mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.btn_question)
        void onQuestion() {
            StudentClassWork studentClassWork = mAdapter.getItemData(getLayoutPosition());
            if (studentClassWork != null) {
                // A questionCount of -1 picks the first-ask screen with just the work id; any
                // other value opens the commit screen with the item's questions, replyQuestions as
                // puzzleId, and puzzleCount.
                if (studentClassWork.questionCount == -1) {
                    //无需分步答案进入添加问题页面
                    Intent intent = new Intent(mAdapter.mContext, StudentFirstAskActivity.class);
                    intent.putExtra("workId", String.valueOf(studentClassWork.pkId));
                    mAdapter.mContext.startActivity(intent);
                } else {
                    //需要分步答案进入问题答案列表页面
                    Intent intent = new Intent(mAdapter.mContext, StudentCommitQuestionActivity.class);
                    intent.putExtra("workId", String.valueOf(studentClassWork.pkId));
                    intent.putExtra("questions", studentClassWork.questions);
                    intent.putExtra("puzzleId", studentClassWork.replyQuestions);//工作布置指定提问目标
                    intent.putExtra("puzzleCount", studentClassWork.puzzleCount);
                    mAdapter.mContext.startActivity(intent);
                }
            }
        }

        @OnClick(R.id.btn_answer)
        void onAnswer() {
            StudentClassWork studentClassWork = mAdapter.getItemData(getLayoutPosition());
            if (studentClassWork != null) {
                Intent intent = new Intent(mAdapter.mContext, StudentHomeWorkAnswerActivity.class);
                intent.putExtra("title", studentClassWork.workTitle);
                intent.putExtra("data", studentClassWork);
                mAdapter.mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.tv_discuss)
        void onDiscussClick() {
            StudentClassWork studentClassWork = mAdapter.getItemData(getLayoutPosition());
            if (studentClassWork != null) {
                Intent intent = new Intent(mAdapter.mContext, StudentQuestionAnswerListActivity.class);
                // pkId is passed as is here, whereas the other handlers pass String.valueOf(pkId),
                // so each receiving screen must read workId with the matching type.
                intent.putExtra("workId", studentClassWork.pkId);
                intent.putExtra("title", studentClassWork.workTitle);
                mAdapter.mContext.startActivity(intent);
            }
        }
    }

}
