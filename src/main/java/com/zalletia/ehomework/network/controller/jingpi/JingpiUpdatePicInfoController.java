/*
 * Updates one question picture's content by form POST and checks the reply as a BaseModel. submit
 * puts the picture id in the path, fills the form and passes the request to netRequest.
 * onResonseSuccess parses the reply into model or error.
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

public class JingpiUpdatePicInfoController extends BaseHttpController<BaseModel> {

    public JingpiUpdatePicInfoController(UiDisplayListener<BaseModel> baseModelUiDisplayListener) {
        super(baseModelUiDisplayListener);
    }

    /**
     * The local variable named fullUrl does not hide the fullUrl method, because Java keeps method
     * and variable names apart. picPkid "3" gives the path /JPE/ALL/updateQuestionPic/3.
     */
    public void submit(String picPkid, String url, String otherInfo) {
        String fullUrl = fullUrl(String.format("/JPE/ALL/updateQuestionPic/%s", picPkid));
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        // The url argument is sent as the content field, not used as the request address.
        formEncodingBuilder.add("content", url);
        // attachment is sent only when otherInfo is non-null. content is always added.
        if (otherInfo != null) {
            formEncodingBuilder.add("attachment", otherInfo);
        }

        Request.Builder requestBuilder = new Request.Builder().url(fullUrl).post(formEncodingBuilder.build());
        netRequest(requestBuilder);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String json = response.body().string();
        BaseModel baseModel = AppApplication.gson().fromJson(json, BaseModel.class);

        // A parsed reply with isSuccess true becomes model. Otherwise error takes desc, or the
        // fixed text when parsing gave null.
        if (baseModel != null && baseModel.isSuccess()) {
            model = baseModel;
        } else {
            error = new IOException(baseModel == null ? "出错来，请稍候重试" : baseModel.desc);
        }

    }
}
