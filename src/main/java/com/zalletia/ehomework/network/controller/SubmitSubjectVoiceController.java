/*
 * Submits a spoken answer for one puzzle of a daily work item and reports the result to the
 * listener given at construction. submitSubjectVoice stores its three arguments in fields before
 * calling the inherited loadData, and getNetData reads those fields to build the request. If any
 * of them is empty by StringHelper.notEmpty, no request is made and the listener gets a failure.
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
 * 提交题目语音解答完成
 *
 */
public class SubmitSubjectVoiceController extends BaseHttpController<BaseModel> {

    private String dailyWorkPkId;
    private String puzzleOrder;
    private String answerVoice;

    public SubmitSubjectVoiceController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void submitSubjectVoice(String dailyWorkPkId, String puzzleOrder, String answerVoice) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        this.answerVoice = answerVoice;
        loadData();
    }

    @Override
    protected void getNetData() {
        if (StringHelper.notEmpty(dailyWorkPkId) && StringHelper.notEmpty(puzzleOrder) && StringHelper.notEmpty(answerVoice)) {
            AppApplication.getAppApiService().submitSubjectVoice(dailyWorkPkId, puzzleOrder, answerVoice, getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    // The base callback's handling runs first, then the listener, if one was
                    // given, receives the parsed BaseModel.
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
                // A null error here means the local check failed, so listeners must accept null as
                // well as a RetrofitError.
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
