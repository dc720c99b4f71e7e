/*
 * Connects the class-select holder to its row: tvFlag and tvTitle receive the views with those
 * ids. A debounced click on ll_content calls contentClick, which can change the adapter's current
 * class. unbind clears only the two text fields; the click listener stays on the view.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TiWenClassSelectAdapt$ClassSelectViewHold$$ViewBinder<T extends TiWenClassSelectAdapt.ClassSelectViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tv_flag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The listener is attached once per holder, so it acts on whichever class the holder bound
    // last.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'contentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contentClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFlag = null;
    target.tvTitle = null;
  }
}
