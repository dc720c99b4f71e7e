/*
 * Runs the registration form. It validates phone, verification code, password and real name, then
 * hands them to a RegisterController together with the role and subject from the host activity's
 * intent, and waits for its listener. Requesting a code calls the API service directly with type
 * "REG". On success that path disables the code button and starts a 60-second countdown that
 * re-enables it. A registration with status "0000" saves the user info and password, stops the
 * countdown and, after one second, opens the home screen in a fresh task. onDestroyView cancels
 * the timer and the pending navigation.
 */
package com.zalletia.ehomework.fragment.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.register.RegisterController;
import com.zalletia.ehomework.ui.HomeActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注册页面 - sprint4
 *
 */
public class RegisterFragmentSprint4 extends BaseFragment {
    public static RegisterFragmentSprint4 newInstance() {
        return new RegisterFragmentSprint4();
    }

    @Bind(R.id.btn_register)
    public Button _btnRegister;
    @Bind(R.id.btn_getValidCode)
    public Button _btnValidCode;
    @Bind(R.id.et_phone)
    public EditText _phone;
    @Bind(R.id.et_validCode)
    public EditText _validCode;
    @Bind(R.id.et_pwd)
    public EditText _pwd;
    @Bind(R.id.et_realName)
    public EditText _realName;
    @Bind(R.id.et_invitCode)
    public EditText _invitCode;
    @Bind(R.id.iv_eye)
    ImageView ivEye;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_sprint4;
    }

    /**
     * Both come from the host activity's intent in onCreate and are null when those extras are
     * absent; they are passed to the controller unchanged.
     */
    protected String _role;
    protected String _subject;

    // 倒计时方法
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer runs 60000 ms in 1000 ms ticks, and millisUntilFinished / 1000 gives whole
            // seconds, so 45300 ms shows as 45.
            _btnValidCode.setText(String.format(getString(R.string.send_code_down_count_tips), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button that the success path of getValidCode
            // disabled.
            _btnValidCode.setText(R.string.send_code);
            _btnValidCode.setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read from the host activity rather than from fragment arguments, and
        // newInstance sets no arguments, so the activity's launch intent is the only source.
        Intent intent = getActivity().getIntent();
        _role = intent.getStringExtra("role");
        _subject = intent.getStringExtra("subject");
    }

    /**
     * 注册按钮事件
     */
    @OnClick(R.id.btn_register)
    public void register() {
        // Checks run in form order and return at the first problem, so a tap shows at most one
        // toast.
        if (StringHelper.isPhoneEditTextInvalid(_phone)) {
            ToastHelper.showConfirm(getActivity(), "手机号码不合法，请重新输入");
            return;
        }

        String phone = StringHelper.getEditTextContent(_phone);

        if (StringHelper.isEditTextEmpty(_validCode)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_code_empty));
            return;
        }

        // This holds the verification code field's text, and it is what the controller receives as
        // validCode.
        String validPhone = StringHelper.getEditTextContent(_validCode);

        if (StringHelper.isEditTextEmpty(_pwd)) {
            ToastHelper.showConfirm(getActivity(), "密码不能为空");
            return;
        }

        String pwd = StringHelper.getEditTextContent(_pwd);

        if (StringHelper.isEditTextEmpty(_realName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_user_name_empty));
            return;
        }

        String realName = StringHelper.getEditTextContent(_realName);
        // The invite code has no emptiness check, so an empty value is sent as is.
        String inviteCode = StringHelper.getEditTextContent(_invitCode);


        // 注册操作
        ProgressDialogHelper.showProgress(getContext());

        // The controller is created once and reused; its public fields are overwritten on every
        // tap, so a retry sends the latest form values.
        if (null == mRegisterController) {
            mRegisterController = new RegisterController(mRegisterAccountUiListener);
        }

        mRegisterController.phone = phone;
        mRegisterController.validCode = validPhone;
        mRegisterController.pwd = pwd;
        mRegisterController.realName = realName;
        mRegisterController.inviteCode = inviteCode;
        mRegisterController.userType = _role;
        mRegisterController.teachSubject = _subject;

        // 禁用注册按钮
        _btnRegister.setEnabled(false);
        // The register button stays disabled until a listener callback re-enables it, which blocks
        // duplicate submissions while the request is pending.
        mRegisterController.register();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_getValidCode)
    public void getValidCode() {
        // Requesting a code needs only a valid phone; the check matches the one in register, but
        // the message shown is the empty-phone text.
        if (StringHelper.isPhoneEditTextInvalid(_phone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_empty));
            return;
        }

        ProgressDialogHelper.showProgress(getContext());
        String phone = StringHelper.getEditTextContent(_phone);
        // Both callback paths dismiss the progress dialog shown just above.
        AppApplication.getAppApiService().getValidCodeByType(phone, "REG", new Callback<BaseModel>() {
            @Override
            public void success(BaseModel bm, Response response) {
                ProgressDialogHelper.dismissProgress();
                // A delivered response can still report failure through isSuccess; its desc text
                // is shown and the code button stays enabled.
                if (!bm.isSuccess()) {
                    // 发送验证码失败
                    ToastHelper.showAlert(getActivity(), bm.desc);
                } else {
                    // 发送验证码成功
                    ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_success);
                    // The button must be disabled before the timer starts, because only onFinish
                    // re-enables it.
                    _btnValidCode.setEnabled(false);

                    // 启动倒计时
                    mCountDownTimer.start();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressDialogHelper.dismissProgress();
                ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_fail);
            }
        });
    }

    /**
     * Stays null until the first tap that passes validation.
     */
    private RegisterController mRegisterController;

    /**
     * Both callbacks re-enable the register button and dismiss the progress dialog, undoing what
     * register set up before calling the controller.
     */
    private UiDisplayListener<UserLoginModel> mRegisterAccountUiListener = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            UserLoginModel mData = data;

            // 启用注册按钮
            _btnRegister.setEnabled(true);
            ProgressDialogHelper.dismissProgress();

            if (mData != null) {
                // Only status "0000" counts as success; any other status, or a null model, shows
                // the generic failure alert.
                if ("0000".equals(mData.status)) {
                    // 保存登录信息
                    saveUserInfo(data.data);

                    // 将密码存储到SP中
                    if (StringHelper.notEmpty(StringHelper.getEditTextContent(_pwd))) {
                        // The password is re-read from the field at callback time, and an empty
                        // field stores an empty string under "loginPassword".
                        mSharedPreferencesHelper.putString("loginPassword", StringHelper.getEditTextContent(_pwd));
                    } else {
                        mSharedPreferencesHelper.putString("loginPassword", "");
                    }

                    // 如果倒计时还没结束，则停止倒计时
                    mCountDownTimer.cancel();

                    // 跳转到首页
                    mHandler.postDelayed(mRun, 1000);
                } else {
                    ToastHelper.showAlert(getActivity(), R.string.toast_register_fail);
                }
            } else {
                // 注册失败，显示失败提示
                ToastHelper.showAlert(getActivity(), R.string.toast_register_fail);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            // 启用注册按钮
            _btnRegister.setEnabled(true);
            // 注册失败，显示失败提示
            ToastHelper.showAlert(getActivity(), R.string.toast_register_fail);
        }
    };

    /**
     * Handler and runnable are fields, so onDestroyView can remove exactly the callback that the
     * success path posted.
     */
    private Handler mHandler = new Handler();
    private Runnable mRun = new Runnable() {
        @Override
        public void run() {
            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the home screen
            // does not return to registration.
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from touching _btnValidCode after the view is gone,
        // and removing mRun stops the delayed navigation.
        mCountDownTimer.cancel();
        mHandler.removeCallbacks(mRun);
        super.onDestroyView();
    }

    @OnClick(R.id.iv_eye)
    void showPwd(){
        // Delegates to togglePwd from the base class, passing the password field together with the
        // eye icon.
        togglePwd(_pwd, ivEye);
    }
}
