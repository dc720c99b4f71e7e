/*
 * Fetches the question list for one id into a JingpiStudentQuestionModel. loadDataWithStudentId
 * stores that id and calls getNetData. getNetData builds the GET path from the id and hands the
 * request to netRequest. onResonseSuccess parses the reply into model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiStudentQuestionModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetStudentQuestionsController extends BaseHttpController<JingpiStudentQuestionModel> {

    /**
     * Holds the id last passed to loadDataWithStudentId. getNetData reads it to build the path.
     */
    private String pkid;

    public JingpiGetStudentQuestionsController(UiDisplayListener<JingpiStudentQuestionModel> listener) {
        super(listener);
    }

    /**
     * The id has to be stored first, since getNetData takes no arguments and uses only the field.
     */
    public void loadDataWithStudentId(String pkid) {
        this.pkid = pkid;
        getNetData();
    }

    @Override
    protected void getNetData() {

        // pkid "9" gives /JPE/ALL/getQuestions/9. An unset field puts the text null in the path
        // instead.
        String url = String.format("/JPE/ALL/getQuestions/%s", pkid);
        url = fullUrl(url);

        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The body is consumed once here. An empty body leads Gson to return null, which then
        // takes the fallback branch.
        String bodyString = response.body().string();

        JingpiStudentQuestionModel jingpiStudentQuestionModel = AppApplication.gson().fromJson(bodyString, JingpiStudentQuestionModel.class);

        // Only a parsed, successful reply becomes model. Any other outcome sets error.
        if (jingpiStudentQuestionModel != null && jingpiStudentQuestionModel.isSuccess()) {
            model = jingpiStudentQuestionModel;
        } else {
            error = new IOException(jingpiStudentQuestionModel == null ? "出错来，请稍候重试" : jingpiStudentQuestionModel.desc);
        }

    }
}
