/*
 * Fetches the current user's questions into a PatiGetMyQuestionModel. loadNetData calls
 * getNetData, which builds a parameterless GET request and passes it to netRequest.
 * onResonseSuccess decides between model and error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.PatiGetMyQuestionModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class PaitiGetMyQuestionController extends BaseHttpController<PatiGetMyQuestionModel> {

    public PaitiGetMyQuestionController(UiDisplayListener<PatiGetMyQuestionModel> listener) {
        super(listener);
    }

    /**
     * Skips loadData and goes straight to getNetData, so every call builds a new request.
     */
    public void loadNetData() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        // The path takes no arguments, so the request is the same on every call.
        String url = fullUrl("/TAP/ALL/getMyQuestions");
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The body is read into one string and parsed by Gson. An empty body yields null and takes
        // the fallback branch.
        String body = response.body().string();
        PatiGetMyQuestionModel patiGetMyQuestionModel = AppApplication.gson().fromJson(body, PatiGetMyQuestionModel.class);

        // Only a successful parse is stored as model. A reply with isSuccess false keeps its desc
        // as the error message.
        if (patiGetMyQuestionModel != null && patiGetMyQuestionModel.isSuccess()) {
            model = patiGetMyQuestionModel;
        } else {
            error = new IOException(patiGetMyQuestionModel == null ? "出错来，请稍候重试" : patiGetMyQuestionModel.desc);
        }
    }
}
