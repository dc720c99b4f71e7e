/*
 * Fetches one student's feedback result for a homework item and passes it to a UI listener.
 * getStudentFeedBackDetail stores the homework and student ids and then calls the inherited
 * loadData. getNetData sends them through the app API service. Its callback hands the parsed model
 * or the Retrofit error to the listener.
 */
package com.zalletia.ehomework.network.controller.feedback;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.StudentFeedBackDetailModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 学生课本反馈：
 * 根据作业Id 和 学生pkId获取反馈结果*
 */
public class StudentFeedBackDetailController extends BaseHttpController<StudentFeedBackDetailModel> {
    /**
     * Only getStudentFeedBackDetail writes these ids. getNetData takes no arguments and reads them
     * here, so they must be stored before loadData is called, and they keep their values until the
     * next call.
     */
    private String mDailyWorkPkId;
    private String mStudentPkId;

    public StudentFeedBackDetailController(UiDisplayListener<StudentFeedBackDetailModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /***
     * 学生课本反馈：获取反馈结果
     * @param dailyWorkPkId 作业Id
     * @param studentPkId 学生Id
     */
    public void getStudentFeedBackDetail(String dailyWorkPkId, String studentPkId) {
        mDailyWorkPkId = dailyWorkPkId;
        mStudentPkId = studentPkId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Both ids must pass StringHelper.notEmpty. If either fails, no request is sent and the
        // listener gets onFailDisplay(null), so any listener must accept a null error.
        if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mStudentPkId)) {
            AppApplication.getAppApiService().getStudentFeedBackDetail(mDailyWorkPkId, mStudentPkId, new HttpBaseCallBack<StudentFeedBackDetailModel>() {
                @Override
                public void success(StudentFeedBackDetailModel studentFeedBackDetailModel, Response response) {
                    // The base callback's own success handling runs first, and then the listener
                    // is told, if one is set.
                    super.success(studentFeedBackDetailModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(studentFeedBackDetailModel);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The failure path follows the same order: base handling first, then the
                    // listener gets the RetrofitError.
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
