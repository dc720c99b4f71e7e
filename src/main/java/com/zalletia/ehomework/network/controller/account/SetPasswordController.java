/*
 * Sets a new password from a verification code, password and phone number held in a parameter
 * object, and reports the result to a UI listener. setPassword stores the object and calls
 * loadData. The overridden getNetData sends the three values when the object is non-null. A null
 * object produces onFailDisplay(null) without a network call. Retrofit failures pass through the
 * base callback before they are forwarded.
 */
package com.zalletia.ehomework.network.controller.account;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.param.SetPasswordParam;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetPasswordController extends BaseHttpController<BaseModel> {

    /**
     * Read by getNetData; a later setPassword call replaces it.
     */
    private SetPasswordParam mSetPasswordParam;

    public SetPasswordController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Stores the parameter before loadData, because getNetData reads it from this field.
     */
    public void setPassword(SetPasswordParam setPasswordParam) {
        this.mSetPasswordParam = setPasswordParam;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Only the object itself is checked; its code, password and phone fields are passed on
        // even if they are empty.
        if(mSetPasswordParam != null){
            // The positional order is code, password, phone, and it must match the service
            // method's signature.
            AppApplication.getAppApiService().setPassword(mSetPasswordParam.editCode, mSetPasswordParam.password, mSetPasswordParam.mobilePhone, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    // The listener receives the response model directly on success.
                    if(uiDisplayListener != null){
                        uiDisplayListener.onSuccessDisplay(baseModel);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    if(uiDisplayListener != null){
                        uiDisplayListener.onFailDisplay(retrofitError);
                    }
                }
            });
        }else if(uiDisplayListener != null){
            // A null error marks a call made without a parameter object.
            uiDisplayListener.onFailDisplay(null);
        }

    }
}
