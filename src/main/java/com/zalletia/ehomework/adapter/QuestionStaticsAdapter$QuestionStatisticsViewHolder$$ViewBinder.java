/*
 * Connects a QuestionStatisticsViewHolder to the views of its row. bind finds each required view
 * by resource id and casts it into the holder field of the same name. It then puts a debounced
 * click listener on the ll_content view, which calls onQuestionStatisticsDetail. unbind sets the
 * five view fields back to null. ButterKnife.bind in the holder's constructor runs this, so the
 * fields are filled before bindData reads them.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class QuestionStaticsAdapter$QuestionStatisticsViewHolder$$ViewBinder<T extends QuestionStaticsAdapter.QuestionStatisticsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once, with the quoted description in its message, when the layout
    // lacks the id. A layout missing any of these ids therefore breaks when the row is created,
    // not when it is first drawn.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'textNumber'");
    target.textNumber = finder.castView(view, R.id.tv_number, "field 'textNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'tvQuestionRate'");
    target.tvQuestionRate = finder.castView(view, R.id.tv_question_num, "field 'tvQuestionRate'");
    view = finder.findRequiredView(source, R.id.btn_answer_status, "field 'tvAnswerStatus'");
    target.tvAnswerStatus = finder.castView(view, R.id.btn_answer_status, "field 'tvAnswerStatus'");
    view = finder.findRequiredView(source, R.id.ivLeftArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivLeftArrow, "field 'ivArrow'");
    // The ll_content view is only given the listener and is not kept in a field. The
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so one quick double
    // tap does not start the detail screen twice.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'onQuestionStatisticsDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQuestionStatisticsDetail();
      }
    });
  }

  /**
   * unbind clears only the view fields. The click listener set in bind stays on ll_content and
   * still refers to the holder.
   */
  @Override public void unbind(T target) {
    target.textNumber = null;
    target.tvPeopleNum = null;
    target.tvQuestionRate = null;
    target.tvAnswerStatus = null;
    target.ivArrow = null;
  }
}
