/*
 * Updates a user's profile by posting only the fields that are set to the updateUserInfo endpoint,
 * then parses the reply into a UserLoginModel. The caller fills the public m-prefixed fields and
 * calls update, which calls the inherited loadData. getNetData builds the form and enqueues the
 * call on the shared OkHttp client. Its callback stores the outcome in the inherited error,
 * mRequest or model fields before it posts RUN_MAIN to the inherited mHandler.
 */
package com.zalletia.ehomework.network.controller.register;

import android.content.Context;
import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UpdateUserInfoController extends BaseHttpController<UserLoginModel> {

    /**
     * Each field maps to one form parameter, for example mHeaderIcon to headSculpturePath and
     * mBrithday to birthday. Any field that is null or empty is left out of the request.
     */
    public String mEmail;
    public String mAddress;
    public String mRealName;
    public String mHeaderIcon;// 头像地址
    public String mBrithday;
    public String mLoginName;

    /**
     * Unlike the listener-based controllers, this one is built from a Context that is passed
     * straight to the base class.
     */
    public UpdateUserInfoController(Context wctx) {
        super(wctx);
    }

    public void update() {
        loadData();
    }

    @Override
    protected void getNetData() {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();

        // StringHelper.isEmpty decides what is left out. Because an empty string is never sent,
        // this controller cannot clear a field, and unset fields are simply not sent.
        if (!StringHelper.isEmpty(mEmail)) {
            formBuilder.add("email", mEmail);
        }
        if (!StringHelper.isEmpty(mAddress)) {
            formBuilder.add("address", mAddress);
        }
        if (!StringHelper.isEmpty(mRealName)) {
            formBuilder.add("realName", mRealName);
        }
        if (!StringHelper.isEmpty(mHeaderIcon)) {
            formBuilder.add("headSculpturePath", mHeaderIcon);
        }
        if (!StringHelper.isEmpty(mBrithday)) {
            formBuilder.add("birthday", mBrithday);
        }
        if (!StringHelper.isEmpty(mLoginName)) {
            formBuilder.add("loginName", mLoginName);
        }

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl("/User2/ALL/updateUserInfo"));
        builder.post(formBuilder.build());

        Callback callback = new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a transport failure, both the exception and the request are stored before the
                // handler is told.
                error = e;
                mRequest = request;
                Message msg = Message.obtain();
                msg.what = RUN_MAIN;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Message msg = Message.obtain();
                msg.what = RUN_MAIN;
                // A non-2xx status gives an IOException with no message and keeps the request in
                // mRequest, and the body is closed.
                if (!response.isSuccessful()) {
                    response.body().close();
                    error = new IOException();
                    mRequest = response.request();
                    mHandler.sendMessage(msg);
                } else {
                    // model is set only for a 2xx reply, parsed straight from the body's character
                    // stream. A JSON null leaves model null.
                    model = AppApplication.gson().fromJson(response.body().charStream(), UserLoginModel.class);
                    mHandler.sendMessage(msg);
                }
            }
        };

        // The call is asynchronous: enqueue returns at once, and the callbacks run on OkHttp's
        // dispatcher thread rather than the thread that enqueued it.
        AppApplication.getHttpClient().newCall(builder.build()).enqueue(callback);
    }

}
