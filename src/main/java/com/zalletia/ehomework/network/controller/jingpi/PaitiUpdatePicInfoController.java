/*
 * Updates the content of one question picture, and optionally its attachment, by posting a
 * URL-encoded form to a path that carries the picture id. submit builds the request and hands it
 * to the inherited netRequest. onResonseSuccess parses the JSON reply into a BaseModel, setting
 * model on success and error otherwise.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class PaitiUpdatePicInfoController extends BaseHttpController<BaseModel> {
    public PaitiUpdatePicInfoController(UiDisplayListener<BaseModel> baseModelUiDisplayListener) {
        super(baseModelUiDisplayListener);
    }

    public void submit(String _pictureId, String _content, String _attachment) {
        // The id goes into the path as given, with no escaping. For example "42" yields
        // /TAP/ALL/updateQuestionPic/42, and a null id yields the literal text null.
        String url = fullUrl(String.format("/TAP/ALL/updateQuestionPic/%s", _pictureId));
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("content", _content);
        // content is always added, while attachment is sent only when it is non-null.
        if (_attachment != null) {
            formEncodingBuilder.add("attachment", _attachment);
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(formEncodingBuilder.build());
        netRequest(builder);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String result = response.body().string();
        BaseModel msg = AppApplication.gson().fromJson(result, BaseModel.class);
        // A null parse or a false isSuccess sets error to the server's desc, or to a fixed
        // fallback when nothing was parsed, and model keeps its previous value.
        if (msg != null && msg.isSuccess()) {
            model = msg;
        } else {
            error = new IOException(msg == null ? "出错来，请稍候重试" : msg.desc);
        }
    }

}
