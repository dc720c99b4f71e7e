/*
 * Asks the server to accept a user into a class and forwards the outcome to the listener.
 * acceptUser stores the user id and calls the inherited loadData; getNetData then sends that id
 * with the public clsId field. This class never assigns clsId, so its value has to be set on the
 * instance from outside before the request is built.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加入班级
 *
 */
public class TeacherAcceptUserController extends BaseHttpController<BaseModel> {
    private String mPkId;
    public String clsId;

    public TeacherAcceptUserController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    public void acceptUser(String pkId) {
        this.mPkId = pkId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Only mPkId is checked; clsId goes to onAcceptUser as it stands, even when it is null or
        // empty.
        if (StringHelper.notEmpty(mPkId)) {
            AppApplication.getAppApiService().onAcceptUser(clsId, mPkId, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {

                    super.success(baseModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(baseModel);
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
                // Null stands for the failed local check, as opposed to a RetrofitError from the
                // request.
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
