/*
 * Fetches a questionnaire answer record through the inherited netRequest and keeps the parsed
 * reply as model, or an IOException as error. The request path depends on who is logged in.
 * Students use the STU path with only the questionnaire id, and teachers use the TCH path, which
 * also names the student.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanGetAnserModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.Utils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanGetAnswerController extends BaseHttpController<WenjuanGetAnserModel> {

    private String qPkid;
    private String stdPkid;

    public WenjuanGetAnswerController(String pkid, String stdPkid, UiDisplayListener<WenjuanGetAnserModel> uiDisplayListener) {
        super(uiDisplayListener);
        qPkid = pkid;
        this.stdPkid = stdPkid;
    }

    @Override
    public void loadData()
    {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/STU/getStuAnswerInfo/%s",qPkid));
        // stdPkid is used only for a teacher login; for a student it is ignored and the STU URL
        // built above is kept.
        if(Utils.isTeacherLogin())
        {
            url =  fullUrl(String.format("/JAP/TCH/getStuAnswerInfo/%s/%s",qPkid,stdPkid));
        }
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {

        String str = response.body().string();
        WenjuanGetAnserModel data = AppApplication.gson().fromJson(str,WenjuanGetAnserModel.class);
        if(data != null&&data.isSuccess())
        {
            model = data;
        }else{
            // A null parse result gets a fixed retry-later message; otherwise the server's desc is
            // used.
            error = new IOException(data == null? "出错了，请稍候重试" : data.desc);
        }
    }
}
