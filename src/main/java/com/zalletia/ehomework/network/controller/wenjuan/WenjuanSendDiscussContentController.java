/*
 * Posts a discussion entry of text, picture or audio to the discussion path built from qPkid and
 * the current puzzle. The three public send methods differ only in the contentType code and in
 * which optional value they pass. Each of them goes through sendContent, which builds the form
 * body and hands it to netRequest. Because getNetData does nothing, requests go out only through
 * the send methods. The reply is parsed into a SendDisscutionContentModel or turned into an
 * IOException.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.SendDisscutionContentModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanSendDiscussContentController extends BaseHttpController<SendDisscutionContentModel> {

    private String qPkid;
    private String puzzle;

    public WenjuanSendDiscussContentController(String qPkid, String puzzle, UiDisplayListener<SendDisscutionContentModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.qPkid = qPkid;
        this.puzzle = puzzle;
    }

    /**
     * puzzle is read each time a request URL is built, so a new value affects only sends made
     * after this call.
     */
    public void updatePuzzle(String puzzle) {
        this.puzzle = puzzle;
    }

    public void sendText(String atId, String atName, String content) {
        sendContent(atId, atName, "DISS_T", content, null, null);
    }

    public void sendPicture(String atId, String atName, String content, String attachment) {
        sendContent(atId, atName, "DISS_P", content, null, attachment);
    }

    public void sendAudio(String atId, String atName, String content, String time) {
        sendContent(atId, atName, "DISS_V", content, time, null);
    }

    /**
     * The at-user pair is added only when both id and name are non-null, so passing just one of
     * them drops both. trackLength and attachment are added only when given, so a text send
     * carries just contentType and content.
     */
    private void sendContent(String atId, String atName, String type, String content, String time,
                             String attach) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        if (atId != null && atName != null) {
            formEncodingBuilder.add("receiveUserPkid", atId);
            formEncodingBuilder.add("receiveUserName", atName);
        }

        formEncodingBuilder.add("contentType", type);
        formEncodingBuilder.add("content", content);

        if (time != null) {
            formEncodingBuilder.add("trackLength", time);
        }
        if (attach != null) {
            formEncodingBuilder.add("attachment", attach);
        }

        // String.format writes a null qPkid or puzzle into the path as the text "null".
        String url = fullUrl(String.format("/JAP/ALL/sendDisscussion/%s/%s", qPkid, puzzle));
        Request.Builder builder = new Request.Builder().url(url).post(formEncodingBuilder.build());
        netRequest(builder);
    }

    @Override
    protected void getNetData() {
        // Requests are issued by the send methods.
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String string = response.body().string();
        SendDisscutionContentModel sendDisscutionContentModel = AppApplication.gson()
                .fromJson(string, SendDisscutionContentModel.class);
        // A null parse, or a reply whose isSuccess is false, becomes an IOException with the
        // server's desc, or a fixed message when nothing parsed.
        if (sendDisscutionContentModel != null && sendDisscutionContentModel.isSuccess()) {
            model = sendDisscutionContentModel;
        } else {
            error = new IOException(sendDisscutionContentModel == null ? "出错了，请稍后重试"
                    : sendDisscutionContentModel.desc);
        }
    }
}
