/*
 * Registers a new account from a single parameter object and reports the server response to a UI
 * listener. registerAccount keeps the object in a field and calls loadData. The overridden
 * getNetData unpacks its fields into one service call, adding the base controller's default input
 * type. A null parameter object is reported as onFailDisplay(null). Server and network results
 * reach the listener after the base callback has handled them.
 */
package com.zalletia.ehomework.network.controller.account;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.param.RegisterAccountParam;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterAccountController extends BaseHttpController<BaseModel> {

    /**
     * Only this reference is checked before sending; its individual fields go out as they are.
     */
    private RegisterAccountParam mRegisterAccountParam;

    public RegisterAccountController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * The parameter must be stored before loadData, since getNetData reads it from this field.
     */
    public void registerAccount(RegisterAccountParam registerAccountParam){
        this.mRegisterAccountParam = registerAccountParam;

        loadData();
    }

    @Override
    protected void getNetData() {
        // Only a null object blocks the request; empty fields inside it such as loginName are not
        // checked here and reach the server unchanged.
        if(mRegisterAccountParam != null){
            // Arguments are positional, so their order (user type, login name, phone, password,
            // code, subject, user name, input type) must match the service method's parameter
            // order exactly.
            AppApplication.getAppApiService().onRegisterAccount(mRegisterAccountParam.userType, mRegisterAccountParam.loginName, mRegisterAccountParam.mobilePhone, mRegisterAccountParam.password, mRegisterAccountParam.editCode, mRegisterAccountParam.teachSubject, mRegisterAccountParam.userName, getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    super.success(baseModel, response);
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
            // Null tells the listener that no parameter object was supplied and no request was
            // sent.
            uiDisplayListener.onFailDisplay(null);
        }

    }
}
