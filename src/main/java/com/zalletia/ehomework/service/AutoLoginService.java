/*
 * Runs a background timer that re-submits the saved login name and password every 20 minutes for
 * as long as the service lives. onCreate hands the instance to AppApplication and starts the
 * timer. Each time the timer finishes, the service logs in through LoginAccountController and
 * restarts the same timer. stopService and onDestroy share the isDestroy flag: each sets it,
 * cancels the timer and detaches the listener so no further login is attempted.
 */
package com.zalletia.ehomework.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.LoginAccountController;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;

/**
 * 功能作用：自动登录服务
 */
public class AutoLoginService extends Service {

    private static final String TAG = AutoLoginService.class.getSimpleName();
    /**
     * Checked in onFinish so that a timer firing after a stop neither logs in nor restarts itself.
     */
    private boolean isDestroy = false;
    /**
     * 1000 * 60 * 20 = 1,200,000 ms, i.e. 20 minutes between login attempts.
     */
    private static final long DOWN_TIME = 1000 * 60 * 20;
    private CountDownTimer mCountDownTimer;

    private LoginAccountController mLoginAccountController;

    /**
     * Both callbacks are empty, so the login result is ignored and a failure simply waits for the
     * next cycle.
     */
    private UiDisplayListener<UserLoginModel> mLoginAccountUiListener = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel resultObj) {

        }

        @Override
        public void onFailDisplay(RetrofitError error) {

        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG, "onCreate --> ");
        super.onCreate();

        // Hands this instance to the application object so code outside the service can hold it.
        AppApplication.getInstance().setAutoLoginService(this);

        isDestroy = false;

        onAutoLogin();
    }

    /**
     * 功能作用: 停止自动登录服务
     */
    public void stopService() {
        LogUtils.d(TAG, "stopService --> ");

        // Set before stopSelf, so a timer callback that is already queued sees the flag and does
        // nothing.
        isDestroy = true;

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mLoginAccountController != null) {
            mLoginAccountController.setUiDisplayListener(null);
        }

        stopSelf();
    }

    /**
     * 功能作用: 开始自动登录
     */
    private void onAutoLogin() {
        LogUtils.d(TAG, "onAutoLogin --> ");
        // Cancelling first keeps at most one timer running if this method is called again.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();

        // The one-minute tick interval has no effect because onTick is empty; only onFinish does
        // work.
        mCountDownTimer = new CountDownTimer(DOWN_TIME, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onAutoLogin --> onFinish");

                if (!isDestroy) {
                    onLoginAccount();

                    // Restarting the same timer makes the countdown repeat: the first login comes
                    // about 20 minutes after onCreate, then one every 20 minutes.
                    mCountDownTimer.start();
                }
            }
        };

        mCountDownTimer.start();
    }

    /**
     * 功能作用: 执行登录操作
     */
    private void onLoginAccount() {
        String userName = SharedPreferencesHelper.getInstance().getString("loginName");
        String password = SharedPreferencesHelper.getInstance().getString("loginPassword");

        // Without both saved credentials this cycle does nothing, but the timer still restarts, so
        // credentials saved later take effect at the next finish.
        if (!StringHelper.notEmpty(userName) || !StringHelper.notEmpty(password))
            return;

        LogUtils.d(TAG, "onLoginAccount --> ");

        // Created lazily on the first cycle that has credentials, then reused for every later
        // cycle.
        if (mLoginAccountController == null)
            mLoginAccountController = new LoginAccountController(mLoginAccountUiListener);

        mLoginAccountController.onLoginAccount(userName, password);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.d(TAG, "onDestroy --> ");

        isDestroy = true;

        if (mCountDownTimer != null)
            mCountDownTimer.cancel();

        if (mLoginAccountController != null) {
            mLoginAccountController.setUiDisplayListener(null);
        }
    }
}
