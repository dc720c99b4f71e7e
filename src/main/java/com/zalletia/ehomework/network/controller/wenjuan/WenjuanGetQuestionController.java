/*
 * Loads the puzzles of the questionnaire qPkid with a GET to the ALL path through the inherited
 * netRequest. The reply is parsed into WenjuanFeedbackModel. A successful reply becomes model, and
 * anything else becomes error.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanFeedbackModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanGetQuestionController extends BaseHttpController<WenjuanFeedbackModel> {

    private String qPkid;
    public WenjuanGetQuestionController(String qPkid,UiDisplayListener<WenjuanFeedbackModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.qPkid = qPkid;
    }

    @Override
    public void loadData()
    {
        getNetData();
    }

    @Override
    protected void getNetData() {

        String url  = fullUrl(String.format("/JAP/ALL/getQuestionnairePuzzles/%s",qPkid));
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);

    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String str =  response.body().string();
        // The local name shadows the inherited field, which is why this.model is used when storing
        // it.
        WenjuanFeedbackModel model = AppApplication.gson().fromJson(str,WenjuanFeedbackModel.class);
        if(model != null&&model.isSuccess())
        {
            this.model =model;
        }else{
            // A body that parses to null yields a fixed retry message; otherwise the reply's desc
            // is the error text.
            error = new IOException(model==null ? "出错了，请稍候重试"  :model.desc);
        }
    }
}
