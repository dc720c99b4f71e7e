/*
 * Asks the server for a verification code for a phone number through the typed code endpoint, and
 * passes a fixed type literal with it. sendPhoneIdentifyingCode stores the phone in a field and
 * calls loadData. The overridden getNetData checks that the number is non-empty before calling the
 * service. Results go to the UI listener after the base callback has run, and an empty number is
 * reported as a failure with null.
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

public class PasswordIdentifyingCodeController extends BaseHttpController<BaseModel> {


    /**
     * Holds the number from the latest sendPhoneIdentifyingCode call until getNetData reads it.
     */
    private String mPhone;

    public PasswordIdentifyingCodeController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    public void sendPhoneIdentifyingCode(String phone) {
        this.mPhone = phone;

        loadData();
    }

    @Override
    protected void getNetData() {
        // A null or empty phone skips the request entirely instead of sending a blank number.
        if (StringHelper.notEmpty(mPhone)) {
            // Unlike PhoneIdentifyingCodeController, which calls a separate endpoint with the
            // phone alone, this sends the phone to the typed endpoint together with the literal
            // type code.
            AppApplication.getAppApiService().getValidCodeByType(mPhone, "FGP", new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    super.success(baseModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(baseModel);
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
            // Null signals rejected input rather than a network or server error.
            uiDisplayListener.onFailDisplay(null);
        }

    }
}
