/*
 * Fetches the unread message count through the app's Retrofit API service and passes the
 * MessageUnreadModel reply to the UI listener. getUnreadMessageCount calls the inherited loadData,
 * and getNetData issues the asynchronous call. Each callback runs the HttpBaseCallBack behaviour
 * before it touches the listener.
 */
package com.zalletia.ehomework.network.controller.msg;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.MessageUnreadModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageUnreadController extends BaseHttpController<MessageUnreadModel> {

    public MessageUnreadController(UiDisplayListener<MessageUnreadModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void getUnreadMessageCount() {
        loadData();
    }

    @Override
    protected void getNetData() {
        AppApplication.getAppApiService().getUnreadMessageCount(new HttpBaseCallBack<MessageUnreadModel>() {
            @Override
            public void success(MessageUnreadModel messageUnreadModel, Response response) {
                super.success(messageUnreadModel, response);
                // When no listener is set, the reply only reaches the base callback's success
                // handling.
                if (uiDisplayListener != null) {
                    uiDisplayListener.onSuccessDisplay(messageUnreadModel);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // Failures are handed on as the RetrofitError itself.
                if (uiDisplayListener != null) {
                    uiDisplayListener.onFailDisplay(retrofitError);
                }
            }
        });
    }
}
