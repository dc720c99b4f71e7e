/*
 * Connects TeacherProfileFirstSettingFragment to its inflated layout. Five TextView fields are
 * looked up by id and cast to their declared type. Five row containers get click listeners that
 * call the fragment's matching selection method. bind must run after the layout exists, and unbind
 * later releases the view references.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TeacherProfileFirstSettingFragment$$ViewBinder<T extends TeacherProfileFirstSettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is missing from source, so a layout that lacks
   * any of these ten ids fails at bind time instead of leaving a null field. The quoted string
   * only names the member in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_school_type, "field 'mTvSchoolType'");
    target.mTvSchoolType = finder.castView(view, R.id.tv_school_type, "field 'mTvSchoolType'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view = finder.findRequiredView(source, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
    target.mTvTeacherClass = finder.castView(view, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
    view = finder.findRequiredView(source, R.id.tv_teacher_manage, "field 'mTvTeacherManage'");
    target.mTvTeacherManage = finder.castView(view, R.id.tv_teacher_manage, "field 'mTvTeacherManage'");
    view = finder.findRequiredView(source, R.id.ll_distance, "method 'selectDistrict'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDistrict();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school_type, "method 'selectSchoolType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSchoolType();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school, "method 'selectSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher_class, "method 'selectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClass();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher_manage, "method 'selectManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectManage();
      }
    });
  }

  /**
   * Clears only the five TextView fields; the click listeners stay attached to their views and
   * still reference target.
   */
  @Override public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvSchoolType = null;
    target.mTvSchool = null;
    target.mTvTeacherClass = null;
    target.mTvTeacherManage = null;
  }
}
