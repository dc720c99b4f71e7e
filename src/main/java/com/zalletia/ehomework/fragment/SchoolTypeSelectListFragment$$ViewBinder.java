/*
 * Connects the fragment's mRecycleView field to the view with id recycle_view when bind runs, and
 * sets it back to null in unbind so the fragment keeps no reference to a torn-down view;
 * findRequiredView fails at bind time if the layout lacks that id.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SchoolTypeSelectListFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.SchoolTypeSelectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
