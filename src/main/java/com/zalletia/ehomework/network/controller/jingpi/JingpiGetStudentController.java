/*
 * Fetches the students of one class into a JingpiStudentInfoModel. loadDataWithClassId stores the
 * class id and calls getNetData, which builds the GET request from that field. onResonseSuccess
 * parses the reply and stores either model or error.
 */
package com.zalletia.ehomework.network.controller.jingpi;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.jingpi.JingpiStudentInfoModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JingpiGetStudentController extends BaseHttpController<JingpiStudentInfoModel> {

    /**
     * Written by loadDataWithClassId just before getNetData reads it. It keeps its value for later
     * calls.
     */
    private String classId;

    public JingpiGetStudentController(UiDisplayListener<JingpiStudentInfoModel> listener) {
        super(listener);
    }

    /**
     * Storing the id before calling getNetData matters, because getNetData has no parameter and
     * builds the path from the field.
     */
    public void loadDataWithClassId(String classId) {
        this.classId = classId;
        getNetData();
    }

    @Override
    protected void getNetData() {

        // classId "5" gives /JPE/TCH/getMyStudents/5. If the field was never set, String.format
        // writes the text null instead.
        String url = String.format("/JPE/TCH/getMyStudents/%s",classId);
        url = fullUrl(url);

        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String body = response.body().string();
        JingpiStudentInfoModel jingpiStudentInfoModel = AppApplication.gson().fromJson(body, JingpiStudentInfoModel.class);
        // A reply that fails isSuccess turns its desc into the IOException message, and a null
        // parse uses the fixed text.
        if (jingpiStudentInfoModel != null && jingpiStudentInfoModel.isSuccess()) {
            model = jingpiStudentInfoModel;
        } else {
            error = new IOException(jingpiStudentInfoModel == null ? "出错来，请稍候重试" : jingpiStudentInfoModel.desc);
        }
    }
}
