/*
 * Loads the feedback entries of the student studentPkid from the teacher endpoint. loadData simply
 * calls getNetData, which sends a GET through the inherited netRequest. The parsed reply is kept
 * as model, or the failure as error.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanStudentFeedbackDetailModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanGetStudentFeedbackDetailController extends BaseHttpController<WenjuanStudentFeedbackDetailModel> {
    /**
     * This field is public and is read each time getNetData runs, so changing it before loadData
     * points the next request at another student.
     */
    public String  studentPkid;
    public WenjuanGetStudentFeedbackDetailController(String std,UiDisplayListener<WenjuanStudentFeedbackDetailModel> uiDisplayListener) {
        super(uiDisplayListener);
        studentPkid =  std;
    }

    @Override
    public void loadData()
    {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/TCH/getStuFeedbackInfosOfTch/%s",studentPkid));
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {

        String str = response.body().string();
        WenjuanStudentFeedbackDetailModel m = AppApplication.gson().fromJson(str,WenjuanStudentFeedbackDetailModel.class);
        if(m != null&&m.isSuccess())
        {
            this.model = m;
        }else{
            // A null parse result gives a fixed retry message; otherwise the reply's desc becomes
            // the error text.
            error = new IOException(m==null? "出错了，请稍候重试" : m.desc);
        }
    }
}
