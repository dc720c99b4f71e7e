/*
 * Loads the full detail of one daily work item. getDailyWorkAllDetail stores the id and calls
 * loadData. getNetData sends the request when the id is non-empty and passes the
 * AllDailyDetailedModel or the RetrofitError to the listener after HttpBaseCallBack's handling.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.AllDailyDetailedModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetDailyWorkAllDetailController extends BaseHttpController<AllDailyDetailedModel> {

    /**
     * Filled from getDailyWorkAllDetail's dailyWorkId argument, and sent as the only request
     * parameter.
     */
    private String dailyWorkPkId;

    public GetDailyWorkAllDetailController(UiDisplayListener<AllDailyDetailedModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        // An empty or null id skips the request and reports onFailDisplay(null).
        if (StringHelper.notEmpty(dailyWorkPkId)) {
            AppApplication.getAppApiService().getDailyWorkAllDetail(dailyWorkPkId, new HttpBaseCallBack<AllDailyDetailedModel>() {
                @Override
                public void success(AllDailyDetailedModel allDailyDetailedModel, Response response) {
                    super.success(allDailyDetailedModel, response);
                    if (uiDisplayListener != null) {
                        // The listener receives the body even when the base callback has just
                        // shown an alert for its status.
                        uiDisplayListener.onSuccessDisplay(allDailyDetailedModel);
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

    public void getDailyWorkAllDetail(String dailyWorkId) {
        this.dailyWorkPkId = dailyWorkId;
        loadData();
    }
}
