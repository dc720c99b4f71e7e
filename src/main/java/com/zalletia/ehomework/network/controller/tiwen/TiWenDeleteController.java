/*
 * Asks the server to remove an attention entry identified by pkid and reports the outcome through
 * the inherited handler fields. A caller sets pkid and then calls request, which goes through the
 * inherited loadData. getNetData does nothing while pkid is null. The OkHttp callback hands
 * results back by setting model, or error and mRequest, and then sending a RUN_MAIN message to
 * mHandler.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TiWenDeleteController extends BaseHttpController<BaseModel> {
    /**
     * Server key of the entry to remove. It must be set before request, otherwise no call is made.
     */
    public String pkid;
    public int delPostion;

    public TiWenDeleteController(UiDisplayListener<BaseModel> notifyHandler) {
        super(notifyHandler);
    }


    public void request() {
        loadData();
    }


    @Override
    protected void getNetData() {
        if (this.pkid != null) {
            MediaType textType = MediaType.parse("text");
            // The request is a POST whose body is a fixed text placeholder. The entry is
            // identified only by pkid in the path.
            RequestBody body = RequestBody.create(textType, "content");
            String apiS = String.format("/JAQ/ALL/removeAttention/%s", this.pkid);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl(apiS));
            builder.post(body);
            AppApplication.getHttpClient().newCall(builder.build()).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Transport failure: the exception and request are stored before the message
                    // is sent, so both are already set when mHandler processes RUN_MAIN.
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
                    // A non-2xx status closes the body unread and reports an IOException that has
                    // no message.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        error = new IOException();
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                    } else {
                        BaseModel data = AppApplication.gson().fromJson(response.body().charStream(), BaseModel.class);
                        response.body().close();
                        // A 2xx reply counts as success only if the parsed BaseModel is non-null
                        // and reports isSuccess. Otherwise its desc becomes the error message, or
                        // null when nothing was parsed.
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
}
