/*
 * Attaches the join-class fragment's views through Butter Knife. The invite-code field is only
 * stored. The five selector fields are stored and also routed to selectBelong on click. The add
 * button is routed to JoinClass without a field. unbind nulls the six stored fields.
 */
package com.zalletia.ehomework.fragment.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class JoinClassFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.setting.JoinClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invitCode, "field 'etInvitCode'");
    target.etInvitCode = finder.castView(view, R.id.et_invitCode, "field 'etInvitCode'");
    // Each selector passes its own view to selectBelong, which tells the levels apart by view id,
    // so one method serves province, city, area, school and class.
    view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince' and method 'selectBelong'");
    target.etProvince = finder.castView(view, R.id.et_province, "field 'etProvince'");
    // DebouncingOnClickListener drops a click that follows closely on another, so a double tap
    // does not open two selection screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectBelong(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'selectBelong'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectBelong(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'selectBelong'");
    target.etArea = finder.castView(view, R.id.et_area, "field 'etArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectBelong(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_school, "field 'etSchool' and method 'selectBelong'");
    target.etSchool = finder.castView(view, R.id.et_school, "field 'etSchool'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectBelong(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_class, "field 'etClass' and method 'selectBelong'");
    target.etClass = finder.castView(view, R.id.et_class, "field 'etClass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectBelong(p0);
        }
      });
    // The add button has no field on the target, so it is looked up only to attach the JoinClass
    // handler, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_Add, "method 'JoinClass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.JoinClass();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etInvitCode = null;
    target.etProvince = null;
    target.etCity = null;
    target.etArea = null;
    target.etSchool = null;
    target.etClass = null;
  }
}
