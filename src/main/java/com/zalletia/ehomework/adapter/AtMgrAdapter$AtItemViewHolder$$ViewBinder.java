/*
 * Binds the tvTitle view of an @-message row to its holder's text field, and clears that field
 * again on unbind.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class AtMgrAdapter$AtItemViewHolder$$ViewBinder<T extends AtMgrAdapter.AtItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the layout lacks tvTitle, so the cast below always
    // receives a view.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTtile'");
    target.tvTtile = finder.castView(view, R.id.tvTitle, "field 'tvTtile'");
  }

  @Override
  public void unbind(T target) {
    target.tvTtile = null;
  }
}
