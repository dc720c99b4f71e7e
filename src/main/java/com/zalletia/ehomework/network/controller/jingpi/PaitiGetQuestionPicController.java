/*
 * Loads one question's details from the /TAP path into the same JingpiGetQuestionPicuture model
 * used for the /JPE question details. loadData(String) builds the GET request and passes it to
 * netRequest. onResonseSuccess parses the reply into model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiGetQuestionPicuture;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class PaitiGetQuestionPicController extends BaseHttpController<JingpiGetQuestionPicuture> {

    public PaitiGetQuestionPicController(UiDisplayListener<JingpiGetQuestionPicuture> listener) {
        super(listener);
    }

    /**
     * This overloads the inherited no-argument loadData and bypasses getNetData. pkid "abc" gives
     * /TAP/ALL/getQuestionInfo/abc.
     */
    public void loadData(String pkid){
        String url = fullUrl(String.format("/TAP/ALL/getQuestionInfo/%s", pkid));
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {

        // The body is read once. Malformed JSON makes Gson throw before either branch below runs.
        String body = response.body().string();

        JingpiGetQuestionPicuture jingpiGetQuestionPicuture = AppApplication.gson().fromJson(body, JingpiGetQuestionPicuture.class);

        // Success stores the parsed reply. Otherwise error gets the server's desc, or the fixed
        // text when parsing gave null.
        if (jingpiGetQuestionPicuture != null && jingpiGetQuestionPicuture.isSuccess()) {

            model = jingpiGetQuestionPicuture;
        } else {
            error = new IOException(jingpiGetQuestionPicuture == null ?"出错来，请稍候重试" : jingpiGetQuestionPicuture.desc);
        }
    }
}
