/*
 * Requests a teacher's daily statistics for one class and turns the JSON reply into a
 * JingpiBatchModel. load builds a GET request and passes it to the inherited netRequest.
 * onResonseSuccess parses the body and sets either model or error, never both.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiBatchModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetBatchController extends BaseHttpController<JingpiBatchModel> {

    public JingpiGetBatchController(UiDisplayListener<JingpiBatchModel> batchModelUiDisplayListener) {
        super(batchModelUiDisplayListener);
    }

    public void load(String classId) {
        // classId is inserted as given, so "12" gives the path
        // /JPE/TCH/getTeacherDailyStats?classPkid=12, which is then passed to fullUrl.
        String url = fullUrl(String.format("/JPE/TCH/getTeacherDailyStats?classPkid=%s", classId));

        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void getNetData() {


    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The body can be read only once. Gson returns null for an empty body, and that falls to
        // the fixed fallback message below.
        String body = response.body().string();

        JingpiBatchModel jingpiBatchModel = AppApplication.gson().fromJson(body, JingpiBatchModel.class);

        // A reply whose isSuccess is false becomes an IOException carrying the server's desc text.
        if (jingpiBatchModel != null && jingpiBatchModel.isSuccess()) {
            model = jingpiBatchModel;
        } else {
            error = new IOException(jingpiBatchModel == null ? "出错来，请稍候重试" : jingpiBatchModel.desc);
        }
    }
}
