/*
 * Submits a new question to a teacher as a form POST and checks the reply as a plain BaseModel.
 * submit builds the form and passes the request to netRequest. onResonseSuccess parses the reply
 * and sets model on success or error otherwise.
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

public class JingpiSubmitController extends BaseHttpController<BaseModel> {

    public JingpiSubmitController(UiDisplayListener<BaseModel> listener) {
        super(listener);
    }

    /**
     * teacher is always sent as tchPkid. content and classId are sent only when they are non-null.
     */
    public void submit(String teacher, String content, String classId) {

        String url = fullUrl("/JPE/STU/addQuestion");

        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("tchPkid", teacher);

        // A null content leaves the pictures field out of the form entirely instead of sending an
        // empty value.
        if (content != null) {
            builder.add("pictures", content);
        }


        // classPkid follows the same rule, so a null classId sends a form with no class field.
        if (classId != null) {
            builder.add("classPkid", classId);
        }

        Request.Builder reuquest = new Request.Builder().url(url).post(builder.build());
        netRequest(reuquest);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String json = response.body().string();
        BaseModel baseModel = AppApplication.gson().fromJson(json, BaseModel.class);

        // The reply carries only a status. Success stores the BaseModel, and failure stores an
        // IOException with desc or the fallback text.
        if (baseModel != null && baseModel.isSuccess()) {
            model = baseModel;
        } else {
            error = new IOException(baseModel == null ? "出错来，请稍候重试" : baseModel.desc);
        }

    }
}
