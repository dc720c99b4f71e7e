/*
 * Sends a times value for a question and a daily work item. commitDailyWorkTimes stores the three
 * inputs and calls loadData, and getNetData validates them and issues the call. The BaseModel
 * reply goes through HttpBaseCallBack's alerts and is then passed to the listener; a failure
 * arrives as the RetrofitError.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommitDailyWorkTimesController extends BaseHttpController<BaseModel> {

    private String questionId;
    /**
     * Filled from commitDailyWorkTimes's dailyWorkId argument.
     */
    private String puzzleId;
    private String times;

    public CommitDailyWorkTimesController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        // Only questionId and times are required. puzzleId is sent as given, so it may be empty or
        // null.
        if (StringHelper.notEmpty(questionId) && StringHelper.notEmpty(times)) {
            // Arguments go in the order questionId, puzzleId, times, which differs from the order
            // in which commitDailyWorkTimes assigns them.
            AppApplication.getAppApiService().commitDailyWorkTimes(questionId, puzzleId, times, new HttpBaseCallBack<BaseModel>() {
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
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

    public void commitDailyWorkTimes(String questionId, String dailyWorkId, String times) {
        this.questionId = questionId;
        this.times = times;
        this.puzzleId = dailyWorkId;
        loadData();
    }
}
