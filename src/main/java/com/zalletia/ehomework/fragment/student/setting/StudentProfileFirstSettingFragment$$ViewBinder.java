/*
 * ButterKnife view binder for StudentProfileFirstSettingFragment. bind looks up four TextViews by
 * id and stores them in the fragment's fields. It then gives four row layouts click listeners that
 * call the fragment's district, school type, school and class selection methods. unbind only nulls
 * the four TextView fields; the click listeners stay on their views.
 */
package com.zalletia.ehomework.fragment.student.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentProfileFirstSettingFragment$$ViewBinder<T extends StudentProfileFirstSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in that error.
    view = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = (View) finder.findRequiredView(source, R.id.tv_school_type, "field 'mTvSchoolType'");
    target.mTvSchoolType = (TextView) finder.castView(view, R.id.tv_school_type, "field 'mTvSchoolType'");
    view = (View) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = (TextView) finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
    target.mTvTeacherClass = (TextView) finder.castView(view, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
    view = (View) finder.findRequiredView(source, R.id.ll_distance, "method 'selectDistrict'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so a fast double tap opens only one selection screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectDistrict();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_school_type, "method 'selectSchoolType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectSchoolType();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_school, "method 'selectSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectSchool();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_teacher_class, "method 'selectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectClass();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvSchoolType = null;
    target.mTvSchool = null;
    target.mTvTeacherClass = null;
  }
}
