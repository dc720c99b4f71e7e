/*
 * Binds the registration form's views into a RegisterFragment and wires four of them to click
 * handlers. bind looks up each required view by its layout id in the given source, casts it to the
 * target field's type and stores it in that package-visible field. For the two eye icons, the code
 * button, the register button and the agreement text, it also attaches a click listener that calls
 * the matching method on the fragment. unbind clears the same fourteen fields so the fragment
 * stops holding the views. The click listeners stay on the views after unbind.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local `view` is reused for each lookup. Each listener is attached to the uncast view,
   * while the cast result goes into the field. If any id is missing from the inflated layout,
   * findRequiredView fails with the quoted description, so the layout must contain every id listed
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // The description names both the field and the method because this one view serves both. It is
    // only used in the error text if the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'showPassword'");
    target.mIvEye = finder.castView(view, R.id.iv_eye, "field 'mIvEye'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. A double tap on an eye
    // icon, the code button or the register button therefore reaches the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'");
    target.mEtPwdConfirm = finder.castView(view, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'");
    view = finder.findRequiredView(source, R.id.iv_eye_confirm, "field 'mIvEyeConfirm' and method 'showConfirmPassword'");
    target.mIvEyeConfirm = finder.castView(view, R.id.iv_eye_confirm, "field 'mIvEyeConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showConfirmPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'sendCodeVerify'");
    target.mBtnCode = finder.castView(view, R.id.btn_code, "field 'mBtnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCodeVerify();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'on111Register'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.on111Register();
      }
    });
    view = finder.findRequiredView(source, R.id.rg_user_type, "field 'mRgUserType'");
    target.mRgUserType = finder.castView(view, R.id.rg_user_type, "field 'mRgUserType'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinnerCompat'");
    target.mSpinnerCompat = finder.castView(view, R.id.spinner, "field 'mSpinnerCompat'");
    view = finder.findRequiredView(source, R.id.ll_teacher_class, "field 'mLlTeacherClass'");
    target.mLlTeacherClass = finder.castView(view, R.id.ll_teacher_class, "field 'mLlTeacherClass'");
    view = finder.findRequiredView(source, R.id.user_protocol, "field 'protocol' and method 'protocolClick'");
    target.protocol = finder.castView(view, R.id.user_protocol, "field 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.protocolClick();
      }
    });
  }

  /**
   * Every field set in bind is nulled here, including the four with listeners. Code that runs
   * after unbind and touches these fields will get null.
   */
  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtUserName = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mEtPwdConfirm = null;
    target.mIvEyeConfirm = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mBtnRegister = null;
    target.mRgUserType = null;
    target.mSpinnerCompat = null;
    target.mLlTeacherClass = null;
    target.protocol = null;
  }
}
