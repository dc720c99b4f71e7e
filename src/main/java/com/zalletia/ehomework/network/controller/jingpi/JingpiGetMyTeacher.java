/*
 * Fetches the current student's list of teachers into a JingpiGetMyTeacherModel. loadTeacher
 * triggers getNetData, which sends a parameterless GET through netRequest. onResonseSuccess then
 * parses the reply and stores either model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiGetMyTeacherModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetMyTeacher extends BaseHttpController<JingpiGetMyTeacherModel> {

    public JingpiGetMyTeacher(UiDisplayListener<JingpiGetMyTeacherModel> listener) {
        super(listener);

    }

    /**
     * Calls getNetData directly rather than through loadData. Each call builds and hands over a
     * fresh request.
     */
    public void loadTeacher() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        // The path is fixed, so this request needs no stored state.
        String url = fullUrl("/JPE/STU/getMyTeachers");
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The whole response body is read into a string at once, and then Gson maps it onto the
        // model class.
        String body = response.body().string();

        JingpiGetMyTeacherModel jingpiGetMyTeacherModel = AppApplication.gson().fromJson(body, JingpiGetMyTeacherModel.class);
        // Only a non-null model with isSuccess true is kept. Otherwise error gets either the
        // server's desc or the fixed fallback text.
        if (jingpiGetMyTeacherModel != null && jingpiGetMyTeacherModel.isSuccess()) {
            model = jingpiGetMyTeacherModel;
        } else {
            error = new IOException(jingpiGetMyTeacherModel == null ? "出错来，请稍候重试" : jingpiGetMyTeacherModel.desc);
        }

    }
}
