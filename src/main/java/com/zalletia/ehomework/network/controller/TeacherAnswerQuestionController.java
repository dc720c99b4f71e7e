/*
 * Uploads a teacher's answer to one puzzle of a daily work item, as a picture with or without
 * recorded audio, and reports the result to the listener. uploadAnswerPictureAndAudio keeps the
 * whole TeacherAnswerQuestionParam in mParam and calls the inherited loadData. getNetData reads
 * the ids, file paths and voiceLength from it. Both request branches hand the API service a
 * callback that runs the base handling and then the listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.param.TeacherAnswerQuestionParam;
import com.zalletia.ehomework.utils.FileHelper;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 上传图片音频解答
 *
 */
public class TeacherAnswerQuestionController extends BaseHttpController<BaseModel> {
    private TeacherAnswerQuestionParam mParam;

    public TeacherAnswerQuestionController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void uploadAnswerPictureAndAudio(TeacherAnswerQuestionParam param) {
        this.mParam = param;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Only a null mParam is rejected; its fields are not checked here. In the audio branch the
        // picture is optional: a path that fails FileHelper.isFileExists becomes a null part. For
        // example, if audioPath exists and picturePath does not, the request carries a null
        // picture, the audio TypedFile and getParamInputType(voiceLength).
        if (mParam != null) {
            // Whether the audio file exists picks the endpoint. If FileHelper.isFileExists accepts
            // audioPath, the audio and any picture go up together with voiceLength. Otherwise only the
            // picture goes up and voiceLength is not sent. Both branches send the fixed text
            // "解答文字". The picture is always typed image/jpeg and the audio audio/mpeg, whatever
            // the files' real formats.
            if (FileHelper.isFileExists(mParam.audioPath)) {
                // 图片语音
                AppApplication.getAppApiService().uploadAnswerPictureAndAudio(mParam.dailyWorkPkId, mParam.puzzleOrder,"解答文字", FileHelper.isFileExists(mParam.picturePath) ? new TypedFile("image/jpeg", new File(mParam.picturePath)) : null, new TypedFile("audio/mpeg", new File(mParam.audioPath)), getParamInputType(mParam.voiceLength), new HttpBaseCallBack<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        // Runs the base callback first, then passes the BaseModel to the listener
                        // if one is set.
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
                // 图片
                AppApplication.getAppApiService().uploadAnswerPicture(mParam.dailyWorkPkId, mParam.puzzleOrder,"解答文字", new TypedFile("image/jpeg", new File(mParam.picturePath)), new HttpBaseCallBack<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        // This branch reports success and failure the same way as the audio
                        // branch, so the listener cannot tell from the callback which endpoint was
                        // used.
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
            }
        } else {
            if (uiDisplayListener != null) {
                // Reached only when mParam is null; a missing audio file is not a failure but a
                // switch to the picture-only upload.
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

}
