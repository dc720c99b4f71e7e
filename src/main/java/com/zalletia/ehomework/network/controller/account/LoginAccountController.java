/*
 * Logs in with a login name and password and hands the resulting user model to a UI listener.
 * onLoginAccount saves the credentials in fields and calls loadData. The overridden getNetData
 * sends them only when both are non-empty. Otherwise it reports a failure with a null error.
 * Success and Retrofit errors pass through the base callback before they reach the listener, and a
 * null listener makes every outcome silent.
 */
package com.zalletia.ehomework.network.controller.account;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginAccountController extends BaseHttpController<UserLoginModel> {

    /**
     * Set by onLoginAccount and read later by getNetData; it is not cleared after a request.
     */
    private String mLoginName;

    private String mPassword;

    public LoginAccountController(UiDisplayListener<UserLoginModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Stores the credentials first, because getNetData reads them from the fields rather than from
     * parameters.
     */
    public void onLoginAccount(String loginName, String password) {
        this.mLoginName = loginName;
        this.mPassword = password;

        loadData();
    }

    @Override
    protected void getNetData() {
        // A null or empty name or password prevents the request; for example ("user", "") goes
        // straight to the null failure branch.
        if (StringHelper.notEmpty(mLoginName) && StringHelper.notEmpty(mPassword)) {
            AppApplication.getAppApiService().onLoginAccount(mLoginName, mPassword, new HttpBaseCallBack<UserLoginModel>() {
                @Override
                public void success(UserLoginModel userLoginModelHttpResponse, Response response) {
                    // The base success handling runs before the listener receives the parsed
                    // UserLoginModel.
                    super.success(userLoginModelHttpResponse, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(userLoginModelHttpResponse);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onFailDisplay(retrofitError);
                    }
                }
            });
        } else if (uiDisplayListener != null) {
            // The null error marks input that never reached the server, as distinct from a
            // RetrofitError.
            uiDisplayListener.onFailDisplay(null);
        }
    }

}
