/*
 * Sends a student's feedback for one questionnaire as a form POST. submit stores the text and then
 * calls getNetData, which builds the request from qPkid and that stored text. The reply is parsed
 * into a BaseModel, and a null parse or an unsuccessful result becomes an IOException.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanSubmitFeedbackController extends BaseHttpController<BaseModel> {
    private String qPkid;

    private String content;

    public WenjuanSubmitFeedbackController(String qPkid, UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.qPkid = qPkid;
    }

    /**
     * content has to be stored before getNetData runs, because the form field is built from the
     * field. Any other call into getNetData sends whatever text was stored last.
     */
    public void submit(String content) {
        this.content = content;
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/STU/addFeedback/%s", qPkid));
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        // The feedback text is sent under the form name answers.
        formEncodingBuilder.add("answers", content);
        Request.Builder builder = new Request.Builder().url(url).post(formEncodingBuilder.build());
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String string = response.body().string();
        BaseModel baseModel = AppApplication.gson().fromJson(string, BaseModel.class);
        if (baseModel != null && baseModel.isSuccess()) {
            model = baseModel;
        } else {
            error = new IOException(baseModel == null ? "出错了，请稍候重试" : baseModel.desc);
        }
    }
}
