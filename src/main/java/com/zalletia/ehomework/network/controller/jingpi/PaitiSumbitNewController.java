/*
 * Submits a question as a URL-encoded form POST to the addQuestion endpoint and reads the JSON
 * reply as a BaseModel. submit builds the request and passes it to the inherited netRequest.
 * onResonseSuccess then parses the body and sets the inherited model field on success, or the
 * inherited error field otherwise.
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

/**
 * 拍题
 */
public class PaitiSumbitNewController extends BaseHttpController<BaseModel> {


    public PaitiSumbitNewController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void submit(String _subjectCode, String _pictures) {
        String url = fullUrl("/TAP/ALL/addQuestion");
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("subjectCode", _subjectCode);
        // pictures is optional: a null value leaves the field out of the form instead of sending
        // it.
        if (_pictures != null) {
            formEncodingBuilder.add("pictures", _pictures);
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
        // A null parse, which Gson returns for an empty body, or a false isSuccess leaves model
        // unchanged. The error text is the server's desc, or a fixed fallback message when nothing
        // was parsed.
        if (msg != null && msg.isSuccess()) {
            model = msg;
        } else {
            error = new IOException(msg == null ? "出错来，请稍候重试" : msg.desc);
        }
    }
}
