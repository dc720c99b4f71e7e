/*
 * Wires the two role tiles of the role-choice layout to the fragment's click handlers through
 * ButterKnife's binder contract. Each tile is looked up as a required view and gets a debouncing
 * listener that forwards to clickStudent or clickTeacher. Unbind has nothing to clear because no
 * fields are assigned on the target.
 */
package com.zalletia.ehomework.fragment.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class ChoiceUserRoleFragment$$ViewBinder<T extends ChoiceUserRoleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_imStudent, "method 'clickStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_imTeacher, "method 'clickTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeacher();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
