/*
 * Loads the details of one question by its id into a JingpiGetQuestionPicuture. loadData(String)
 * builds the GET request and passes it to netRequest. onResonseSuccess decides whether the parsed
 * reply becomes model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiGetQuestionPicuture;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetQuestionController extends BaseHttpController<JingpiGetQuestionPicuture> {

    public JingpiGetQuestionController(UiDisplayListener<JingpiGetQuestionPicuture> listener) {
        super(listener);
    }

    /**
     * This overloads the inherited no-argument loadData and does not go through getNetData. The id
     * is used directly in the URL.
     */
    public void loadData(String pkid) {

        // pkid "abc" gives /JPE/ALL/getQuestionInfo/abc. A null pkid would put the text null in
        // the path.
        String url = fullUrl(String.format("/JPE/ALL/getQuestionInfo/%s", pkid));

        Request.Builder builder = new Request.Builder().url(url).get();

        netRequest(builder);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {

        // Reads the entire body into a string, which Gson turns into a model. An empty body yields
        // null.
        String rst = response.body().string();

        JingpiGetQuestionPicuture jingpiGetQuestionPicuture = AppApplication.gson().fromJson(rst, JingpiGetQuestionPicuture.class);

        // A failed reply keeps the server's desc as the IOException message, and model is left
        // untouched.
        if (jingpiGetQuestionPicuture != null && jingpiGetQuestionPicuture.isSuccess()) {
            model = jingpiGetQuestionPicuture;
        } else {
            error = new IOException(jingpiGetQuestionPicuture == null ? "出错来，请稍候重试" : jingpiGetQuestionPicuture.desc);
        }

    }
}
