/*
 * Loads the persons in one class who can be targeted for a given question, as a
 * TiwenClassmateModel. The question key is fixed at construction, and each loadClassmate call
 * stores a class key and starts a GET whose path holds both keys. The OkHttp callback in
 * getNetData sets model, or error and mRequest, and then sends RUN_MAIN to mHandler.
 * onResonseSuccess parses a response by the same rule for the inherited hook.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.tiwen.TiwenClassmateModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 *   得到某个班级的学生
 */
public class TiwenClassmateController extends BaseHttpController<TiwenClassmateModel>{
    /**
     * Set by loadClassmate and returned by getClassPkid. It changes before the request starts, so
     * it names the class of the latest request, not necessarily the class of the result last
     * delivered.
     */
    private String classPkid;
    private String tiwenPkid;
    public TiwenClassmateController(String tiwenPkid,UiDisplayListener<TiwenClassmateModel> notifyHandler) {
        super(notifyHandler);
        this.tiwenPkid = tiwenPkid;
    }

    public void loadClassmate(String classPkid) {
        this.classPkid = classPkid;
        getNetData();
    }

    public String getClassPkid(){return classPkid;}

    @Override
    protected void getNetData() {
        // No request is made unless both keys are set, so a null classPkid or a null constructor
        // key silently skips loading. Example: question q1 and class c2 give
        // /JAQ/ALL/getTargetPersonListInOneClass/q1/c2.
        if(this.tiwenPkid !=null && classPkid != null) {
            String api = String.format("/JAQ/ALL/getTargetPersonListInOneClass/%s/%s", tiwenPkid, classPkid);
            api = fullUrl(api);
            Request.Builder builder = new Request.Builder().url(api).get();
            AppApplication.getHttpClient().newCall(builder.build()).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    error = e;
                    mRequest = request;


                    Message msg = Message.obtain();
                    msg.what = RUN_MAIN;
                    mHandler.sendMessage(msg);

                }

                @Override
                public void onResponse(final Response response) throws IOException {
                    Message msg = Message.obtain();
                    msg.what = RUN_MAIN;
                    // Non-2xx status: stores an IOException with no message and the request,
                    // closes the body, then notifies.
                    if (!response.isSuccessful()) {
                        error = new IOException();
                        mRequest = response.request();
                        response.body().close();
                        mHandler.sendMessage(msg);
                    } else {

                        TiwenClassmateModel data = AppApplication.gson().fromJson(response.body().charStream(), TiwenClassmateModel.class);
                        // Only a parsed, successful model replaces model. Otherwise desc, or null
                        // when nothing was parsed, becomes the error text.
                        if (data != null && data.isSuccess()) {
                            model = data;
                            mHandler.sendMessage(msg);
                        } else {
                            error = new IOException(data == null ? null : data.desc);
                            mRequest = response.request();
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });
        }

    }

    /**
     * Hook for the inherited response handling. It uses the same success rule as the callback
     * above but sets only model or error and leaves mRequest alone.
     */
    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        TiwenClassmateModel data = AppApplication.gson().fromJson(response.body().charStream(), TiwenClassmateModel.class);
        if (data != null && data.isSuccess()) {
           model = data;
        } else {
            error = new IOException(data == null ? null : data.desc);
        }
    }
}
