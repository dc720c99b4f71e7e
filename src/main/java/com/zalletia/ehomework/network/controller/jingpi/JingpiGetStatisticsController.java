/*
 * Fetches per-student question counts for one class on one day as a JingpiStatisticsModel. load
 * puts both values in the query string and passes the GET request to netRequest. onResonseSuccess
 * parses the reply into model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiStatisticsModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetStatisticsController extends BaseHttpController<JingpiStatisticsModel>{

    public JingpiGetStatisticsController(UiDisplayListener<JingpiStatisticsModel> batchModelUiDisplayListener) {
        super(batchModelUiDisplayListener);
    }

    /**
     * With classId "12" and date "D", the path is
     * /JPE/TCH/getOneDayStudentQuestionCount?classPkid=12&queryDate=D. String.format inserts both
     * values exactly as given, without encoding.
     */
    public void load(String classId, String date){
        String url = fullUrl(String.format("/JPE/TCH/getOneDayStudentQuestionCount?classPkid=%s&queryDate=%s", classId, date));
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The body is read once and then parsed. Gson returns null for an empty body and throws on
        // malformed JSON.
        String body = response.body().string();

        JingpiStatisticsModel jingpiBatchModel = AppApplication.gson().fromJson(body, JingpiStatisticsModel.class);

        // Exactly one of model or error is assigned on each call, depending on whether the reply
        // parsed and reports success.
        if (jingpiBatchModel != null && jingpiBatchModel.isSuccess()) {
            model = jingpiBatchModel;
        } else {
            error = new IOException(jingpiBatchModel == null ? "出错来，请稍候重试" : jingpiBatchModel.desc);
        }
    }
}
