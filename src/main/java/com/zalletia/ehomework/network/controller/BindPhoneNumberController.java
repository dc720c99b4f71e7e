/*
 * Submits a phone number together with its validation code for binding. changeBindPhoneNumber
 * stores both values and calls loadData. getNetData sends the request only when both pass
 * StringHelper.notEmpty; otherwise it reports onFailDisplay(null), the same signal loadData gives
 * for no network.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindPhoneNumberController extends BaseHttpController<BaseModel> {

    private String mPhoneNumber;
    private String mPhoneCode;

    public BindPhoneNumberController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        if (StringHelper.notEmpty(mPhoneNumber) && StringHelper.notEmpty(mPhoneCode)) {
            // The API takes the code before the number, the reverse of changeBindPhoneNumber's
            // parameter order. Swapping them here would send each value in the other's place.
            AppApplication.getAppApiService().getBindPhoneNumber(mPhoneCode, mPhoneNumber, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel result, Response response) {
                    // The base callback's logging and alerts run before the listener receives the
                    // result, whatever its status.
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

    public void changeBindPhoneNumber(String phoneNumber, String code) {
        mPhoneNumber = phoneNumber;
        mPhoneCode = code;
        loadData();
    }
}
