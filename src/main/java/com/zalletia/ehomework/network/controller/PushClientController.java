/*
 * Registers a push client id on the server together with this device's UUID. There is no UI
 * listener, so the result is handled only by the shared HttpBaseCallBack code.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.utils.DeviceUuidFactory;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushClientController extends BaseHttpController<BaseModel> {

    private String mClientId;

    /**
     * The class has no constructor taking a listener, so it is built with the implicit default
     * one. The id is stored, and loadData starts the request.
     */
    public void bindDeviceClient(String clientId) {
        mClientId = clientId;
        loadData();
    }

    @Override
    protected void getNetData() {
        // A null or empty client id skips the request silently, and no callback or error is
        // produced.
        if (StringHelper.notEmpty(mClientId)) {
            // DeviceUuidFactory derives the device id from the application context on each
            // request.
            String deviceId = new DeviceUuidFactory(AppApplication.getContext()).getDeviceUuid();
            AppApplication.getAppApiService().bindDeviceClient(mClientId, deviceId, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    super.success(baseModel, response);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                }
            });
        }
    }


}
