/*
 * Fetches the answers to all the questions a student raised for one homework.
 * getStudentAllQuestionAnswer stores the homework ID and calls loadData, and getNetData sends the
 * request only when that ID is non-empty. On a response the base callback handles it first, and
 * then the listener gets the model or the RetrofitError.
 */
package com.zalletia.ehomework.network.controller.student;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.StudentQuestionAnswerModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Describe:解决学生问题封装类
 */
public class StudentQuestionAnswerController extends BaseHttpController<StudentQuestionAnswerModel> {
    /**
     * Kept between calls and read by getNetData, so it must be set through
     * getStudentAllQuestionAnswer before any load.
     */
    private String mDailyWorkPkId;

    public StudentQuestionAnswerController(UiDisplayListener<StudentQuestionAnswerModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    public void getStudentAllQuestionAnswer(String dailyWorkPkId){
        mDailyWorkPkId=dailyWorkPkId;
        loadData();
    }


    @Override
    protected void getNetData() {
        // With an empty or null ID no request is sent.
        if (StringHelper.notEmpty(mDailyWorkPkId)) {
            AppApplication.getAppApiService().getStudentAllQuestionAnswer(mDailyWorkPkId, new HttpBaseCallBack<StudentQuestionAnswerModel>() {
                @Override
                public void success(StudentQuestionAnswerModel studentQuestionAnswerModel, Response response) {
                    super.success(studentQuestionAnswerModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(studentQuestionAnswerModel);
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
        }else{
            // A null error marks a missing homework ID, as opposed to the RetrofitError passed on
            // a network failure.
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
