/*
 * Wires a student homework row: seven views (four text fields, two icons and the unread flag) are
 * stored in fields, and the three buttons plus the discussion label are stored and also given
 * debounced listeners calling onFeedBack, onQuestion, onAnswer and onDiscussClick. Each lookup
 * goes through findRequiredView, so a layout missing any of these ids fails at bind time instead
 * of leaving a null field. unbind sets all eleven fields to null but leaves the listeners on the
 * views.
 */
package com.zalletia.ehomework.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentQuestionAdapter$TargetStudentWorkItemViewHolder$$ViewBinder<T extends StudentQuestionAdapter.TargetStudentWorkItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_work_name, "field 'mTvWorkName'");
    target.mTvWorkName = finder.castView(view, R.id.tv_work_name, "field 'mTvWorkName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
    target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
    // One lookup serves both the field and the click handler, so the error text names both;
    // castView then checks that the view is an AppCompatButton.
    view = finder.findRequiredView(source, R.id.btn_feed_back, "field 'mButtonFeedBack' and method 'onFeedBack'");
    target.mButtonFeedBack = finder.castView(view, R.id.btn_feed_back, "field 'mButtonFeedBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_question, "field 'mButtonQuestion' and method 'onQuestion'");
    target.mButtonQuestion = finder.castView(view, R.id.btn_question, "field 'mButtonQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestion();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'mButtonAnswer' and method 'onAnswer'");
    target.mButtonAnswer = finder.castView(view, R.id.btn_answer, "field 'mButtonAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback'");
    target.ivFeedback = finder.castView(view, R.id.iv_feedback, "field 'ivFeedback'");
    view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk'");
    target.ivAsk = finder.castView(view, R.id.iv_ask, "field 'ivAsk'");
    // tvDiscuss is a TextView yet is made clickable through this listener just like the buttons.
    view = finder.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onDiscussClick'");
    target.tvDiscuss = finder.castView(view, R.id.tv_discuss, "field 'tvDiscuss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscussClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unread_flag, "field 'ivReadFlag'");
    target.ivReadFlag = finder.castView(view, R.id.iv_unread_flag, "field 'ivReadFlag'");
  }

  /**
   * The listeners set in bind stay attached to the views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.mTvWorkName = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvSubject = null;
    target.mButtonFeedBack = null;
    target.mButtonQuestion = null;
    target.mButtonAnswer = null;
    target.ivFeedback = null;
    target.ivAsk = null;
    target.tvDiscuss = null;
    target.ivReadFlag = null;
  }
}
