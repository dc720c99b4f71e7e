/*
 * Deletes a questionnaire puzzle by its id through a teacher endpoint. delete stores the id, then
 * getNetData puts it in the path and posts a form body. The reply is parsed into a BaseModel,
 * which is kept on success and turned into an IOException otherwise.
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

public class WenjunDelContentController extends BaseHttpController<BaseModel> {

    private String pkId;

    public WenjunDelContentController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * The id is kept in a field because getNetData takes no arguments and reads it from there.
     */
    public void delete(String pkId) {
        this.pkId = pkId;
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/TCH/deleteQuestionnairePuzzle/%s", pkId));

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        // A single field with an empty value gives the POST a form body. The id itself is carried
        // only in the path.
        formEncodingBuilder.add("empty", "");
        Request.Builder builder = new Request.Builder().url(url).post(formEncodingBuilder.build());
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String strResponse = response.body().string();
        BaseModel baseModel = AppApplication.gson().fromJson(strResponse, BaseModel.class);
        if (baseModel != null && baseModel.isSuccess()) {
            model = baseModel;
        } else {
            error = new IOException(baseModel == null ? "出错了，请稍候重试" : baseModel.desc);
        }
    }
}
