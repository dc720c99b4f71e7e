/*
 * Connects the home fragment to its layout. bind stores three image views in fields and wires five
 * clickable areas to the fragment's navigation methods. Each click uses a debouncing listener.
 * unbind clears only the three image fields.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class HomeFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three images are kept as fields because the fragment attaches count badges to them.
    view = finder.findRequiredView(source, R.id.iv_zuoye, "field 'ivZuoye'");
    target.ivZuoye = finder.castView(view, R.id.iv_zuoye, "field 'ivZuoye'");
    view = finder.findRequiredView(source, R.id.iv_tiwen, "field 'ivTiwen'");
    target.ivTiwen = finder.castView(view, R.id.iv_tiwen, "field 'ivTiwen'");
    view = finder.findRequiredView(source, R.id.iv_wenjuan, "field 'ivWenjuan'");
    target.ivWenjuan = finder.castView(view, R.id.iv_wenjuan, "field 'ivWenjuan'");
    // The five clickable areas are looked up only to attach listeners and are never stored. Each
    // listener forwards a tap to one fragment method.
    view = finder.findRequiredView(source, R.id.btn_class_manage, "method 'onClassManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClassManage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_profile_setting, "method 'onProfileSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProfileSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer, "method 'onAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnswer();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tiwen, "method 'onTiwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTiwen();
      }
    });
    // The id ll_wenquan forwards to onWenquan.
    view = finder.findRequiredView(source, R.id.ll_wenquan, "method 'onWenquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWenquan();
      }
    });
  }

  /**
   * Only the three image fields are cleared; the five listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivZuoye = null;
    target.ivTiwen = null;
    target.ivWenjuan = null;
  }
}
