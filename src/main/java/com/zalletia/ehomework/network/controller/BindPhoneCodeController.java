/*
 * Requests a validation code for a phone number and a type through the app's Retrofit API service.
 * getBindPhoneCode stores both inputs and calls loadData, which runs getNetData only when the
 * network is up. The response passes through HttpBaseCallBack's status alerts and is then
 * forwarded unchanged to the listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindPhoneCodeController extends BaseHttpController<BaseModel> {

    private String mPhoneNumber;
    private String type;

    public BindPhoneCodeController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        // Only the phone number is checked; type is sent as given, even when null. An empty number
        // reports onFailDisplay(null) with no request made.
        if (StringHelper.notEmpty(mPhoneNumber)) {
            AppApplication.getAppApiService().getValidCodeByType(mPhoneNumber, type, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel result, Response response) {
                    // super runs first so that any status alert shows. The listener then gets
                    // every parsed body, including one carrying an error status, and must check
                    // status itself.
                    super.success(result, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(result);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onFailDisplay(error);
                    }
                }
            });
        } else {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

    public void getBindPhoneCode(String phoneNumber, String type) {
        mPhoneNumber = phoneNumber;
        this.type = type;
        loadData();
    }
}
