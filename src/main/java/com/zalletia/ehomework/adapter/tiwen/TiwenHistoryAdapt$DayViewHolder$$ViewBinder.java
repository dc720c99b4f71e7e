/*
 * Attaches the day row's views to a DayViewHolder and wires up its expand label. bind looks up
 * each id in source, casts it into the matching field, and attaches a debouncing click listener
 * that calls clickOpen. unbind clears the five fields. findRequiredView fails when an id is
 * missing, and the quoted text names the field in that error.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TiwenHistoryAdapt$DayViewHolder$$ViewBinder<T extends TiwenHistoryAdapt.DayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_summer, "field 'tvSummery'");
    target.tvSummery = finder.castView(view, R.id.tv_summer, "field 'tvSummery'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    // The tv_openLabel view both fills tvOpenLabel and receives the click listener, so the label
    // text itself is the tap target.
    view = finder.findRequiredView(source, R.id.tv_openLabel, "field 'tvOpenLabel' and method 'clickOpen'");
    target.tvOpenLabel = finder.castView(view, R.id.tv_openLabel, "field 'tvOpenLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOpen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
  }

  @Override public void unbind(T target) {
    target.tvDay = null;
    target.tvSummery = null;
    target.rvContent = null;
    target.tvOpenLabel = null;
    target.ivArrow = null;
  }
}
