/*
 * Binds the question number, person count and horizontal option list of a selection-count row, and
 * routes clicks on the option list and on the cvs_item view to the holder's clickMe. unbind clears
 * the three view fields; the click listeners stay on the views.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ChoiceOptPersonCountItemView$$ViewBinder<T extends ChoiceOptPersonCountItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choiceNo, "field 'tvChoiceNo'");
    target.tvChoiceNo = finder.castView(view, R.id.tv_choiceNo, "field 'tvChoiceNo'");
    view = finder.findRequiredView(source, R.id.tv_personCount, "field 'tvPersonCount'");
    target.tvPersonCount = finder.castView(view, R.id.tv_personCount, "field 'tvPersonCount'");
    // The option list is both a bound field and a click target, so this one lookup serves both.
    view = finder.findRequiredView(source, R.id.srl_opts, "field 'srlOpts' and method 'clickMe'");
    target.srlOpts = finder.castView(view, R.id.srl_opts, "field 'srlOpts'");
    // ButterKnife's debouncing listener drops repeated clicks arriving in quick succession before
    // calling clickMe.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMe();
      }
    });
    // cvs_item is looked up only for its click, so it has no holder field.
    view = finder.findRequiredView(source, R.id.cvs_item, "method 'clickMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMe();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvChoiceNo = null;
    target.tvPersonCount = null;
    target.srlOpts = null;
  }
}
