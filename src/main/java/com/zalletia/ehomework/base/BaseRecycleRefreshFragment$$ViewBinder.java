/*
 * Fills the fragment's list and empty-text fields from the inflated layout, then clears them on
 * unbind. bind looks up each id with findRequiredView, which throws with the quoted field name
 * when the view is absent, and casts it to the field's type. unbind nulls both fields so the
 * fragment stops referencing those views.
 */
package com.zalletia.ehomework.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

/**
 * Binds the list (R.id.recycle_view) and its empty text (R.id.tv_list_empty), both required.
 * Subclass binders call super.bind and super.unbind.
 */
public class BaseRecycleRefreshFragment$$ViewBinder<T extends com.zalletia.ehomework.base.BaseRecycleRefreshFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_list_empty, "field 'tvListEmpty'");
    target.tvListEmpty = finder.castView(view, R.id.tv_list_empty, "field 'tvListEmpty'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.tvListEmpty = null;
  }
}
