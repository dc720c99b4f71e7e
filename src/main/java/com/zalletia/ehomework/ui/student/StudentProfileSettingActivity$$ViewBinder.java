/*
 * Wires the four step headers of StudentProfileSettingActivity. bind looks up each required view
 * by id, stores it in the matching target field and attaches a click listener that calls the
 * matching select method. unbind clears the four fields. The listeners are
 * DebouncingOnClickListener instances, so rapid repeated taps collapse into one call.
 */
package com.zalletia.ehomework.ui.student;

import android.view.View;

import com.zalletia.ehomework.R;

public class StudentProfileSettingActivity$$ViewBinder<T extends com.zalletia.ehomework.ui.student.StudentProfileSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and findRequiredView uses it in the
    // exception it throws when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'selectDistrict'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectDistrict();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school_type, "field 'mTvSchoolType' and method 'selectSchoolType'");
    target.mTvSchoolType = finder.castView(view, R.id.tv_school_type, "field 'mTvSchoolType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectSchoolType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'selectSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_class, "field 'mTvTeacherClass' and method 'selectClass'");
    target.mTvTeacherClass = finder.castView(view, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectClass();
      }
    });
  }

  /**
   * unbind only drops the field references; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvSchoolType = null;
    target.mTvSchool = null;
    target.mTvTeacherClass = null;
  }
}
