/*
 * Uploads an answer picture file for a work id as a TypedFile through the Retrofit API service,
 * and passes the returned UploadPictureModel or RetrofitError straight to the listener.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UploadPictureModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.StringHelper;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 上传作业答案图片
 */
public class UploadWorkAnswerPictureController extends BaseHttpController<UploadPictureModel> {

    private String mPkId;
    private String mFilePath;

    public UploadWorkAnswerPictureController(UiDisplayListener<UploadPictureModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void uploadPicture(long pkId, String filePath) {
        // A long id always yields a non-empty string such as "15", so the id check passes once
        // this has run.
        mPkId = String.valueOf(pkId);
        mFilePath = filePath;
        loadData();
    }

    @Override
    protected void getNetData() {
        // The path must pass FileHelper.isFileExists; otherwise nothing is uploaded and the
        // listener gets a failure with a null error.
        if (StringHelper.notEmpty(mPkId) && FileHelper.isFileExists(mFilePath)) {
            // The file is always declared as image/jpeg whatever its real format, and the literal
            // "A" is sent as the second argument.
            AppApplication.getAppApiService().onUploadWorkPicture(mPkId, "A", new TypedFile("image/jpeg",
                    new File(mFilePath)), new HttpBaseCallBack<UploadPictureModel>() {
                @Override
                public void success(UploadPictureModel data, Response response) {
                    super.success(data, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(data);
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
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
