/*
 * Connects a ClassMgrItemView holder to the views of its inflated row. bind finds each required
 * view by id, casts it into the matching holder field, and attaches a debounced click listener on
 * ll_content that calls clickItem. unbind nulls the four view fields. bind has to run before
 * bindData uses those fields.
 */
package com.zalletia.ehomework.adapter.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class ClassMgrSprint4Adapter$ClassMgrItemView$$ViewBinder<T extends ClassMgrSprint4Adapter.ClassMgrItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.et_invitCode, "field 'tvInvitCode'");
    target.tvInvitCode = finder.castView(view, R.id.et_invitCode, "field 'tvInvitCode'");
    // ButterKnife fails here if ll_content is missing from the row. Only the field references are
    // cleared in unbind; the listener stays on the view.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'clickItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSchool = null;
    target.tvClassName = null;
    target.ivStatus = null;
    target.tvInvitCode = null;
  }
}
