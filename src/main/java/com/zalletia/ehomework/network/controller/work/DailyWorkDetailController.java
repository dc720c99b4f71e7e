/*
 * Fetches one daily homework's detail through the Retrofit API service and passes the result
 * straight to the listener from the callback, without the handler path that the OkHttp controllers
 * use. getDailyWorkDetail stores the id and calls loadData, and getNetData reads the id.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.GetHomeWorkDetailModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取每日作业详情
 */
public class DailyWorkDetailController extends
        BaseHttpController<GetHomeWorkDetailModel> {

    private String mDailyWorkPkId;

    public DailyWorkDetailController(
            UiDisplayListener<GetHomeWorkDetailModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void getDailyWorkDetail(String dailyWorkPkId) {
        mDailyWorkPkId = dailyWorkPkId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // A null or empty id skips the request and reports a failure with a null error.
        if (StringHelper.notEmpty(mDailyWorkPkId)) {
            AppApplication.getAppApiService().getDailyWorkDetail(mDailyWorkPkId, new HttpBaseCallBack<GetHomeWorkDetailModel>() {
                @Override
                public void success(GetHomeWorkDetailModel data, Response response) {
                    // The HttpBaseCallBack handling runs first, then the listener gets the parsed
                    // model.
                    super.success(data, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(data);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    if (uiDisplayListener != null) {
                        // The RetrofitError is passed on so that the listener can inspect it.
                        uiDisplayListener.onFailDisplay(retrofitError);
                    }
                }
            });
        } else if (uiDisplayListener != null) {
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
