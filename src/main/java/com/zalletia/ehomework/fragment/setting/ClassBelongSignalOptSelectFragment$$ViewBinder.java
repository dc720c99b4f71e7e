/*
 * Binds the view with id recycle_view into the fragment's mRecycleView field when bind runs, and
 * clears that field on unbind. findRequiredView fails with the given field description if the
 * inflated layout has no such id.
 */
package com.zalletia.ehomework.fragment.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ClassBelongSignalOptSelectFragment$$ViewBinder<T extends ClassBelongSignalOptSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
