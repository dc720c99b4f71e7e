/*
 * Fetches the transmit path of one question, keyed by the qPkid given to the constructor, as a
 * TiwenHistoryModel. loadData calls getNetData directly, which builds a GET and hands it to the
 * inherited netRequest. onResonseSuccess then sets either model or error.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.tiwen.TiwenHistoryModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TiwenGetHistoryController extends BaseHttpController<TiwenHistoryModel>{
    private String qPkid;
    public TiwenGetHistoryController(String qPkid,UiDisplayListener<TiwenHistoryModel> notifyHandler) {
        super(notifyHandler);
        this.qPkid = qPkid;
    }

    @Override
    public void loadData() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        // Example: qPkid q1 gives /JAQ/ALL/getTransmitPath/q1 before fullUrl is applied.
        String api = fullUrl(String.format("/JAQ/ALL/getTransmitPath/%s",qPkid));
        Request.Builder builder = new Request.Builder().url(api).get();
        netRequest(builder);
    }
    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The body is read whole, parsed, and kept only if isSuccess. Otherwise error gets desc,
        // or a fixed fallback message when the parse gives null.
        String json = response.body().string();
        TiwenHistoryModel model = AppApplication.gson().fromJson(json,TiwenHistoryModel.class);
        if(model!=null && model.isSuccess()) this.model = model;
        else  error = new IOException(model == null?"出错来，请稍候重试":model.desc);

    }
}
