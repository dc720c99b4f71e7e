/*
 * Requests the feedback information of questionnaire qPkid for class clsPkid from the teacher
 * endpoint. loadData issues a GET through the inherited netRequest. onResonseSuccess turns the
 * body into WenjuanStudentDetailModel and stores it as model on success, or stores an IOException
 * as error.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanStudentDetailModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 获取某个班级的问卷反馈情况
 */
public class WenjuanGetStudentDetailController extends BaseHttpController<WenjuanStudentDetailModel> {
    private  String qPkid;
    private String  clsPkid;
    /**
     * The listener comes first in this constructor, followed by the questionnaire id and then the
     * class id.
     */
    public WenjuanGetStudentDetailController(UiDisplayListener<WenjuanStudentDetailModel> uiDisplayListener,String pkid,String clsPkid) {
        super(uiDisplayListener);
        qPkid = pkid;
        this.clsPkid = clsPkid;
    }

    @Override
    public void loadData()
    {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/TCH/getQuestionnaireFeedbackInfo/%s/%s",qPkid,clsPkid));
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String str = response.body().string();
        WenjuanStudentDetailModel m = AppApplication.gson().fromJson(str,WenjuanStudentDetailModel.class);
        if(m != null&&m.isSuccess())
        {
            this.model= m;
        }else{
            // A null parse result gets a fixed retry message; otherwise the reply's desc is used.
            error = new IOException(m==null ? "出错来，请稍后重试" : m.desc);
        }
    }
}
