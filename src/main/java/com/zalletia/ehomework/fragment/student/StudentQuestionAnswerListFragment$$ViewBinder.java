/*
 * Binds the question list fragment's SuperRecyclerView to recycle_view, failing if that view is
 * missing, and clears the field on unbind so no view is kept after the layout is released.
 */
package com.zalletia.ehomework.fragment.student;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StudentQuestionAnswerListFragment$$ViewBinder<T extends StudentQuestionAnswerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
