/*
 * Fetches the student list of one class from the API service and passes the model or the
 * RetrofitError to the UI listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.ManageStudentModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManageStudentListController extends BaseHttpController<ManageStudentModel> {

    //班级主键
    public String clsPkid;

    public ManageStudentListController(UiDisplayListener<ManageStudentModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * 获取班级内的学生列表
     */
    public void getManageStudentList() {
        // The class key is read from the public clsPkid field, which callers assign before this
        // call. Unlike the other controllers here, nothing checks it for null or empty, so an
        // unset id is passed straight to the API service.
        loadData();
    }

    @Override
    protected void getNetData() {

        AppApplication.getAppApiService().getStudentListInOneClass(this.clsPkid, new HttpBaseCallBack<ManageStudentModel>() {
            @Override
            public void success(ManageStudentModel httpListModel, Response response) {
                super.success(httpListModel, response);
                if (uiDisplayListener != null) {
                    uiDisplayListener.onSuccessDisplay(httpListModel);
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
