/*
 * Fetches wrong-answer statistics for one daily work item within one class and hands the parsed
 * QuestionStatisticModel to the listener. getTeacherQuestionStatistics stores both ids and calls
 * the inherited loadData; getNetData reads them back. Both ids must be non-empty for the request
 * to be sent, otherwise the listener gets a failure with a null error.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.QuestionStatisticModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 老师获取错题统计
 *
 */
public class TeacherQuestionStatisticsController extends BaseHttpController<QuestionStatisticModel> {

    /**
     * Kept between calls; each new call to getTeacherQuestionStatistics replaces both ids.
     */
    private String mDailyWorkPkId;
    private String mClassPkId;

    public TeacherQuestionStatisticsController(UiDisplayListener<QuestionStatisticModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void getTeacherQuestionStatistics(String dailyWorkPkId, String classPkId) {
        this.mDailyWorkPkId = dailyWorkPkId;
        this.mClassPkId = classPkId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Example: ids ("a", "") fail this check, so no request is made and onFailDisplay(null) is
        // called.
        if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mClassPkId)) {
            AppApplication.getAppApiService().getTeacherQuestionStatistics(mDailyWorkPkId, mClassPkId, new HttpBaseCallBack<QuestionStatisticModel>() {
                @Override
                public void success(QuestionStatisticModel model, Response response) {
                    // The base callback runs before the listener, which receives the model exactly
                    // as the API service parsed it.
                    super.success(model, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(model);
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
