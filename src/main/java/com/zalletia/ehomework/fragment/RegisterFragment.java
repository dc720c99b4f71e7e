/*
 * Shows an account registration form and drives the two server calls behind it: sending a phone
 * verification code and registering the account. Button clicks go first through checkInput or
 * checkPhoneInput, then disable the clicked button, show a progress dialog and hand a request to a
 * controller. The controllers are created lazily and report back through the two UiDisplayListener
 * fields, which dismiss the dialog and restore the buttons. The code button is also driven by a
 * 60-second CountDownTimer that the code listener cuts short on any failure. On a successful
 * registration, the fragment records whether the user is a teacher, then opens the teacher or
 * student profile-setting screen and finishes its host activity.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.PhoneIdentifyingCodeController;
import com.zalletia.ehomework.network.controller.account.RegisterAccountController;
import com.zalletia.ehomework.param.RegisterAccountParam;
import com.zalletia.ehomework.ui.WebViewActivity;
import com.zalletia.ehomework.ui.student.StudentProfileSettingActivity;
import com.zalletia.ehomework.ui.teacher.TeacherProfileSettingActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class RegisterFragment extends BaseFragment {
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.iv_eye)
    ImageView mIvEye;
    @Bind(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @Bind(R.id.iv_eye_confirm)
    ImageView mIvEyeConfirm;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_code)
    AppCompatButton mBtnCode;
    @Bind(R.id.btn_register)
    AppCompatButton mBtnRegister;
    @Bind(R.id.rg_user_type)
    RadioGroup mRgUserType;
    @Bind(R.id.spinner)
    Spinner mSpinnerCompat;
    @Bind(R.id.ll_teacher_class)
    LinearLayout mLlTeacherClass;
    @Bind(R.id.user_protocol)
    AppCompatTextView protocol;//用户协议

    /**
     * Both controllers stay null until the first click that needs them. After that, one instance
     * is reused for every later request.
     */
    private PhoneIdentifyingCodeController mPhoneIdentifyingCodeController;
    private RegisterAccountController mRegisterAccountController;
    /**
     * Index of the chosen teacher subject in the spinner. It starts at 0 and only changes when an
     * item is selected, so it is also used as an index into classPYNames.
     */
    private int mTeacherClassPosition;
    private String[] classPYNames;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment instance. getRegisterParam reads it by spinner position, so its
        // entries are expected to line up index by index with the teacher_class array shown in the
        // spinner.
        classPYNames = getResources().getStringArray(R.array.teacher_class_ping_yin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // The spinner lists the teacher_class strings. Only the selected position is kept, and the
        // value actually sent comes from classPYNames at that position.
        mSpinnerCompat.setAdapter(new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, getResources().getStringArray(R.array.teacher_class)));
        mSpinnerCompat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mTeacherClassPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mRgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Receives true exactly when the student button becomes checked, so the teacher
                // subject row follows the selected user type.
                ViewHelper.setGone(mLlTeacherClass, checkedId == R.id.rb_student);
            }
        });

        //用户协议
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A View keeps a single click listener. This one and the binder's protocolClick
                // listener replace each other, and whichever is set last is the one that runs.
                // Here the agreement page URL is passed as the "url" extra with request code 0.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.agreement-site.example/regist_agreement.htm");
                startActivityForResult(intent, 0);
            }
        });
    }

    @OnClick(R.id.user_protocol)
    public void protocolClick(){
        Log.i("info", "protocolClick: ");
    }

    /**
     * 注册
     */
    @OnClick(R.id.btn_register)
    public void on111Register() {
        // Nothing is sent unless every field passes checkInput. The button is disabled before the
        // request and re-enabled only in the register listener's callbacks, which blocks duplicate
        // submissions while one is in flight.
        if (checkInput()) {
            mBtnRegister.setEnabled(false);
            if (mRegisterAccountController == null) {
                mRegisterAccountController = new RegisterAccountController(mRegisterAccountUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            mRegisterAccountController.registerAccount(getRegisterParam());
        }
    }

    private RegisterAccountParam getRegisterParam() {
        RegisterAccountParam param = new RegisterAccountParam();
        param.loginName = StringHelper.getEditTextContent(mEtAccount);
        param.mobilePhone = StringHelper.getEditTextContent(mEtPhone);
        param.editCode = StringHelper.getEditTextContent(mEtCode);
        param.password = StringHelper.getEditTextContent(mEtPwd);
        // Any state other than the teacher button, including nothing checked (id -1), yields "S".
        param.userType = mRgUserType.getCheckedRadioButtonId() == R.id.rb_teacher ? "T" : "S";
        // 如果是学生注册，学科默认为null
        if (mRgUserType.getCheckedRadioButtonId() == R.id.rb_teacher) {
            // The bounds check keeps a spinner position beyond the pinyin array from throwing. In
            // that case this method leaves teachSubject unset. For example, position 3 with a
            // 3-entry array sets nothing.
            if (classPYNames != null && classPYNames.length > mTeacherClassPosition) {
                param.teachSubject = classPYNames[mTeacherClassPosition];
            }
        } else {
            // Students get the four-letter string "null", not a null reference.
            param.teachSubject = "null";
        }
        param.userName = StringHelper.getEditTextContent(mEtUserName);
        return param;
    }

    /**
     * 检查手机号码
     */
    private boolean checkPhoneInput() {
        // Shows a toast for the first problem found: an empty phone field first, then an invalid
        // number. It returns true only when neither applies.
        boolean flag = false;
        if (StringHelper.isEditTextEmpty(mEtPhone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_empty));
        } else if (StringHelper.isPhoneEditTextInvalid(mEtPhone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_error));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        boolean flag = false;
        // Checks run in a fixed order and stop at the first failure, which shows its own toast:
        // account, user name, password, confirmation, password length, code, password match, and
        // finally the phone number. For example, a 5-character password that also mismatches only
        // reports the length.
        if (StringHelper.isEditTextEmpty(mEtAccount)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_account_empty));
        } else if (StringHelper.isEditTextEmpty(mEtUserName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_user_name_empty));
        } else if (StringHelper.isEditTextEmpty(mEtPwd)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_empty));
        } else if (StringHelper.isEditTextEmpty(mEtPwdConfirm)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_empty));
        } else if (StringHelper.getEditTextContent(mEtPwd).length() < 6) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_limit_length));
        } else if (StringHelper.isEditTextEmpty(mEtCode)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_code_empty));
        } else if (!StringHelper.getEditTextContent(mEtPwd).equals(StringHelper.getEditTextContent(mEtPwdConfirm))) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_pwd_confirm_error));
        } else {
            flag = checkPhoneInput();
        }
        return flag;
    }

    /**
     * 显示密码
     */
    @OnClick(R.id.iv_eye)
    void showPassword() {
        // Switches the field to visible-password input and shows the selected eye icon. Nothing in
        // this class switches it back.
        mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mIvEye.setImageResource(R.drawable.ic_login_pwd_eye_selected);
    }

    /**
     * 显示确认密码
     */
    @OnClick(R.id.iv_eye_confirm)
    void showConfirmPassword() {
        mEtPwdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mIvEyeConfirm.setImageResource(R.drawable.ic_login_pwd_eye_selected);
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.btn_code)
    void sendCodeVerify() {
        if (checkPhoneInput()) {
            // The timer starts before the request goes out, so the button shows the countdown at
            // once. The listener below stops the timer again if sending fails.
            mBtnCode.setEnabled(false);
            mCountDownTimer.start();
            if (mPhoneIdentifyingCodeController == null) {
                mPhoneIdentifyingCodeController = new PhoneIdentifyingCodeController(mIdentifyingCodeUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            mPhoneIdentifyingCodeController.sendPhoneIdentifyingCode(StringHelper.getEditTextContent(mEtPhone));
        }
    }

    /**
     * Runs 60 seconds with a tick every second. The instance is created with the fragment, so
     * every send reuses this one timer and start restarts it from 60.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds remaining. For example, 59000 ms becomes 59,
            // and 58990 ms is truncated to 58.
            mBtnCode.setText(String.format(getString(R.string.send_code_down_count_tips), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mBtnCode.setText(R.string.send_code);
            mBtnCode.setEnabled(true);
        }
    };

    private UiDisplayListener<BaseModel> mIdentifyingCodeUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            // Status "0000" counts as sent. Any other status, or a null body, resets the button.
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                if ("0000".equals(data.status)) {
                    ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_success);
                } else {
                    // Calling onFinish directly restores the button's label and enables it. cancel
                    // then stops further ticks from overwriting that label.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.onFinish();
                        mCountDownTimer.cancel();
                    }
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_fail);
                if (mCountDownTimer != null) {
                    mCountDownTimer.onFinish();
                    mCountDownTimer.cancel();
                }
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            // A transport failure gets the same reset as a failed status, plus a failure toast.
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_fail);
            if (mCountDownTimer != null) {
                mCountDownTimer.onFinish();
                mCountDownTimer.cancel();
            }
        }
    };

    private UiDisplayListener<BaseModel> mRegisterAccountUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            // Re-enabled on every outcome, so the user can retry. A non-"0000" status only
            // dismisses the dialog and re-enables the button, with no toast.
            mBtnRegister.setEnabled(true);
            if (data != null) {
                if ("0000".equals(data.status)) {
                    // The flag is saved before navigating away. Its value is taken from the radio
                    // group at response time, not at submit time.
                    mSharedPreferencesHelper.putBoolean("isTeacherLogin", mRgUserType.getCheckedRadioButtonId() == R.id.rb_teacher);
                    ToastHelper.showAlert(getActivity(), R.string.toast_register_success);
                    getActivity().setResult(Activity.RESULT_OK);
                    // Starts the profile-setting screen matching the checked type. RESULT_OK is
                    // set on the host first, and the host is then finished so back navigation
                    // skips the form.
                    startActivity(new Intent(getActivity(), mRgUserType.getCheckedRadioButtonId() == R.id.rb_teacher ? TeacherProfileSettingActivity.class : StudentProfileSettingActivity.class));
                    getActivity().finish();
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_register_fail);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            mBtnRegister.setEnabled(true);
            ToastHelper.showAlert(getActivity(), R.string.toast_register_fail);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would write to mBtnCode after the fragment is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Passes null to each controller that was created, so later responses are not delivered to
        // this fragment's listeners.
        if (mPhoneIdentifyingCodeController != null) {
            mPhoneIdentifyingCodeController.setUiDisplayListener(null);
        }
        if (mRegisterAccountController != null) {
            mRegisterAccountController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start and end to MobclickAgent under the inherited TAG, paired with
        // onPause.
        MobclickAgent.onPageStart(TAG);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
