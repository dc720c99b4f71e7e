/*
 * Binds the recycle_view view to the fragment's mRecycleView field through ButterKnife and sets
 * the field back to null on unbind. findRequiredView fails, naming the quoted field, if the layout
 * lacks that id.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StudentClassSelectListFragment$$ViewBinder<T extends StudentClassSelectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
  }
}
