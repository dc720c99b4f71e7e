/*
 * Binds the registration layout's five input fields, two buttons and the password eye icon onto
 * the fragment's fields. It also hooks the two buttons and the icon to getValidCode, register and
 * showPwd. Every lookup uses findRequiredView, so a layout missing any of these ids fails during
 * bind instead of leaving a null field. castView converts each found View to the field's declared
 * type. unbind nulls every bound field so the fragment keeps no view references afterwards.
 */
package com.zalletia.ehomework.fragment.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class RegisterFragmentSprint4$$ViewBinder<T extends RegisterFragmentSprint4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field '_phone'");
    target._phone = finder.castView(view, R.id.et_phone, "field '_phone'");
    view = finder.findRequiredView(source, R.id.et_validCode, "field '_validCode'");
    target._validCode = finder.castView(view, R.id.et_validCode, "field '_validCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field '_pwd'");
    target._pwd = finder.castView(view, R.id.et_pwd, "field '_pwd'");
    view = finder.findRequiredView(source, R.id.et_realName, "field '_realName'");
    target._realName = finder.castView(view, R.id.et_realName, "field '_realName'");
    view = finder.findRequiredView(source, R.id.et_invitCode, "field '_invitCode'");
    target._invitCode = finder.castView(view, R.id.et_invitCode, "field '_invitCode'");
    // One lookup serves both the field and the click listener, and the description names both so a
    // lookup failure message covers either use.
    view = finder.findRequiredView(source, R.id.btn_getValidCode, "field '_btnValidCode' and method 'getValidCode'");
    target._btnValidCode = finder.castView(view, R.id.btn_getValidCode, "field '_btnValidCode'");
    // Debouncing ignores repeated clicks until the listener re-enables itself, so a quick double
    // tap reaches getValidCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValidCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field '_btnRegister' and method 'register'");
    target._btnRegister = finder.castView(view, R.id.btn_register, "field '_btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'showPwd'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd();
      }
    });
  }

  /**
   * The listeners stay attached to the views; only the fragment's references are cleared here.
   */
  @Override
  public void unbind(T target) {
    target._phone = null;
    target._validCode = null;
    target._pwd = null;
    target._realName = null;
    target._invitCode = null;
    target._btnValidCode = null;
    target._btnRegister = null;
    target.ivEye = null;
  }
}
