/*
 * Login screen. It prefills the account and password fields from saved preferences and logs in at
 * once when both are stored. onLogin validates the input and sends the credentials through a
 * LoginAccountController, whose results arrive at mLoginAccountUiListener. On success it saves the
 * user info and the entered credentials, opens the home screen and finishes the host activity; on
 * failure it re-enables the button and shows a toast. The register and forgot-password links start
 * other activities, and an OK result from registration also finishes the host activity.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.LoginAccountController;
import com.zalletia.ehomework.ui.ForgetPasswordActivity;
import com.zalletia.ehomework.ui.register.ChoiceUserRolerActivity;
import com.zalletia.ehomework.utils.OpenActivityHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment {
    String host;

    private LoginAccountController mLoginAccountController;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @Bind(R.id.iv_eye)
    ImageView mIvEye;
    int times = 0;

    public LoginFragment() {

    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keys "loginName" and "loginPassword" are the ones written after a successful login,
        // so an earlier success prefills both fields here.
        String loginName = mSharedPreferencesHelper.getString("loginName");
        if (StringHelper.notEmpty(loginName)) {
            mEtAccount.setText(loginName);
        }
        String loginPassword = mSharedPreferencesHelper.getString("loginPassword");
        if (StringHelper.notEmpty(loginPassword)) {
            mEtPwd.setText(loginPassword);
        }

        // auto login when both saved credentials are present
        if (StringHelper.notEmpty(loginName) && StringHelper.notEmpty(loginPassword)) {
            // Auto login still goes through the input checks in onLogin. For example, a saved
            // five-character password shows the length toast instead of sending a request.
            onLogin();
        }

    }

    @OnClick(R.id.iv_eye)
    void showPassword() {
        togglePwd(mEtPwd, mIvEye);
    }

    @OnClick(R.id.btn_login)
    void onLogin() {
        if (isCheckInput()) {
            // The button stays disabled until one of the listener callbacks re-enables it, so no
            // second request is sent while one is pending.
            mBtnLogin.setEnabled(false);
            if (mLoginAccountController == null)
                mLoginAccountController = new LoginAccountController(mLoginAccountUiListener);
            ProgressDialogHelper.showProgress(getActivity());
            mLoginAccountController.onLoginAccount(StringHelper.getEditTextContent(mEtAccount), StringHelper.getEditTextContent(mEtPwd));
        }
    }

    private boolean isCheckInput() {
        // The checks run in order and stop at the first problem: empty account, then empty
        // password, then a password under six characters. A five-character password passes the
        // first two checks and fails the third, so only the length toast appears.
        boolean isCheck = false;
        String toastMessage = "";
        if (StringHelper.isEditTextEmpty(mEtAccount)) {
            toastMessage = getActivity().getString(R.string.toast_account_phone_empty);
        } else if (StringHelper.isEditTextEmpty(mEtPwd)) {
            toastMessage = getActivity().getString(R.string.toast_account_pwd_empty);
        } else if (StringHelper.getEditTextContent(mEtPwd).length() < 6) {
            toastMessage = getActivity().getString(R.string.toast_account_pwd_limit_length);
        } else isCheck = true;
        if (!isCheck)
            ToastHelper.showConfirm(getActivity(), toastMessage);
        return isCheck;
    }

    @OnClick(R.id.tv_register)
    void onRegister() {
        Intent intent = new Intent(getActivity(), ChoiceUserRolerActivity.class);
        // Request code 0 is the one onActivityResult matches.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.iv_logo)
    void changeServer() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK finishes the hosting activity; every result is then
        // passed on to the superclass.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_forget_pwd)
    void onForgetPassword() {
        startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
    }

    private UiDisplayListener<UserLoginModel> mLoginAccountUiListener = new UiDisplayListener<UserLoginModel>() {

        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            ProgressDialogHelper.dismissProgress();
            mBtnLogin.setEnabled(true);
            if (data != null) {
                // Only status "0000" with a non-null body is a success; otherwise the server's
                // desc text is shown in the toast.
                if ("0000".equals(data.status) && data.data != null) {
                    saveUserInfo(data.data);

                    // Stores the current field contents, or an empty string when a field is blank.
                    // The next onActivityCreated reads them back and auto-logs in only if both are
                    // non-empty.
                    if (StringHelper.notEmpty(StringHelper.getEditTextContent(mEtPwd)))
                        mSharedPreferencesHelper.putString("loginPassword", StringHelper.getEditTextContent(mEtPwd));
                    else
                        mSharedPreferencesHelper.putString("loginPassword", "");

                    if (StringHelper.notEmpty(StringHelper.getEditTextContent(mEtAccount)))
                        mSharedPreferencesHelper.putString("loginName", StringHelper.getEditTextContent(mEtAccount));
                    else
                        mSharedPreferencesHelper.putString("loginName", "");

                    OpenActivityHelper.openHomeActivity(getContext());
                    getActivity().finish();
                } else {
                    ToastHelper.showAlert(getActivity(), data.desc);
                }
            } else
                ToastHelper.showAlert(getActivity(), R.string.toast_login_fail);
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            mBtnLogin.setEnabled(true);
            ToastHelper.showAlert(getActivity(), R.string.toast_login_fail);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller exists only after a login attempt, so it may be null; when it exists, its
        // listener is replaced with null.
        if (mLoginAccountController != null)
            mLoginAccountController.setUiDisplayListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so Umeng analytics records this page's visible span
        // under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
