/*
 * Sends a question to the server in two ways. save creates or updates the question with a form
 * POST, and transmitMyQuestion forwards an existing question to receivers with a GET whose path
 * holds both keys. Both entry points first store item and receiversPkid in fields and then start
 * the request, so the latest call's arguments are the ones sent. Each request is asynchronous: its
 * callback records a successful BaseModel as model, or sets error and mRequest otherwise, and then
 * posts a RUN_MAIN message to mHandler.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.tiwen.TiwenItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TiWenSaveInfoController extends BaseHttpController<BaseModel> {
    /**
     * Question being saved or forwarded. Its pkid decides between create and update in getNetData.
     */
    private TiwenItemSt item;
    /**
     * Receiver keys sent with the question. When null or empty they are left out of the save form,
     * and transmitMyQuestion sends nothing.
     */
    private String receiversPkid;

    public TiWenSaveInfoController(UiDisplayListener<BaseModel> notifyHandler) {
        super(notifyHandler);
    }

    /**
     * Public entry for forwarding: stores both arguments, then delegates to the no-argument
     * overload, which reads them from the fields.
     */
    public void transmitMyQuestion(TiwenItemSt item, String receiversPkid) {
        this.item = item;
        this.receiversPkid = receiversPkid;
        transmitMyQuestion();
    }

    protected void transmitMyQuestion() {
        // Forwarding needs an existing question (non-null pkid) and a non-empty receivers string.
        // If either is missing, no request is sent and no message reaches mHandler.
        if (item != null && item.pkid != null && receiversPkid != null && receiversPkid.length() != 0) {
            // Example: item.pkid q1 and receiversPkid r1 give the path
            // /JAQ/ALL/transmitMyQuestion/q1/r1 before fullUrl is applied.
            String api = String.format("/JAQ/ALL/transmitMyQuestion/%s/%s", item.pkid, receiversPkid);
            Request.Builder builder = new Request.Builder().url(fullUrl(api)).get();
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
                        BaseModel data = AppApplication.gson().fromJson(response.body().charStream(), BaseModel.class);
                        // Only a parsed model with isSuccess is kept. A server failure carries
                        // desc into the error, and a body that parses to null gives a null
                        // message.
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
     * Public entry for saving: stores the arguments and calls getNetData directly. item must be
     * non-null because getNetData dereferences it without a check.
     */
    public void save(TiwenItemSt item, String receiversPkid) {
        this.item = item;
        this.receiversPkid = receiversPkid;
        getNetData();
    }

    @Override
    protected void getNetData() {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        //创建
        String api = "/JAQ/ALL/createMyQuestion";
        // A question that already has a pkid is updated, and its pkid goes into the form; one
        // without a pkid is created. For example, pkid null posts to createMyQuestion with no pkid
        // field, while pkid q1 posts to updateMyQuestion with pkid=q1.
        if (this.item.pkid != null) {
            api = "/JAQ/ALL/updateMyQuestion";
            formEncodingBuilder.add("pkid", this.item.pkid);
        }
        api = fullUrl(api);
        // Title and content are always added. Pictures are added only when the picture string is
        // non-empty.
        formEncodingBuilder.add("questionTitle", this.item.questionTitle);
        formEncodingBuilder.add("questionContent", this.item.questionContent);
        if (this.item.strQuestionPicutures != null && this.item.strQuestionPicutures.length() > 0) {
            formEncodingBuilder.add("questionPictures", this.item.strQuestionPicutures);
        }

        // Receivers are optional on save and are omitted when null or empty.
        if (receiversPkid != null && receiversPkid.length() > 0) {
            formEncodingBuilder.add("receiversPkid", receiversPkid);
        }
        Request.Builder builder = new Request.Builder()
                .url(api);

        builder.post(formEncodingBuilder.build());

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
                // Handling matches transmitMyQuestion: a status failure or a server failure ends
                // as error plus mRequest, a success as model, and each branch ends by sending one
                // RUN_MAIN message.
                if (!response.isSuccessful()) {
                    error = new IOException();
                    mRequest = response.request();
                    response.body().close();
                    mHandler.sendMessage(msg);
                } else {


                    BaseModel data = AppApplication.gson().fromJson(response.body().charStream(), BaseModel.class);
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
