/*
 * Deletes a subject answer by its id. deleteSubjectAnswer stores the id and calls loadData, and
 * getNetData issues the call with the fixed "app" body. The BaseModel reply or the RetrofitError
 * reaches the listener after HttpBaseCallBack's logging and status alerts.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeleteSubjectAnswerController extends BaseHttpController<BaseModel> {

    private String answerId;

    public DeleteSubjectAnswerController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        if (StringHelper.notEmpty(answerId)) {
            // The API needs a body even though the answer id carries all the data, so the default
            // "app" payload is sent.
            AppApplication.getAppApiService().deleteSubjectAnswer(answerId, getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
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
            // An empty id reports onFailDisplay(null) without any request.
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

    public void deleteSubjectAnswer(String answerId) {
        this.answerId = answerId;
        loadData();
    }
}
