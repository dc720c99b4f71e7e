/*
 * Posts a discussion entry for one question of a daily homework, as text, picture or voice, and
 * yields a parsed SendDisscutionContentModel. Each submit method sets the shared fields and the
 * content type, then calls loadData. setAtInfo may be called beforehand to add mentioned users.
 * getNetData builds a form body and posts it with the app's okhttp client. On the network thread
 * it stores the model or an error in the base fields, then sends a RUN_MAIN message to mHandler
 * and leaves delivery to the base class.
 */
package com.zalletia.ehomework.network.controller;

import android.os.Message;
import android.text.TextUtils;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.SendDisscutionContentModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

public class SubmitSubjectTextController extends BaseHttpController<SendDisscutionContentModel> {

    private String dailyWorkPkId;
    private String puzzleOrder;
    private String answerContent;
    private String contentType;
    //附件
    private String attach;
    /**
     * Comma-joined user ids and names set by setAtInfo. The submit methods do not clear them, so
     * they apply to every later submission until setAtInfo is called again.
     */
    private String mAtId;
    private String mAt;
    private String mClsId;
    //语音时长
    public String mAudioLength;


    public SubmitSubjectTextController(UiDisplayListener<SendDisscutionContentModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void submitSubjectText(String dailyWorkPkId, String puzzleOrder, String clsPkid, String content) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        try {
            answerContent = content;
        } catch (Exception e) {
        }
        // "DISS_T" marks text, and the other submit methods use "DISS_P" and "DISS_V". Fields such
        // as attach and mAudioLength are cleared here, so values from an earlier picture or
        // voice call on this instance are not sent again.
        this.contentType = "DISS_T";
        this.attach = null;
        mAudioLength = null;
        mClsId = clsPkid;
        loadData();
    }

    /**
     * Sends with content type "DISS_P" and the given attachment string, which becomes the
     * "attachment" form field.
     */
    public void submitPicutre(String dailyWorkPkId, String puzzleOrder, String clsPkid, String content, String attach) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        this.answerContent = content;
        this.contentType = "DISS_P";
        mClsId = clsPkid;
        this.attach = attach;
        loadData();
    }

    //语音
    public void submitAudio(String dailyWorkPkId, String puzzleOrder, String clsPkid, String content, String audioLength) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        this.answerContent = content;
        this.contentType = "DISS_V";
        mAudioLength = audioLength;
        mClsId = clsPkid;
        loadData();
    }


    /**
     * Joins each list with commas, so ids ["a","b"] become "a,b". A null or empty list clears the
     * matching field, so passing empty lists removes earlier mentions.
     */
    public void setAtInfo(ArrayList<String> mAtIdArr, ArrayList<String> mAtArr) {
        if (mAtIdArr != null && mAtIdArr.size() > 0) {
            mAtId = TextUtils.join(",", mAtIdArr);
        } else {
            mAtId = null;
        }
        if (mAtArr != null && mAtArr.size() > 0) {
            mAt = TextUtils.join(",", mAtArr);
        } else {
            mAt = null;
        }

    }

    @Override
    protected void getNetData() {
        // Homework id, question order and content must all be non-empty, so even a picture or
        // voice post needs some content text. Otherwise the listener gets onFailDisplay(null).
        if (StringHelper.notEmpty(dailyWorkPkId) && StringHelper.notEmpty(puzzleOrder) &&
                StringHelper.notEmpty(answerContent)) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            formBuilder.add("homeworkPkid", dailyWorkPkId);
            formBuilder.add("puzzleOrder", puzzleOrder);
            formBuilder.add("content", answerContent);
            formBuilder.add("contentType", contentType);
            //附件图片
            if (attach != null) {
                formBuilder.add("attachment", attach);
            }
            //@人
            if (mAtId != null && mAtId.length() > 0) {
                formBuilder.add("receiveUserPkid", mAtId);
            }
            if (mAt != null && mAt.length() > 0) {
                formBuilder.add("receiveUserName", mAt);
            }
            //语音时长
            if (mAudioLength != null && mAudioLength.length() > 0) {
                formBuilder.add("trackLength", mAudioLength);
            }
            // A null or empty class id is sent as "-1" and written back to mClsId.
            if (mClsId == null || mClsId.length() == 0) {
                mClsId = "-1";
            }
            formBuilder.add("sendUserClassPkid", mClsId);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl("/Diss/ALL/createDisscussionContent"));
            builder.post(formBuilder.build());


            // The post bypasses the API service and runs asynchronously. okhttp calls both
            // callbacks off the main thread, so they only set error, mRequest and model and leave
            // the rest to the handler message.
            AppApplication.getHttpClient().newCall(builder.build()).enqueue(new Callback() {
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
                    // A non-2xx status closes the body and records an IOException with no message,
                    // so a failure is reported without the server's text.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        error = new IOException();
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                        return;
                    }

                    response.body().charStream().toString();
                    try {
                        // A malformed body becomes an IOException that wraps the
                        // JsonParseException. The finally block closes the body in both cases, and
                        // the RUN_MAIN message is sent either way.
                        model = AppApplication.gson().fromJson(response.body().charStream(), SendDisscutionContentModel.class);
                    } catch (JsonParseException e) {
                        error = new IOException(e);
                        mRequest = response.request();
                    } finally {
                        response.body().close();
                    }
                    mHandler.sendMessage(msg);
                }
            });

        } else {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

}
