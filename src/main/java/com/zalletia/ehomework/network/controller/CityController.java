/*
 * Fetches the cities of a province. getCity stores the id and calls loadData. getNetData sends the
 * request when the id is non-empty and forwards the CityModel or the RetrofitError to the
 * listener, after the base callback has logged it.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.CityModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CityController extends BaseHttpController<CityModel> {

    private String mProvinceId;

    public CityController(UiDisplayListener<CityModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        // A missing or empty id reports onFailDisplay(null), which the listener cannot tell apart
        // from loadData's no-network report.
        if (StringHelper.notEmpty(mProvinceId)) {
            AppApplication.getAppApiService().getCity(mProvinceId, new HttpBaseCallBack<CityModel>() {
                @Override
                public void success(CityModel cityModel, Response response) {
                    super.success(cityModel, response);
                    if (uiDisplayListener != null) {
                        // The result is forwarded unconditionally, even after the base callback
                        // has shown an alert for its status.
                        uiDisplayListener.onSuccessDisplay(cityModel);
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

    public void getCity(String provinceId) {
        mProvinceId = provinceId;
        loadData();
    }
}
