/*
 * Resets a password by phone number. The user first requests a verification code, then submits the
 * phone number, code and new password. Inputs are checked before each request. Requesting a code
 * disables the code button and starts a 60-second countdown, which the code listener resets if
 * sending fails. Each network controller is created lazily on first use and reports to its own
 * listener. Each listener dismisses the progress dialog shown before its call. onDestroy stops the
 * countdown and detaches both listeners.
 */
package com.zalletia.ehomework.fragment;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.PasswordIdentifyingCodeController;
import com.zalletia.ehomework.network.controller.account.SetPasswordController;
import com.zalletia.ehomework.param.SetPasswordParam;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class ForgetPasswordFragment extends BaseFragment {

    @Bind(R.id.et_phone)
    EditText mEtPhone;

    @Bind(R.id.et_code)
    EditText mEtCode;

    @Bind(R.id.et_pwd)
    EditText mEtPwd;

    @Bind(R.id.btn_code)
    AppCompatButton mBtnCode;

    @Bind(R.id.iv_eye)
    ImageView ivEye;

    private PasswordIdentifyingCodeController mPasswordIdentifyingCodeController;
    private SetPasswordController mSetPasswordController;


    /**
     * Runs for 60000 ms and ticks every 1000 ms. onTick shows whole seconds left by integer
     * division, so 59400 ms displays 59. onFinish restores the label and re-enables the button.
     * The listeners also call onFinish directly to restore it early.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnCode.setText(String.format(getString(R.string.send_code_down_count_tips), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mBtnCode.setText(R.string.send_code);
            mBtnCode.setEnabled(true);
        }
    };

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget_password;
    }

    /**
     * Disables the button and starts the countdown before the request goes out. This blocks repeat
     * requests during the 60 seconds whatever the response turns out to be.
     */
    @OnClick(R.id.btn_code)
    void sendCodeVerify() {
        if (checkPhoneInput()) {
            mBtnCode.setEnabled(false);
            mCountDownTimer.start();


            // The controller is built on the first click and reused afterwards, always reporting
            // to mIdentifyingCodeUiListener.
            if (mPasswordIdentifyingCodeController == null) {
                mPasswordIdentifyingCodeController
                        = new PasswordIdentifyingCodeController(mIdentifyingCodeUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            mPasswordIdentifyingCodeController.sendPhoneIdentifyingCode(StringHelper.getEditTextContent(mEtPhone));
        }

    }

    /**
     * Rejects an empty number and an invalid number, each with its own toast. It returns true only
     * when both checks pass.
     */
    private boolean checkPhoneInput() {
        if (StringHelper.isEditTextEmpty(mEtPhone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_empty));
            return false;
        } else if (StringHelper.isPhoneEditTextInvalid(mEtPhone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_error));
            return false;
        }
        return true;
    }

    /**
     * Only checks that a code was entered; its format is left to the server.
     */
    private boolean checkCodeInput() {
        if (StringHelper.isEditTextEmpty(mEtCode)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_code_empty));
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order phone, code, password and stop at the first failure, so at most one
     * toast is shown per tap.
     */
    @OnClick(R.id.btn_save)
    void onSavePassword() {
        if (!checkPhoneInput()) {
            return;
        }

        if (!checkCodeInput()) {
            return;
        }

        if (!checkInputPwd()) {
            return;
        }
        if (mSetPasswordController == null) {
            mSetPasswordController = new SetPasswordController(mSetPasswordUiListener);
        }
        ProgressDialogHelper.showProgress(getActivity());
        mSetPasswordController.setPassword(getParam());
    }

    /**
     * Copies the raw text of the code, password and phone fields into the request parameter
     * without further checks.
     */
    public SetPasswordParam getParam() {
        SetPasswordParam param = new SetPasswordParam();
        param.editCode = StringHelper.getEditTextContent(mEtCode);
        param.password = StringHelper.getEditTextContent(mEtPwd);
        param.mobilePhone = StringHelper.getEditTextContent(mEtPhone);
        return param;
    }

    /**
     * Requires at least 6 characters: "abc12" (5) is rejected with the length toast, "abc123"
     * passes. No upper bound is checked.
     */
    private boolean checkInputPwd() {
        if (StringHelper.isEditTextEmpty(mEtPwd)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_empty));
            return false;
        } else if (StringHelper.getEditTextContent(mEtPwd).length() < 6) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_limit_length));
            return false;
        }
        return true;
    }

    /**
     * A "0000" status counts as success and shows a toast. Any other status resets the countdown
     * without a message. A null response or a network failure shows the failure toast and also
     * resets the countdown.
     */
    private UiDisplayListener<BaseModel> mIdentifyingCodeUiListener = new UiDisplayListener<BaseModel>() {

        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                if ("0000".equals(data.status)) {
                    ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_success);
                } else {
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                    // restore the button text and re-enable it at once.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                    }
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_fail);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_fail);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        }
    };

    /**
     * On status "0000" it confirms and finishes the hosting activity. Any other status shows the
     * server's desc text. A null response and a network failure both show the generic failure
     * toast.
     */
    private UiDisplayListener<BaseModel> mSetPasswordUiListener = new UiDisplayListener<BaseModel>() {

        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                if ("0000".equals(data.status)) {
                    ToastHelper.showAlert(getActivity(), R.string.toast_set_password_success);
                    getActivity().finish();
                } else {
                    ToastHelper.showAlert(getActivity(), data.desc);
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_set_password_fail);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getActivity(), R.string.toast_set_password_fail);
        }
    };

    /**
     * Cancelling the timer stops later ticks from writing to the button. Clearing each
     * controller's listener means late responses no longer call back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mSetPasswordController != null) {
            mSetPasswordController.setUiDisplayListener(null);
        }

        if (mPasswordIdentifyingCodeController != null) {
            mPasswordIdentifyingCodeController.setUiDisplayListener(null);
        }
    }

    /**
     * Page start here pairs with page end in onPause, both keyed by TAG, so analytics time only
     * the visible period.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Delegates to the base class's togglePwd, passing the password field and the eye icon it
     * updates.
     */
    @OnClick(R.id.iv_eye)
    void showPassword() {
        togglePwd(mEtPwd, ivEye);
    }
}
