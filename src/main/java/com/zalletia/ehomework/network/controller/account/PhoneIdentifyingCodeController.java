/*
 * Requests a verification code for a phone number through the dedicated phone code endpoint and
 * reports the result to a UI listener. sendPhoneIdentifyingCode records the number and triggers
 * loadData. The overridden getNetData sends the request only for a non-empty number. Each Retrofit
 * success or failure goes through the base callback first, and an empty number produces
 * onFailDisplay(null) without any network traffic.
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

public class PhoneIdentifyingCodeController extends BaseHttpController<BaseModel> {

    /**
     * The only input; it is overwritten by each sendPhoneIdentifyingCode call and read by
     * getNetData.
     */
    private String mPhone;

    public PhoneIdentifyingCodeController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    public void sendPhoneIdentifyingCode(String phone) {
        this.mPhone = phone;

        loadData();
    }

    @Override
    protected void getNetData() {
        // Guards against a null or empty number; for example "" leads to the null failure branch
        // below.
        if (StringHelper.notEmpty(mPhone)) {
            AppApplication.getAppApiService().getPhoneIdentifyingCode(mPhone, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    // Calling super keeps the shared base handling in place before the listener is
                    // notified.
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
            // The null argument distinguishes invalid input from a RetrofitError.
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
