/*
 * Connects a question-statistics row holder to its inflated layout. bind finds each required view
 * by id, casts it into the matching holder field, and attaches a debounced click listener to the
 * content container. The listener keeps the target and calls its detail handler on each tap.
 * unbind nulls the same fields that bind filled.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TeacherQuestionStatisticsAdapter$QuestionStatisticsItemViewHolder$$ViewBinder<T extends TeacherQuestionStatisticsAdapter.QuestionStatisticsItemViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
        target.mTvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
        view = finder.findRequiredView(source, R.id.tv_question_num, "field 'mTvQuestionNum'");
        target.mTvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'mTvQuestionNum'");
        view = finder.findRequiredView(source, R.id.btn_answer_status, "field 'mBtnAnswerStatus'");
        target.mBtnAnswerStatus = finder.castView(view, R.id.btn_answer_status, "field 'mBtnAnswerStatus'");
        view = finder.findRequiredView(source, R.id.ivLeftArrow, "field 'ivLeftArrow'");
        target.ivLeftArrow = finder.castView(view, R.id.ivLeftArrow, "field 'ivLeftArrow'");
        // The content container is looked up only to attach the click listener. No holder field
        // keeps it, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_content, "method 'onQuestionStatisticsDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuestionStatisticsDetail();
            }
        });
    }

    /**
     * Clears exactly the five fields set in bind. The click listener stays attached to the content
     * view.
     */
    @Override
    public void unbind(T target) {
        target.mTvNumber = null;
        target.mTvPeopleNum = null;
        target.mTvQuestionNum = null;
        target.mBtnAnswerStatus = null;
        target.ivLeftArrow = null;
    }
}
