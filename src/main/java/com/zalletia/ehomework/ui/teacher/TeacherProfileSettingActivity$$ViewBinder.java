/*
 * Wires up the five header tabs of TeacherProfileSettingActivity. bind looks up each tab by id in
 * the source, stores it in the matching field of the target and sends its clicks to the matching
 * select method, and unbind clears those five fields. Every lookup is required, so a layout that
 * lacks one of these ids makes bind fail, and the quoted description names the field and method in
 * the error.
 */
package com.zalletia.ehomework.ui.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TeacherProfileSettingActivity$$ViewBinder<T extends TeacherProfileSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'selectDistrict'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run selectDistrict twice; the other four tabs behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectDistrict();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school_type, "field 'mTvSchoolType' and method 'selectSchoolType'");
    target.mTvSchoolType = finder.castView(view, R.id.tv_school_type, "field 'mTvSchoolType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectSchoolType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'selectSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_class, "field 'mTvTeacherClass' and method 'selectClass'");
    target.mTvTeacherClass = finder.castView(view, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectClass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_manage, "field 'mTvTeacherManage' and method 'selectManage'");
    target.mTvTeacherManage = finder.castView(view, R.id.tv_teacher_manage, "field 'mTvTeacherManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectManage();
      }
    });
  }

  /**
   * Only the five field references are cleared; the listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvSchoolType = null;
    target.mTvSchool = null;
    target.mTvTeacherClass = null;
    target.mTvTeacherManage = null;
  }
}
