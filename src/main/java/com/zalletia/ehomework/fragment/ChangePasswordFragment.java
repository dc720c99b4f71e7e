/*
 * Lets the user change their password. onSavePassword runs checkInput, and only when every check
 * passes does it show a progress dialog, disable the save button and send the old and new
 * passwords through a ChangePasswordController that is created on first use. The controller
 * reports back through mChangePasswordUiListener, which dismisses the dialog and re-enables the
 * button on every path. A response with status "0000" shows a success toast and finishes the host
 * activity. onDestroy hands the controller a null listener, and onResume and onPause bracket the
 * screen for page analytics.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.ChangePasswordController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class ChangePasswordFragment extends BaseFragment {
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @Bind(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @Bind(R.id.btn_save)
    AppCompatButton mBtnSave;

    private ChangePasswordController mChangePasswordController;
    @Bind(R.id.iv_eye)
    ImageView ivEye;
    @Bind(R.id.iv_old_eye)
    ImageView ivOldEye;
    /**
     * Both callbacks first undo what onSavePassword set up (dialog shown, button disabled), so the
     * button is usable again whatever the outcome.
     */
    private UiDisplayListener<BaseModel> mChangePasswordUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            mBtnSave.setEnabled(true);
            // A null body is treated as failure and shows the fail toast, while a body with status
            // "0000" closes the screen.
            if (data != null) {
                if ("0000".equals(data.status)) {
                    ToastHelper.showAlert(getActivity(), R.string.toast_change_password_success);
                    getActivity().finish();
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_change_password_fail);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            mBtnSave.setEnabled(true);
            ToastHelper.showAlert(getActivity(), R.string.toast_change_password_fail);
        }
    };

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_password;
    }

    @OnClick(R.id.btn_save)
    void onSavePassword() {
        if (checkInput()) {
            // The controller is built on the first valid save and then reused, so every later save
            // reports to the same listener.
            if (mChangePasswordController == null) {
                mChangePasswordController = new ChangePasswordController(mChangePasswordUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            // Disabling the button stops a second tap from sending a duplicate request while one
            // is pending, and the listener turns it back on.
            mBtnSave.setEnabled(false);
            // Only the old and the new password are sent, in that order; the confirmation field is
            // compared locally and never sent.
            mChangePasswordController.changePassword(StringHelper.getEditTextContent(mEtOldPwd),
                    StringHelper.getEditTextContent(mEtPwd));
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, whose message is the only one
     * shown. For example, an empty old password together with a 3-character new password reports
     * only the empty old password. The new password must be at least 6 characters long, as
     * returned by getEditTextContent, and must equal the confirmation exactly.
     */
    private boolean checkInput() {
        boolean flag = false;
        if (StringHelper.isEditTextEmpty(mEtOldPwd)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_old_pwd_empty));
        } else if (StringHelper.isEditTextEmpty(mEtPwd)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_new_pwd_empty));
        } else if (StringHelper.getEditTextContent(mEtPwd).length() < 6) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_limit_length));
        } else if (!StringHelper.getEditTextContent(mEtPwd).equals(StringHelper.getEditTextContent(mEtPwdConfirm))) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_confirm_error));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gives the controller a null listener once the fragment is destroyed, so the callback
        // that touches mBtnSave and getActivity() is no longer the registered one.
        if (mChangePasswordController != null) {
            mChangePasswordController.setUiDisplayListener(null);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so each visible stretch of this screen
        // is reported under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Each eye icon passes its own field and icon to the inherited togglePwd, so the new and old
     * password fields toggle independently; the confirmation field has no toggle.
     */
    @OnClick(R.id.iv_eye)
    void showPwd() {
        togglePwd(mEtPwd, ivEye);
    }
    @OnClick(R.id.iv_old_eye)
    void showOldEye() {
        togglePwd(mEtOldPwd, ivOldEye);
    }

}
