/*
 * Deletes a daily homework by id through the Retrofit API service, sends
 * getDefaultParamInputType() with it, and reports success or failure straight to the listener from
 * the callback.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 删除每日作业
 */
public class DeleteDailyWorkController extends BaseHttpController<BaseModel> {

    /**
     * Kept as text because the API method takes the id as a String.
     */
    private String mDailyWorkPkId;

    public DeleteDailyWorkController(
            UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void deleteDailyWork(long dailyWorkPkId) {
        // String.valueOf of a long is never empty, e.g. 0 gives "0", so after this runs the check
        // in getNetData passes; it fails only if getNetData runs before any id is set.
        mDailyWorkPkId = String.valueOf(dailyWorkPkId);
        loadData();
    }

    @Override
    protected void getNetData() {
        if (StringHelper.notEmpty(mDailyWorkPkId)) {
            AppApplication.getAppApiService().onDeleteDailyWork(mDailyWorkPkId, getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel data, Response response) {
                    // Both callbacks call the HttpBaseCallBack version before they notify the
                    // listener.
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
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
