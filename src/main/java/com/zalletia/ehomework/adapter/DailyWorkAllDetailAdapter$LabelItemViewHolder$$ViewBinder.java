/*
 * Binds a LabelItemViewHolder to its layout: bind looks up the required tv_title view, stores it
 * in mTvTitle and routes its clicks to onTitleClick through a debouncing listener, and unbind
 * clears the field. findRequiredView fails with the quoted description if the id is missing from
 * source.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class DailyWorkAllDetailAdapter$LabelItemViewHolder$$ViewBinder<T extends DailyWorkAllDetailAdapter.LabelItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onTitleClick'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
  }
}
