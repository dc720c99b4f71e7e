/*
 * Binds four views from the layout to the fragment's fields and sends clicks on ll_open to
 * openOrClose. Unbind nulls the four fields but leaves the click listener on ll_open in place.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentHomeworkFeedbackDetailFragment$$ViewBinder<T extends StudentHomeworkFeedbackDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_student, "field 'mStudent'");
    target.mStudent = finder.castView(view, R.id.recycle_student, "field 'mStudent'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // Only the listener is attached here, so the ll_open view is not stored on the fragment.
    view = finder.findRequiredView(source, R.id.ll_open, "method 'openOrClose'");
    // Debounced, so several taps in quick succession call openOrClose just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openOrClose();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStudent = null;
    target.mRecycleView = null;
    target.mTvName = null;
    target.ivArrow = null;
  }
}
