/*
 * Loads question statistics for one student on one homework item and reports them to a UI
 * listener. getStudentQuestionStatistics records both ids and calls the inherited loadData.
 * getNetData checks the ids and calls the API service, whose callback forwards either the
 * QuestionStatisticModel or the RetrofitError.
 */
package com.zalletia.ehomework.network.controller.feedback;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.QuestionStatisticModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 学生题目统计：
 * 根据作业Id 和 学生Id获取题目统计
 */
public class StudentQuestionStatisticsController extends BaseHttpController<QuestionStatisticModel> {
    /**
     * Set by getStudentQuestionStatistics and read only by getNetData, which has no parameters of
     * its own.
     */
    private String mDailyWorkPkId;
    private String mStudentId;

    public StudentQuestionStatisticsController(UiDisplayListener<QuestionStatisticModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /***
     * 学生题目统计：获取题目统计
     * @param dailyWorkPkId 作业Id
     * @param studentId 学生Id
     */
    public void getStudentQuestionStatistics(String dailyWorkPkId, String studentId) {
        mDailyWorkPkId = dailyWorkPkId;
        mStudentId = studentId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // An empty or missing id skips the network call. The listener then sees onFailDisplay with
        // a null error instead of a RetrofitError.
        if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mStudentId)) {
            AppApplication.getAppApiService().getStudentQuestionStatistics(mDailyWorkPkId, mStudentId, new HttpBaseCallBack<QuestionStatisticModel>() {
                @Override
                public void success(QuestionStatisticModel model, Response response) {
                    // super.success runs before the listener so the base callback's handling
                    // always comes first.
                    super.success(model, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(model);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Here too the base failure handling runs before the error reaches the
                    // listener.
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
}
