/*
 * Uploads one local picture or audio file together with a type string and returns the server's
 * UploadFileModel to the listener. uploadPictureFile and uploadAudioFile differ only in the
 * isAudio flag they set. Both store the path and type, then call the inherited loadData, and
 * getNetData reads all three fields. A path that fails FileHelper.isFileExists skips the request
 * and reports failure with a null error.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.FileHelper;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * 上传文件
 *
 */
public class UploadFileController extends BaseHttpController<UploadFileModel> {
    private String mFilePath;
    /**
     * Chooses the MIME type alone: true gives audio/mpeg and false gives image/jpeg; the file's
     * actual content is not inspected.
     */
    private boolean isAudio;
    private String type;

    public UploadFileController(UiDisplayListener<UploadFileModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void uploadPictureFile(String filePath,String type) {
        this.mFilePath = filePath;
        this.isAudio = false;
        this.type = type;
        loadData();
    }

    public void uploadAudioFile(String filePath, String type) {
        this.mFilePath = filePath;
        this.isAudio = true;
        this.type = type;
        loadData();
    }

    @Override
    protected void getNetData() {
        if (FileHelper.isFileExists(mFilePath)) {
            // Example: uploadAudioFile(path, "2") with an existing file sends "2" as a text part
            // and the file typed audio/mpeg.
            AppApplication.getAppApiService().uploadFile(new TypedString(type), new TypedFile(isAudio ? "audio/mpeg" : "image/jpeg", new File(mFilePath)), new HttpBaseCallBack<UploadFileModel>() {
                @Override
                public void success(UploadFileModel uploadFileModel, Response response) {
                    super.success(uploadFileModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(uploadFileModel);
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

}
