/*
 * Wires a QuestionStatisticsItemViewHolder to its child-row layout. bind resolves six required
 * views by id, casts each into the matching holder field, and attaches debouncing click listeners
 * that call onQuestionStatisticsDetail, while unbind drops the field references. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with the field name in the
 * message.
 */
package com.zalletia.ehomework.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class DailyWorkAllDetailAdapter$QuestionStatisticsItemViewHolder$$ViewBinder<T extends DailyWorkAllDetailAdapter.QuestionStatisticsItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
    target.mTvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'mTvQuestionNum'");
    target.mTvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'mTvQuestionNum'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mTvReadNum'");
    target.mTvReadNum = finder.castView(view, R.id.tv_read_count, "field 'mTvReadNum'");
    // The answer-status button is both stored as a field and made clickable, so one lookup serves
    // the field and the listener.
    view = finder.findRequiredView(source, R.id.btn_answer_status, "field 'mBtnAnswerStatus' and method 'onQuestionStatisticsDetail'");
    target.mBtnAnswerStatus = finder.castView(view, R.id.btn_answer_status, "field 'mBtnAnswerStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQuestionStatisticsDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_student_question, "field 'mTvStudentQuestion'");
    target.mTvStudentQuestion = finder.castView(view, R.id.tv_student_question, "field 'mTvStudentQuestion'");
    // The card is not kept as a field; it only gets a listener, so tapping either the card or the
    // button runs the same handler.
    view = finder.findRequiredView(source, R.id.cv_question_statistics, "method 'onQuestionStatisticsDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQuestionStatisticsDetail();
      }
    });
  }

  /**
   * Clears the six view references set in bind so the holder stops pointing at the inflated views.
   */
  @Override public void unbind(T target) {
    target.mTvNumber = null;
    target.mTvPeopleNum = null;
    target.mTvQuestionNum = null;
    target.mTvReadNum = null;
    target.mBtnAnswerStatus = null;
    target.mTvStudentQuestion = null;
  }
}
