/*
 * Fetches the student feedback for one homework in one class and passes the result to a UI
 * listener. A caller gives both ids through getWorkStudentsFeedBack, which stores them in fields
 * and then calls the inherited loadData. getNetData reads those fields, so they must be set before
 * it runs. Success and failure both go to the listener that the constructor hands to the base
 * class.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.WorkStudentsFeedBackModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取作业学生反馈
 */
public class WorkStudentsFeedBackController extends BaseHttpController<WorkStudentsFeedBackModel> {
    /**
     * 作业ID
     */
    private String mDailyWorkPkId;
    /**
     * 班级ID
     */
    private String mClassPkId;

    @Override
    protected void getNetData() {
        // If either id is empty, no request is sent and the listener gets onFailDisplay(null); the
        // null error sets this case apart from a network failure, which passes the RetrofitError.
        if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mClassPkId)) {
            AppApplication.getAppApiService().getWorkStudentsFeedBack(mDailyWorkPkId, mClassPkId, new HttpBaseCallBack<WorkStudentsFeedBackModel>() {
                @Override
                public void success(WorkStudentsFeedBackModel workStudentsFeedBackModel, Response response) {
                    // The base callback handles the response first, and only then is the model
                    // shown.
                    super.success(workStudentsFeedBackModel, response);
                    //请求数据成功
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(workStudentsFeedBackModel);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    //请求数据失败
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

    public WorkStudentsFeedBackController(UiDisplayListener<WorkStudentsFeedBackModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Each call overwrites both ids, so the ids from the latest call are the ones any later
     * request uses.
     */
    public void getWorkStudentsFeedBack(String dailyWorkPkId, String classPkId) {
        this.mDailyWorkPkId = dailyWorkPkId;
        this.mClassPkId = classPkId;
        loadData();
    }
}
