/*
 * Links the recycle_view view in the fragment's layout to its mRecycleView field. The bind fails
 * if the view is missing or has the wrong type. unbind clears the field so the fragment stops
 * holding the view.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TeacherQuestionStatisticsFragmentV1$$ViewBinder<T extends TeacherQuestionStatisticsFragmentV1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    // Only the reference is dropped; the view itself is left as it is.
    target.mRecycleView = null;
  }
}
