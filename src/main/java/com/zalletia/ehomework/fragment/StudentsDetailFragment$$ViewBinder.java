/*
 * Connects StudentsDetailFragment to its layout: it looks up the required recycler view and
 * statistics button in the source, stores the recycler view in the fragment, and routes button
 * clicks to onClickStatics; unbind clears that reference.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StudentsDetailFragment$$ViewBinder<T extends StudentsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = (SuperRecyclerView) finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.btn_statistics, "method 'onClickStatics'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStatics();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
