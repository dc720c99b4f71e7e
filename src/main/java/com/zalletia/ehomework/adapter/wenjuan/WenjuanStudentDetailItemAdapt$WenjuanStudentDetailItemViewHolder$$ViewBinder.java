/*
 * Connects the student row holder of WenjuanStudentDetailItemAdapt to its layout. bind stores the
 * name, no-feedback, feedback and date views in holder fields and sends debounced taps on the
 * feedback view to clickFeedback. unbind clears all four fields again.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanStudentDetailItemAdapt$WenjuanStudentDetailItemViewHolder$$ViewBinder<T extends WenjuanStudentDetailItemAdapt.WenjuanStudentDetailItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_no_feedback, "field 'tvNofeedback'");
    target.tvNofeedback = finder.castView(view, R.id.tv_no_feedback, "field 'tvNofeedback'");
    // If the layout lacks this id, binding fails with the quoted description, which names both the
    // field and the click method that need it.
    view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedback' and method 'clickFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feed_back, "field 'tvFeedback'");
    // Quick repeated taps are dropped, so one double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvNofeedback = null;
    target.tvFeedback = null;
    target.tvDate = null;
  }
}
