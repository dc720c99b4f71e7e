/*
 * Marks all messages as read for the stored login id through the app's Retrofit API service.
 * updateMessageReadStatus calls the inherited loadData. getNetData reads the id, sends the request
 * only when the id is present, and reports the outcome to the UI listener after the
 * HttpBaseCallBack handling.
 */
package com.zalletia.ehomework.network.controller.msg;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageUpdateStatusController extends BaseHttpController<BaseModel> {

    public MessageUpdateStatusController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    public void updateMessageReadStatus() {
        loadData();
    }

    @Override
    protected void getNetData() {
        // The id is read from shared preferences under the key loginId. If nothing usable is
        // stored there, no request is made.
        String sendId = SharedPreferencesHelper.getInstance().getString("loginId");
        if (StringHelper.notEmpty(sendId)) {
            AppApplication.getAppApiService().updateAllMessagesRead(sendId, new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    super.success(baseModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(baseModel);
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
            // With no id, failure is reported with a null error, so onFailDisplay implementations
            // must accept null. With a null listener, nothing is reported at all.
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
