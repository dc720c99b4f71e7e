/*
 * Binds the student-name text view to its holder and nulls it on unbind; findRequiredView makes a
 * layout without tv_student_name fail at bind time.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class ChoiceOptStudentItemView$$ViewBinder<T extends ChoiceOptStudentItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
    target.tvStudentName = finder.castView(view, R.id.tv_student_name, "field 'tvStudentName'");
  }

  @Override
  public void unbind(T target) {
    target.tvStudentName = null;
  }
}
