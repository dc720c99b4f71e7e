/*
 * Connects the fragment's recycle_view widget to its mRecycleView field on bind, and sets that
 * field back to null on unbind.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class ManageStudentListFragment$$ViewBinder<T extends ManageStudentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no recycle_view.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
