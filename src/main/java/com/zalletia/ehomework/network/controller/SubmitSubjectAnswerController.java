/*
 * Asks the server to submit the answer for one question of a daily homework, identified by
 * homework id and question order. Only a BaseModel status comes back, and it is handed to the UI
 * listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubmitSubjectAnswerController extends BaseHttpController<BaseModel> {

    private String dailyWorkPkId;
    private String puzzleOrder;

    public SubmitSubjectAnswerController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Both keys are kept in fields because getNetData, reached through loadData, takes no
     * parameters. Calling this again overwrites them.
     */
    public void submitSubjectAnswer(String dailyWorkPkId, String puzzleOrder) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Both keys must be non-empty, or no request is sent and the listener gets
        // onFailDisplay(null).
        if (StringHelper.notEmpty(dailyWorkPkId) && StringHelper.notEmpty(puzzleOrder)) {
            AppApplication.getAppApiService().submitSubjectAnswer(dailyWorkPkId, puzzleOrder, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    // super.success runs the shared callback handling before the listener is
                    // notified, in the same order as in the other controllers here.
                    super.success(baseModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(baseModel);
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
        } else {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
