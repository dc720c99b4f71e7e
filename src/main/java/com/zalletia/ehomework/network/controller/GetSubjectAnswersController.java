/*
 * Fetches the stored answer for one question of a daily homework, keyed by the homework id and the
 * question order, and hands the resulting model to the UI listener. getSubjectAnswers stores both
 * keys in fields before calling loadData, so getNetData reads them from the instance rather than
 * from parameters.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.DailyWorkAnswerModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetSubjectAnswersController extends BaseHttpController<DailyWorkAnswerModel> {

    private String dailyWorkPkId;
    private String puzzleOrder;

    public GetSubjectAnswersController(UiDisplayListener<DailyWorkAnswerModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Both arguments must be non-empty, or getNetData reports a failure with a null error instead
     * of sending a request. A later call overwrites the keys of an earlier one.
     */
    public void getSubjectAnswers(String dailyWorkPkId, String puzzleOrder) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        loadData();
    }

    @Override
    protected void getNetData() {
        if (StringHelper.notEmpty(dailyWorkPkId) && StringHelper.notEmpty(puzzleOrder)) {
            AppApplication.getAppApiService().getSubjectAnswers(dailyWorkPkId, puzzleOrder, new HttpBaseCallBack<DailyWorkAnswerModel>() {
                @Override
                public void success(DailyWorkAnswerModel dailyWorkAnswerModel, Response response) {
                    super.success(dailyWorkAnswerModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(dailyWorkAnswerModel);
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
            // The null argument separates this local check from a network failure, which passes
            // the RetrofitError instead.
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
