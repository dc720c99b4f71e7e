/*
 * Fetches the class list of one school through getStudentClass and forwards the model or the
 * RetrofitError to the UI listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.StudentClassInfoModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentClassController extends BaseHttpController<StudentClassInfoModel> {

    private String mSchoolId;

    public StudentClassController(UiDisplayListener<StudentClassInfoModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Stores the school id for getNetData and starts the load. A later call replaces the id.
     */
    public void getStudentClass(String schoolId) {
        mSchoolId = schoolId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // A null or empty school id never reaches the server: the listener gets
        // onFailDisplay(null) and the method returns early.
        if (!StringHelper.notEmpty(mSchoolId)) {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }

            return;
        }

        AppApplication.getAppApiService().getStudentClass(mSchoolId, new HttpBaseCallBack<StudentClassInfoModel>() {
            @Override
            public void success(StudentClassInfoModel studentClassInfoModel, Response response) {
                super.success(studentClassInfoModel, response);
                // The null check lets this controller run with no listener. The HttpBaseCallBack
                // superclass handling still runs first.
                if (uiDisplayListener != null) {
                    uiDisplayListener.onSuccessDisplay(studentClassInfoModel);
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
    }
}
