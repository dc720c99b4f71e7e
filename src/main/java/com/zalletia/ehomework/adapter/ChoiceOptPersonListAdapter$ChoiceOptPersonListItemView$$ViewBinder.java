/*
 * Binds the row container, name and view-time text views of a student row to its holder and clears
 * them on unbind. Each lookup is required, so a layout missing any of the three ids fails at bind
 * time instead of leaving a null field.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class ChoiceOptPersonListAdapter$ChoiceOptPersonListItemView$$ViewBinder<T extends ChoiceOptPersonListAdapter.ChoiceOptPersonListItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container is bound so the adapter can recolor the whole row, not only its texts.
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.tvPersonName, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tvPersonName, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tvLookTime, "field 'tvLookTime'");
    target.tvLookTime = finder.castView(view, R.id.tvLookTime, "field 'tvLookTime'");
  }

  @Override
  public void unbind(T target) {
    target.llAll = null;
    target.tvPersonName = null;
    target.tvLookTime = null;
  }
}
