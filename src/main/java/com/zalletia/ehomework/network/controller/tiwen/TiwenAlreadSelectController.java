/*
 * Fetches the persons the user has often sent to, for the ALL_SCHOOL scope named in the path, as a
 * TiwenClassmateModel. The request is built here and passed to the inherited netRequest, and
 * onResonseSuccess turns the body into either model or error.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.tiwen.TiwenClassmateModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 *   获得 已选择过 的同学们
 */
public class TiwenAlreadSelectController extends BaseHttpController<TiwenClassmateModel>{
    public TiwenAlreadSelectController(UiDisplayListener<TiwenClassmateModel> notifyHandler) {
        super(notifyHandler);
    }

    /**
     * Overridden so that loading goes straight to getNetData.
     */
    @Override
    public void loadData() {
        getNetData();
    }
    @Override
    protected void getNetData() {
        String api = fullUrl("/JAQ/ALL/getMyOfftenPostPersons/ALL_SCHOOL");
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        // The POST form holds only a fixed placeholder pair, so no real parameters travel in the
        // body.
        formEncodingBuilder.add("empty", "empty");
        Request.Builder builder = new Request.Builder().url(api).post(formEncodingBuilder.build());
        netRequest(builder);
    }
    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // The whole body is read into a string before parsing. A null parse or a failed isSuccess
        // sets error, using a fixed fallback message when nothing was parsed, and leaves model
        // unchanged.
        String json = response.body().string();
        TiwenClassmateModel model = AppApplication.gson().fromJson(json,TiwenClassmateModel.class);
        if(model!=null && model.isSuccess()) this.model = model;
        else  error = new IOException(model == null?"出错来，请稍候重试":model.desc);
    }
}
