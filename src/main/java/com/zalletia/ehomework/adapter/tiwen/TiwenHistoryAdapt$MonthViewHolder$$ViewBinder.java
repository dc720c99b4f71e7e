/*
 * During bind, looks up tv_month in source and casts it into the MonthViewHolder's tvMonth field;
 * a missing id makes the lookup fail, and unbind sets the field back to null.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class TiwenHistoryAdapt$MonthViewHolder$$ViewBinder<T extends TiwenHistoryAdapt.MonthViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
  }

  @Override public void unbind(T target) {
    target.tvMonth = null;
  }
}
