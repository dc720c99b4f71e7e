/*
 * Deletes a homework picture by its path. deletePicture stores the path and calls loadData.
 * getNetData sends the delete with the fixed "app" body when the path is non-empty, and then
 * relays the BaseModel reply or the RetrofitError to the listener after the base callback has
 * handled it.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeleteHomeWorkPictureController extends BaseHttpController<BaseModel> {

    private String mPicturePath;

    public DeleteHomeWorkPictureController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        if (StringHelper.notEmpty(mPicturePath)) {
            // The path identifies the picture, and getDefaultParamInputType supplies the body that
            // the API call requires.
            AppApplication.getAppApiService().deletePicture(mPicturePath, getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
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
        } else if (uiDisplayListener != null) {
            uiDisplayListener.onFailDisplay(null);
        }
    }

    public void deletePicture(String picturePath) {
        mPicturePath = picturePath;
        loadData();
    }
}
