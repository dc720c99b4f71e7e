/*
 * Fetches one class's unread question pictures for a given date as a JingpiGetBatchPictureModel.
 * load builds the GET request, and onResonseSuccess parses the reply into model or, on failure,
 * into error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiGetBatchPictureModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetBatchDatePicSetController extends BaseHttpController<JingpiGetBatchPictureModel> {

    public JingpiGetBatchDatePicSetController(UiDisplayListener<JingpiGetBatchPictureModel> jingpiGetQuestionPicutureUiDisplayListener) {
        super(jingpiGetQuestionPicutureUiDisplayListener);
    }

    /**
     * Note the argument order. date comes first, but the format puts cls in the path and date in
     * the query, so cls "7" and date "D" give /JPE/TCH/getMyUnreadQuestionPics/7?queryDate=D.
     */
    public void load(String date, String cls){
        String url = fullUrl(String.format("/JPE/TCH/getMyUnreadQuestionPics/%s?queryDate=%s", cls, date));

        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void getNetData() {

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // A malformed body makes Gson throw before either branch runs. An empty body parses to
        // null.
        String body = response.body().string();

        JingpiGetBatchPictureModel jingpiBatchModel = AppApplication.gson().fromJson(body, JingpiGetBatchPictureModel.class);

        // On failure the server's desc becomes the IOException message. Only a null parse uses the
        // fixed text.
        if (jingpiBatchModel != null && jingpiBatchModel.isSuccess()) {
            model = jingpiBatchModel;
        } else {
            error = new IOException(jingpiBatchModel == null ? "出错来，请稍候重试" : jingpiBatchModel.desc);
        }
    }
}
