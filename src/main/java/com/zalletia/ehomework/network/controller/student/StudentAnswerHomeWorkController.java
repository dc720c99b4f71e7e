/*
 * Loads the logged-in student's answered homework one page at a time. onRefreshData resets to page
 * 1 and onNextPageData moves on one page; both call loadData, and getNetData sends the current
 * page. The stored login ID gates the request: without it no call is made and the listener gets a
 * failure with a null error.
 */
package com.zalletia.ehomework.network.controller.student;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.StudentWorkModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.work.BasePageHttpController;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Describe:回答作业封装类
 */
public class StudentAnswerHomeWorkController extends BasePageHttpController<StudentWorkModel> {
    public StudentAnswerHomeWorkController(UiDisplayListener<StudentWorkModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void onRefreshData() {
        // Refresh always restarts from the first page, so after pages 1 to 3 have been loaded the
        // next request asks for page 1 again.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onNextPageData() {
        // For example, page 2 becomes 3; getNetData reads this shared counter when it builds the
        // request.
        currentPage++;
        loadData();
    }

    public void getStudentAllHomeWorkAnswer() {
        onRefreshData();
    }

    @Override
    protected void getNetData() {
        String userId = SharedPreferencesHelper.getInstance().getString("loginId");
        if (StringHelper.notEmpty(userId)) {
            // The page size is fixed at 20, so the third request asks for page 3 with 20 items per
            // page.
            AppApplication.getAppApiService().getStudentAllHomeWorkAnswer(userId,currentPage, 20,new HttpBaseCallBack<StudentWorkModel>() {
                @Override
                public void success(StudentWorkModel studentWorkModel, Response response) {
                    // The base callback's handling runs first, and only then is the listener told.
                    super.success(studentWorkModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(studentWorkModel);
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
