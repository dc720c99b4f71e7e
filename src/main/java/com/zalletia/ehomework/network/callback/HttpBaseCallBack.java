/*
 * Base Retrofit callback that the controllers' request callbacks extend. On success it logs the
 * URL, and when the body is a BaseModel it logs its JSON, status and desc and then reacts to the
 * status string. Each listed status shows one alert taken from string resources, and one of them
 * also signals logout and opens the login screen. Subclasses call super first and then pass the
 * same result on to their UI listener, so the alert shows whatever the listener does. On failure
 * the base class only logs.
 */
package com.zalletia.ehomework.network.callback;

import android.content.Intent;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.ui.LoginActivity;
import com.zalletia.ehomework.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Generic over the body type. Only bodies that are BaseModel instances get the status handling;
 * any other type is logged by URL alone.
 */
public class HttpBaseCallBack<T> implements Callback<T> {

    /**
     * Protected and not final, so a subclass may replace it to tag its own log lines. The default
     * is this class's simple name.
     */
    protected String TAG = HttpBaseCallBack.class.getSimpleName();

    @Override
    public void success(T t, Response response) {
        LogUtils.d(TAG, "success--> url = " + response.getUrl());
        // instanceof is false for a null body, so a null result produces only the URL log line and
        // no alert.
        if (t instanceof BaseModel) {
            LogUtils.d(TAG, "data = " + ((BaseModel) t).toJson());
            LogUtils.d(TAG, "status = " + ((BaseModel) t).status);
            LogUtils.d(TAG, "desc = " + ((BaseModel) t).desc);
            // Statuses are compared as strings with the literal on the left, so a null status
            // matches nothing. A status not listed here also shows nothing, and the result still
            // reaches the subclass unchanged.
            if ("9999".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_unkown_error));
            } else if ("1003".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_login_password_error));
            } else if ("1000".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_login_name_not_found));
            } else if ("1005".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_user_register_fail));
            } else if ("1006".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_user_not_login));
                // Besides the alert, this posts the String event "userLogout" on the default
                // EventBus for any subscriber listening for strings, then opens LoginActivity.
                EventBus.getDefault().post("userLogout");
                Intent intent = new Intent(AppApplication.getContext(), LoginActivity.class);
                // The application context is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getContext().startActivity(intent);
            } else if ("1008".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_user_exist));
            } else if ("1009".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_phone_exist));
            } else if ("1010".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_phone_not_exist));
            } else if ("1011".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_vlidate_code_error));
            } else if ("1002".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_password_empty));
            } else if ("1001".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_login_name_empty));
            } else if ("1012".equals(((BaseModel) t).status)) {
                ToastHelper.showAlert(AppApplication.getContext(), AppApplication.getContext().getString(R.string.toast_user_feedback_exist));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Only logs the URL and prints the trace. Reporting to the UI is done by the subclasses
        // that override this and call super.
        LogUtils.e(TAG, "failure--> url = " + error.getUrl());
        error.printStackTrace();
    }
}
