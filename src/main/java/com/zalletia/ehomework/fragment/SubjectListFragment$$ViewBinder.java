/*
 * Binds the fragment's required recycler view from the source into mRecycleView, failing if the
 * view is absent or of another type, and clears that reference on unbind.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SubjectListFragment$$ViewBinder<T extends SubjectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = (SuperRecyclerView) finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
