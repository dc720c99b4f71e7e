/*
 * Wires the fragment's views after inflation. It looks up the recycler and the add button by id
 * and assigns them to the target's fields, and it routes button taps to addHomeWork; unbind nulls
 * both fields.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TeacherHomeWorksFragment$$ViewBinder<T extends TeacherHomeWorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srv_work, "field 'mSrvWork'");
    target.mSrvWork = finder.castView(view, R.id.srv_work, "field 'mSrvWork'");
    view = finder.findRequiredView(source, R.id.fab_add, "field 'mFloatingActionButton' and method 'addHomeWork'");
    target.mFloatingActionButton = finder.castView(view, R.id.fab_add, "field 'mFloatingActionButton'");
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a rapid double
    // press calls addHomeWork only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addHomeWork();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSrvWork = null;
    target.mFloatingActionButton = null;
  }
}
