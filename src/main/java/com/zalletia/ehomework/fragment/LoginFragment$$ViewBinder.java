/*
 * Binds the login layout to a LoginFragment. Four views are stored in fields, and five views get
 * click listeners that call the fragment's handlers. The register, forgot-password and logo ids
 * are used only for their clicks and get no field. unbind therefore clears only the four field
 * references.
 */
package com.zalletia.ehomework.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = (EditText) finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // This view carries both a field and a click handler, so the description names both uses for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'showPassword'");
    target.mIvEye = (ImageView) finder.castView(view, R.id.iv_eye, "field 'mIvEye'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one another too quickly,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = (AppCompatButton) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogin();
      }
    });
    // These three ids get no field; only their click handlers are attached.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "method 'changeServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeServer();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are nulled; the click listeners set in bind stay on their views and
    // still reference target.
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mBtnLogin = null;
  }
}
