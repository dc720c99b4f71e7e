/*
 * Fetches the discussion list for one question, whose key is fixed at construction, with a GET
 * through the inherited netRequest. onResonseSuccess parses the body into the nested
 * ResponseModel, which adds a list of DisscussionsContentItemSt to BaseModel, and stores it as
 * model or turns a failure into error.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

public class TiwenGetDiscussController extends BaseHttpController<TiwenGetDiscussController.ResponseModel>{
    private String qPkid;

    public TiwenGetDiscussController(String qPkid,UiDisplayListener<ResponseModel> notifyHandler) {
        super(notifyHandler);
        this.qPkid = qPkid;
    }

    /**
     * Overridden to call getNetData directly.
     */
    @Override
    public void loadData() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String api = fullUrl(String.format("/JAQ/ALL/getDisscussion/%s",qPkid));
        Request.Builder builder = new Request.Builder().url(api).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // On failure, model keeps its previous value and error takes desc, or a fixed fallback
        // message when nothing was parsed.
        String json = response.body().string();
        ResponseModel model = AppApplication.gson().fromJson(json,ResponseModel.class);
        if(model!=null && model.isSuccess()) this.model = model;
        else  error = new IOException(model == null?"出错了，请稍候重试":model.desc);
    }

    /**
     * Inner class used as the Gson target for this endpoint; data holds the discussion entries.
     */
    public class ResponseModel extends BaseModel {
        public ArrayList<DisscussionsContentItemSt> data;
    }
}
