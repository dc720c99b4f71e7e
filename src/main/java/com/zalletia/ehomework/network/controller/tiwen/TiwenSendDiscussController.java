/*
 * Posts one discussion message for the question qPkid as a form to the sendDisscussion endpoint.
 * sendText, sendPic and sendAudio differ only in the contentType code they pass and in which
 * optional field they fill. All of them go through sendContent, which hands the request to the
 * inherited netRequest, and onResonseSuccess then parses the reply into model or sets error.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.SendDisscutionContentModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TiwenSendDiscussController extends BaseHttpController<SendDisscutionContentModel> {
    private  String qPkid;
    public TiwenSendDiscussController(String qPkid,UiDisplayListener<SendDisscutionContentModel> uiDisplayListener) {
        super(uiDisplayListener);

        this.qPkid = qPkid;
    }

    @Override
    protected void getNetData() {

    }

    public void sendText(String  sendUserPkid ,String sendName,String content)
    {
        // DISS_T is the text type, so neither a track length nor an attachment is sent.
        sendContent(sendUserPkid, sendName, content, null, "DISS_T", null);
    }

    public void sendPic(String  sendUserPkid ,String sendName,String content,String attachment)
    {
        sendContent(sendUserPkid, sendName, content, null, "DISS_P", attachment);
    }

    public void sendAudio(String  sendUserPkid ,String sendName,String content,String trackLength)
    {
        sendContent(sendUserPkid, sendName, content, trackLength, "DISS_V", null);
    }

    private void sendContent(String  sendUserPkid ,String sendName,String content,String trackLength,String contentType,String attachment)
    {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("contentType",contentType);
        formEncodingBuilder.add("content",content);
        // The receiver fields are sent only when both the user id and the name are given; null for
        // either omits both fields.
        if(sendUserPkid != null && sendName != null) {
            formEncodingBuilder.add("receiveUserPkid", sendUserPkid);
            formEncodingBuilder.add("receiveUserName", sendName);
        }
        // Only sendAudio sets trackLength and only sendPic sets attachment, so each message type
        // carries at most one of them.
        if(trackLength != null)
        {
            formEncodingBuilder.add("trackLength",trackLength);
        }
        if(attachment != null)
        {
            formEncodingBuilder.add("attachment",attachment);
        }
        String URL = fullUrl(String.format("/JAQ/ALL/sendDisscussion/%s", qPkid));
        Request.Builder request = new Request.Builder().url(URL).post(formEncodingBuilder.build());
       netRequest(request);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String strResponse =  response.body().string();
        SendDisscutionContentModel sendModel = AppApplication.gson().fromJson(strResponse,SendDisscutionContentModel.class);
        if(sendModel != null && sendModel.isSuccess()){
            model = sendModel;
        }else{
          // A reply that parses to null gets a fixed retry-later message; otherwise the server's
          // desc becomes the error text.
          error = new IOException(sendModel==null ? "出错了，请稍后重试" : sendModel.desc);
        }
    }
}
