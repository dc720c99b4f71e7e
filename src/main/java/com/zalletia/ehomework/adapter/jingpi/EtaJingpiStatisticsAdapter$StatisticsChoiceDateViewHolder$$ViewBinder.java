/*
 * Binds dateView to tv_date and sends clicks on icon_date_click to the holder's clickChoiceDate,
 * failing if either id is missing.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class EtaJingpiStatisticsAdapter$StatisticsChoiceDateViewHolder$$ViewBinder<T extends EtaJingpiStatisticsAdapter.StatisticsChoiceDateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.tv_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.icon_date_click, "method 'clickChoiceDate'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // clickChoiceDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChoiceDate();
      }
    });
  }

  @Override public void unbind(T target) {
    // The click listener stays on the view; only the field reference is released.
    target.dateView = null;
  }
}
