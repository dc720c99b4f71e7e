/*
 * Lets a user change the bound phone number: first request a verification code for the entered
 * number, then submit the number together with the code. Both buttons validate the input first.
 * The code button also starts a 60-second countdown that keeps it disabled, and the countdown ends
 * early when the code request fails. Each call goes through a controller created on first use, and
 * its listener reports back. On status "0000" the new number is saved to shared preferences and
 * the activity closes. onDestroy detaches both listeners and cancels the timer.
 */
package com.zalletia.ehomework.fragment;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BindPhoneCodeController;
import com.zalletia.ehomework.network.controller.BindPhoneNumberController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class ChangeBindPhoneNumberFragment extends BaseFragment {

    public static ChangeBindPhoneNumberFragment newInstance(){
        return new ChangeBindPhoneNumberFragment();
    }

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_code)
    AppCompatButton mBtnCode;
    @Bind(R.id.btn_commit)
    AppCompatButton mBtnCommit;

    private BindPhoneCodeController mBindPhoneCodeController;
    private BindPhoneNumberController mBindPhoneNumberController;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_bind_phone;
    }

    @OnClick(R.id.btn_commit)
    public void onCommit(){
        if(checkInput()) {
            // Commit stays disabled while a request is in flight; both listener callbacks enable
            // it again.
            mBtnCommit.setEnabled(false);

            // Created on the first submission and reused after that.
            if (mBindPhoneNumberController == null) {
                mBindPhoneNumberController = new BindPhoneNumberController(mChangeBindPhoneNumberUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            mBindPhoneNumberController.changeBindPhoneNumber(StringHelper.getEditTextContent(mEtPhone), StringHelper.getEditTextContent(mEtCode));
        }
    }

    private UiDisplayListener<BaseModel> mChangeBindPhoneNumberUiListener = new UiDisplayListener<BaseModel>() {

        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            mBtnCommit.setEnabled(true);

            if(data != null) {
                // Only status "0000" saves the number and finishes. Any other status shows no
                // message and leaves the screen open.
                if("0000".equalsIgnoreCase(data.status)) {
                    mSharedPreferencesHelper.putString("phone", StringHelper.getEditTextContent(mEtPhone));
                    ToastHelper.showAlert(getActivity(), R.string.toast_change_bind_phone_success);
                    getActivity().finish();
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_change_bind_phone_fail);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            mBtnCommit.setEnabled(true);
            // Shows the error's localized message instead of a fixed string.
            ToastHelper.showAlert(getActivity(), retrofitError.getLocalizedMessage());
        }
    };

    /**
     * The code is checked before the phone, so only the first problem found is shown.
     */
    private boolean checkInput() {
        if(StringHelper.isEditTextEmpty(mEtCode)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_code_empty));
            return false;
        }
        return checkPhoneInput();
    }

    /**
     * An empty number is rejected before the format check. The code button uses this check alone
     * because no code is needed yet.
     */
    private boolean checkPhoneInput() {
        if(StringHelper.isEditTextEmpty(mEtPhone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_empty));
            return false;
        } else if(StringHelper.isPhoneEditTextInvalid(mEtPhone)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_account_phone_error));
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_code)
    void sendCodeVerify(){
        if (checkPhoneInput()) {
            // The button is disabled and the countdown started before the request, so it cannot be
            // pressed again while waiting; the failure paths restore it early.
            mBtnCode.setEnabled(false);
            mCountDownTimer.start();

            if(mBindPhoneCodeController == null) {
                mBindPhoneCodeController = new BindPhoneCodeController(mIdentifyingCodeUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            mBindPhoneCodeController.getBindPhoneCode(StringHelper.getEditTextContent(mEtPhone), "CMP");
        }
    }

    /**
     * Runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds left, so 59500 ms
     * displays as 59.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            mBtnCode.setText(String.format(getString(R.string.send_code_down_count_tips), millisUntilFinished/1000));
        }
        public void onFinish() {
            mBtnCode.setText(R.string.send_code);
            mBtnCode.setEnabled(true);
        }
    };

    private UiDisplayListener<BaseModel> mIdentifyingCodeUiListener = new UiDisplayListener<BaseModel>() {

        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            if(data != null) {
                if("0000".equals(data.status)) {
                    ToastHelper.showAlert(getActivity(), R.string.toast_send_identify_code_success);
                } else if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    // cancel does not call onFinish, so it is called directly to restore the
                    // button text and enable the button.
                    mCountDownTimer.onFinish();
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mBindPhoneCodeController != null) {
            // Clears the listeners held by the controllers, so a response arriving after
            // destruction does not reach code that uses this fragment's views.
            mBindPhoneCodeController.setUiDisplayListener(null);
        }

        if(mBindPhoneNumberController != null) {
            mBindPhoneNumberController.setUiDisplayListener(null);
        }

        if (mCountDownTimer != null) {
            // Stops ticks that would otherwise keep updating the button text.
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here is paired with onPageEnd in onPause under the same TAG for page
        // tracking.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
