/*
 * Registers a new user by posting a URL-encoded form to the createUser endpoint and parsing the
 * reply into a UserLoginModel. The caller fills the public fields and then calls register, which
 * calls the inherited loadData. getNetData builds the form and enqueues the call on the shared
 * OkHttp client. The callback writes the inherited error, mRequest or model fields and then posts
 * RUN_MAIN to the inherited mHandler.
 */
package com.zalletia.ehomework.network.controller.register;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 用户注册
 */
public class RegisterController extends BaseHttpController<UserLoginModel> {

    /**
     * Set these before calling register. phone through realName are always sent, while inviteCode
     * and teachSubject are optional.
     */
    public String phone;
    public String validCode;
    public String pwd;
    public String userType;
    public String realName;
    public String inviteCode;
    public String teachSubject;

    public RegisterController(UiDisplayListener<UserLoginModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void register() {
        loadData();
    }

    @Override
    protected void getNetData() {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("mobilePhone", phone);
        formBuilder.add("validateCode", validCode);
        formBuilder.add("password", pwd);
        formBuilder.add("userType", userType);
        formBuilder.add("realName", realName);
        // Optional fields are added only when they are non-null and non-empty, so an empty string
        // is left out rather than sent as an empty value.
        if (inviteCode != null && !inviteCode.isEmpty()){
            formBuilder.add("inviteCode", inviteCode);
        }

        if (teachSubject != null && !teachSubject.isEmpty()){
            formBuilder.add("teachSubject", teachSubject);
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(fullUrl("/User2/ALL/createUser"));
        requestBuilder.post(formBuilder.build());

        Callback callback = new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                error = e;
                mRequest = request;
                // error and mRequest are set before the RUN_MAIN message is sent, so they are
                // already in place when the handler processes it.
                Message msg = Message.obtain();
                msg.what = RUN_MAIN;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Message msg = Message.obtain();
                msg.what = RUN_MAIN;
                // A non-2xx status gives an IOException with no message, and the body is closed.
                if (!response.isSuccessful()) {
                    error = new IOException();
                    mHandler.sendMessage(msg);
                    response.body().close();
                } else {
                    // Only a 2xx reply sets model. Gson reads straight from the body's character
                    // stream, and a JSON null yields a null model.
                    model = AppApplication.gson().fromJson(response.body().charStream(), UserLoginModel.class);
                    mHandler.sendMessage(msg);
                }
            }
        };

        // enqueue returns at once, and the callbacks run on OkHttp's dispatcher thread rather than
        // the calling thread.
        AppApplication.getHttpClient().newCall(requestBuilder.build()).enqueue(callback);
    }
}
