/*
 * Connects a SignalStudentHomeworkFeedbackViewHolder to its row's views. bind finds each of the
 * seven required views by id and casts it into the holder field of the same name. No click
 * listener is attached. unbind nulls all seven fields. The holder's constructor runs this through
 * ButterKnife.bind, so bindViewData can rely on the fields being filled.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class SignalStudentHomeworkFeedbackAdapter$SignalStudentHomeworkFeedbackViewHolder$$ViewBinder<T extends SignalStudentHomeworkFeedbackAdapter.SignalStudentHomeworkFeedbackViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately when the inflated layout lacks the id, and its error
    // names the quoted field. A mismatched layout therefore breaks at holder creation.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack'");
    target.mTvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
    target.mTvQuestion = finder.castView(view, R.id.tv_question, "field 'mTvQuestion'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * The same seven fields that bind filled are cleared here.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvFeedBack = null;
    target.mTvQuestion = null;
    target.llFeedback = null;
    target.llQuestion = null;
    target.tvCount = null;
    target.tvTime = null;
  }
}
