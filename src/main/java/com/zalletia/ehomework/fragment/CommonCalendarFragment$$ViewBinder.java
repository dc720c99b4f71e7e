/*
 * Connects CommonCalendarFragment's calendarView field to the view with id calendarView, and
 * clears it again on unbind.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CommonCalendarFragment$$ViewBinder<T extends CommonCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no calendarView.
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view reference when the fragment unbinds.
    target.calendarView = null;
  }
}
