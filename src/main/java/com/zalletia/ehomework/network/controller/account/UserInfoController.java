/*
 * Fetches the current user's settings model and passes it to a UI listener. getUserInfo calls
 * loadData with no inputs. The overridden getNetData always makes the service call because there
 * is nothing to validate, so the null failure path used by the sibling controllers does not occur
 * here. Retrofit success and failure are first handled by the base callback and then forwarded
 * when a listener is present.
 */
package com.zalletia.ehomework.network.controller.account;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UserSettingInfoModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserInfoController extends BaseHttpController<UserSettingInfoModel> {

    public UserInfoController(UiDisplayListener<UserSettingInfoModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Takes no arguments, so repeated calls send identical requests.
     */
    public void getUserInfo(){
        loadData();
    }

    @Override
    protected void getNetData() {
        // No precondition check is needed since the request has no parameters.
        AppApplication.getAppApiService().getUserInfo(new HttpBaseCallBack<UserSettingInfoModel>() {
            @Override
            public void success(UserSettingInfoModel userSettingInfoModel, Response response) {
                // The base callback handles the response before the listener receives the parsed
                // model.
                super.success(userSettingInfoModel, response);
                if(uiDisplayListener != null){
                    uiDisplayListener.onSuccessDisplay(userSettingInfoModel);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if(uiDisplayListener != null){
                    // Failures here always carry the RetrofitError and never null.
                    uiDisplayListener.onFailDisplay(retrofitError);
                }
            }
        });
    }
}
