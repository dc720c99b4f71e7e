/*
 * Loads the messages through the app's Retrofit API service and forwards the outcome to the UI
 * listener. getAllMessages only calls the inherited loadData. getNetData is the override that
 * issues the asynchronous call, and its callback runs the HttpBaseCallBack handling first and then
 * notifies the listener.
 */
package com.zalletia.ehomework.network.controller.msg;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.MessageModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageInfoController extends BaseHttpController<MessageModel> {
    public MessageInfoController(UiDisplayListener<MessageModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    public void getAllMessages() {
        loadData();
    }


    @Override
    protected void getNetData() {
        AppApplication.getAppApiService().getAllMessages(new HttpBaseCallBack<MessageModel>() {
            @Override
            public void success(MessageModel messageModel, Response response) {
                super.success(messageModel, response);
                // The listener may be null; in that case only the base callback's handling runs.
                if (uiDisplayListener != null) {
                    uiDisplayListener.onSuccessDisplay(messageModel);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // The raw RetrofitError is passed on unchanged, so the listener decides how to
                // show network and HTTP failures.
                if (uiDisplayListener != null) {
                    uiDisplayListener.onFailDisplay(retrofitError);
                }
            }
        });
    }
}
