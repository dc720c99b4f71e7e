/*
 * Fetches the districts of a city. getDistrict stores the city id and calls loadData, which runs
 * getNetData only when the network is up. The DistrictModel or the RetrofitError is forwarded to
 * the listener once the base callback has logged it and shown any status alert.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.DistrictModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DistrictController extends BaseHttpController<DistrictModel> {

    private String mCityId;

    public DistrictController(UiDisplayListener<DistrictModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void getNetData() {
        // A missing or empty city id makes no request and reports onFailDisplay(null).
        if (StringHelper.notEmpty(mCityId)) {
            AppApplication.getAppApiService().getDistrict(mCityId, new HttpBaseCallBack<DistrictModel>() {
                @Override
                public void success(DistrictModel districtModel, Response response) {
                    super.success(districtModel, response);
                    if (uiDisplayListener != null) {
                        // Forwarded whatever its status, so the listener must check for a
                        // server-side error itself.
                        uiDisplayListener.onSuccessDisplay(districtModel);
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

    public void getDistrict(String cityId) {
        mCityId = cityId;
        loadData();
    }
}
