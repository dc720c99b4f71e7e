/*
 * Sends a password change request with an old and a new password and reports the outcome to a UI
 * listener. changePassword stores both values in fields and then calls loadData. The overridden
 * getNetData reads those fields and makes the API call only when both are non-empty. Each result
 * is forwarded to the listener after the base callback has handled it, and an input that does not
 * qualify is reported as a failure carrying null.
 */
package com.zalletia.ehomework.network.controller.account;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordController extends BaseHttpController<BaseModel> {

    /**
     * Kept between changePassword and getNetData, so each new call overwrites the values left by
     * the previous one.
     */
    private String mOldPassword;

    private String mNewPassword;

    public ChangePasswordController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    /**
     * The fields must be assigned before loadData, because getNetData takes no arguments and reads
     * only these fields.
     */
    public void changePassword(String oldPwd, String newPwd) {
        this.mOldPassword = oldPwd;
        this.mNewPassword = newPwd;

        loadData();
    }

    @Override
    protected void getNetData() {
        // Both passwords must be non-empty; for example ("old", "") skips the network call and the
        // listener receives onFailDisplay(null).
        if (StringHelper.notEmpty(mOldPassword) && StringHelper.notEmpty(mNewPassword)) {
            AppApplication.getAppApiService().changePassword(mOldPassword, mNewPassword, new HttpBaseCallBack<BaseModel>() {

                @Override
                public void success(BaseModel data, Response response) {
                    // The base callback runs first, so the listener sees the data only after the
                    // shared handling is done.
                    super.success(data, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(data);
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
            // A null error lets the listener tell a request that was never sent apart from a
            // Retrofit failure.
            uiDisplayListener.onFailDisplay(null);
        }

    }
}
