/*
 * Updates an existing daily homework through the Retrofit API service, passing the parameter's id,
 * title, puzzle count, degree and class fields as separate arguments together with
 * getDefaultParamInputType(). updateDailyWork stores the parameter and calls loadData, getNetData
 * reads it, and the callback reports the CreateHomeWorkModel or the RetrofitError directly to the
 * listener.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.CreateHomeWorkModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.param.UpdateDailyWorkParam;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 更新每日作业
 */
public class UpdateDailyWorkController extends BaseHttpController<CreateHomeWorkModel> {

    /**
     * Each updateDailyWork call replaces it; its values are read when getNetData runs, not when
     * the call is made.
     */
    private UpdateDailyWorkParam mUpdateDailyWorkParam;

    public UpdateDailyWorkController(
            UiDisplayListener<CreateHomeWorkModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void updateDailyWork(UpdateDailyWorkParam updateDailyWorkParam) {
        mUpdateDailyWorkParam = updateDailyWorkParam;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Only a null parameter is rejected here; its fields are passed on unchecked.
        if (mUpdateDailyWorkParam != null) {
            AppApplication.getAppApiService().onUpdateDailyWork(mUpdateDailyWorkParam.dailyWorkId, mUpdateDailyWorkParam.workTitle,
                    mUpdateDailyWorkParam.puzzleCount, mUpdateDailyWorkParam.degree, mUpdateDailyWorkParam.workClass, getDefaultParamInputType(), new HttpBaseCallBack<CreateHomeWorkModel>() {
                        @Override
                        public void success(CreateHomeWorkModel data, Response response) {
                            super.success(data, response);
                            if (uiDisplayListener != null) {
                                uiDisplayListener.onSuccessDisplay(data);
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
        } else if (uiDisplayListener != null) {
            // Without a parameter no request is sent, and the listener gets a failure with a null
            // error.
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
