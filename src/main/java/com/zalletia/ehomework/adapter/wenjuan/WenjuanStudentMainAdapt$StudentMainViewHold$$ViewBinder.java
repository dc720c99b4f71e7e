/*
 * Connects a student questionnaire row's views to a StudentMainViewHold. bind finds each required
 * view in source by id and casts it into the matching holder field. It also attaches debounced
 * click listeners that call showAnswer on the answer button and clickFeedback on the feedback
 * button. unbind nulls the same five fields so the holder no longer holds those views.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanStudentMainAdapt$StudentMainViewHold$$ViewBinder<T extends WenjuanStudentMainAdapt.StudentMainViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports when the id is absent from source, so it
    // must keep naming the matching field and method.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'showAnswer'");
    target.btnAnswer = finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
    // The debouncing listener drops rapid repeated taps, so one tap starts one answer screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAnswer();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feed_back, "field 'btnFeedback' and method 'clickFeedback'");
    target.btnFeedback = finder.castView(view, R.id.btn_feed_back, "field 'btnFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_readflag, "field 'ivReadFlag'");
    target.ivReadFlag = finder.castView(view, R.id.iv_readflag, "field 'ivReadFlag'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTitle = null;
    target.btnAnswer = null;
    target.btnFeedback = null;
    target.ivReadFlag = null;
  }
}
