/*
 * Base for request controllers. A subclass stores its inputs in fields, calls loadData and
 * implements getNetData to issue the request; loadData reports onFailDisplay(null) at once when
 * there is no network. Requests sent through netRequest complete on OkHttp's background thread.
 * There the callback records error, mRequest and whatever the onResonseSuccess hook does, then
 * posts a RUN_MAIN message. mHandler then delivers the outcome to uiDisplayListener on the thread
 * that created the controller.
 */
package com.zalletia.ehomework.network.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.network.AppNetworkInfo;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public abstract class BaseHttpController<T> {
    /**
     * Set only by the Context constructor; nothing in this class reads it.
     */
    protected Context mContext;
    /**
     * Stays null with the no-argument and Context constructors, so every report checks for null
     * first.
     */
    protected UiDisplayListener<T> uiDisplayListener;
    /** 回调成功或者失败 **/
    public static int RUN_MAIN = 100001;
    /**
     * mHandler reports this on success only if it is non-null. This class never assigns it, so a
     * successful netRequest reports nothing unless a subclass sets it.
     */
    protected T model;
    /**
     * Written on the OkHttp thread, then read and cleared on the handler's thread.
     */
    protected IOException error;
    protected Response response;
    protected Request mRequest;

    public BaseHttpController() {
        super();
    }

    public BaseHttpController(UiDisplayListener<T> uiDisplayListener) {
        super();
        this.uiDisplayListener = uiDisplayListener;
    }

    public BaseHttpController(Context context) {
        super();
        this.mContext = context;
    }

    public void setUiDisplayListener(UiDisplayListener<T> uiDisplayListener) {
        this.uiDisplayListener = uiDisplayListener;
    }

    /**
     * A null error in onFailDisplay here means the network check failed. The subclasses also
     * report null for missing inputs, so a listener cannot tell the two cases apart.
     */
    protected void loadData() {
        if (AppNetworkInfo.isNetworkAvailable(AppApplication.getContext())) {
            getNetData();
        } else {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so
     * construct the controller on the main thread for results to arrive there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what== RUN_MAIN) {
                // An error takes precedence over a model. A success with a null model reports
                // nothing. The error is cleared once taken, so a later request starts clean.
                IOException failure = error;
                error = null;
                if (failure!=null&&uiDisplayListener!=null) {
                    if (mRequest != null) {
                        // Wraps the IOException as a Retrofit network error, so listeners get the
                        // same error type as from the Retrofit-based requests.
                        uiDisplayListener.onFailDisplay(RetrofitError.networkError(mRequest.urlString(), failure));
                    } else {
                        // When no request has been recorded, the literal "local" is used as the
                        // URL.
                        uiDisplayListener.onFailDisplay(RetrofitError.networkError("local", failure));
                    }
                }else{
                    if (uiDisplayListener != null && model != null) {
                        uiDisplayListener.onSuccessDisplay(model);
                    }
                }

            }
            super.handleMessage(msg);

        }
    };

    protected abstract void getNetData();

    protected void netRequest(Request.Builder requestBuilder) {
        // Both OkHttp callbacks run off the main thread, so they only set fields and hand the
        // result over through mHandler.
        AppApplication.getHttpClient().newCall(requestBuilder.build()).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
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
                // A status outside 200–299 becomes a bare IOException so that it takes the failure
                // path. The body is closed because nothing will read it.
                if(!response.isSuccessful()){
                    error=new IOException();
                    response.body().close();
                    mRequest = response.request();
                    mHandler.sendMessage(msg);
                }else{
                    // An IOException thrown by the hook becomes the reported error, which mHandler
                    // prefers over any model.
                    try {
                        onResonseSuccess(response);
                    } catch (IOException e) {
                        error = e;
                    }
                    mRequest = response.request();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The default does nothing, so a successful response reaches mHandler with no error and
     * whatever model already holds.
     */
    protected void onResonseSuccess(Response response) throws IOException{
    }

    /**
     * Encodes the string as UTF-8 and labels it application/json. A null params throws
     * NullPointerException; the catch returns null.
     */
    protected TypedInput getParamInputType(String params) {
        TypedByteArray typedByteArray = null;
        try {
            LogUtils.d("BaseHttpController", "getParamInputType --> param = " + params);
            byte[] paramByte = params.getBytes("UTF-8");
            typedByteArray = new TypedByteArray("application/json", paramByte);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return typedByteArray;
    }

    /**
     * Sends the literal "app" as the body, for calls whose API needs a body but has no real
     * parameters.
     */
    protected TypedInput getDefaultParamInputType(){
        return getParamInputType("app");
    }

    /**
     * Plain concatenation, so the path must carry its own separator: fullUrl("x") is host()
     * followed directly by x.
     */
    public String fullUrl(String url){
        return AppApplication.host()+url;
    }
}
