/*
 * Updates the user's avatar by sending a single string value along with the base controller's
 * default input type. updateUserAvatar stores the value and calls loadData. The overridden
 * getNetData sends it only when it is non-empty, and otherwise reports onFailDisplay(null).
 * Success and Retrofit errors run through the base callback and are then forwarded to the UI
 * listener when one is set.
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

public class UpdateUserAvatarController extends BaseHttpController<BaseModel> {

    /**
     * Holds the argument passed to updateUserAvatar as avatarKey, and that string is sent
     * unchanged.
     */
    private String mUserAvatarPath;

    public UpdateUserAvatarController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Storing the value first matters because getNetData reads only this field.
     */
    public void updateUserAvatar(String avatarKey){
        this.mUserAvatarPath = avatarKey;

        loadData();
    }

    @Override
    protected void getNetData() {
        // A null or empty value skips the request; for example "" goes to the null failure branch.
        if(StringHelper.notEmpty(mUserAvatarPath)){
            // getDefaultParamInputType comes from the base controller and is sent as the second
            // argument.
            AppApplication.getAppApiService().updateUserAvatar(mUserAvatarPath, getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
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
            // Null separates rejected input from a RetrofitError.
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
