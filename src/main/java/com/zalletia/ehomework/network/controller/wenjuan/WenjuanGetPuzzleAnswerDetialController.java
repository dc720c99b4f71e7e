/*
 * Fetches the answer detail of a questionnaire for one class from the teacher endpoint. The ids
 * are passed to loadData rather than the constructor and kept in fields. As a result, getNetData
 * always uses the values from the most recent loadData call.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenJuanAnswerOptStModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanGetPuzzleAnswerDetialController extends BaseHttpController<WenJuanAnswerOptStModel> {

    private  String qpkid;
    private String clsId;

    public WenjuanGetPuzzleAnswerDetialController(UiDisplayListener<WenJuanAnswerOptStModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * This is the only place that sets the ids, so it must run before any direct getNetData call.
     */
    public void loadData(String pkid,String clsid)
    {
        qpkid  = pkid;
        clsId =  clsid;
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url =  fullUrl(String.format("/JAP/TCH/getPuzzleAnswerDetial/%s/%s",qpkid,clsId));
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String str = response.body().string();
        WenJuanAnswerOptStModel data = AppApplication.gson().fromJson(str,WenJuanAnswerOptStModel.class);
        if(data != null&&data.isSuccess())
        {
            model = data;
        }else{
            // A null parse result gives a fixed retry message; otherwise the server's desc is
            // used.
            error = new IOException(data==null ? "出错了，请稍候重试": data.desc);
        }
    }
}
