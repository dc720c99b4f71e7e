/*
 * Looks up the schools of one district filtered by school type, and passes the model or the
 * RetrofitError to the UI listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.SchoolModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SchoolController extends BaseHttpController<SchoolModel> {

    private String mDistrictId;
    private String mSchoolType;

    public SchoolController(UiDisplayListener<SchoolModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * Stores the district id and school type, then starts the load. The server call made in
     * getNetData is getSchools.
     */
    public void getDistrict(String districtId, String schoolType) {
        mDistrictId = districtId;
        mSchoolType = schoolType;
        loadData();
    }

    @Override
    protected void getNetData() {
        // If either value is null or empty, the listener receives onFailDisplay(null) and the
        // method returns before any request. For example, getDistrict("12", "") fails locally.
        if (!StringHelper.notEmpty(mDistrictId) || !StringHelper.notEmpty(mSchoolType)) {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }

            return;
        }

        // Both values are known to be non-empty here and go unchanged to getSchools.
        AppApplication.getAppApiService().getSchools(mDistrictId, mSchoolType, new HttpBaseCallBack<SchoolModel>() {
            @Override
            public void success(SchoolModel schoolModel, Response response) {
                super.success(schoolModel, response);
                if (uiDisplayListener != null) {
                    uiDisplayListener.onSuccessDisplay(schoolModel);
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
