/*
 * Deletes one discussion entry with a GET whose path ends in the entry key. loadData(String)
 * stores the key and starts the request through the inherited netRequest, and onResonseSuccess
 * then decides between model and error.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TiwenDeleteDiscussController extends BaseHttpController<BaseModel>{
    private String deleteId;
    public TiwenDeleteDiscussController(UiDisplayListener<BaseModel> notifyHandler) {
        super(notifyHandler);
    }

    /**
     * The key is stored before getNetData, which reads it. A null key is formatted into the path
     * as the text null.
     */
    public void loadData(String pkId) {
        deleteId = pkId;
        getNetData();
    }

    @Override
    protected void getNetData() {
        String api = fullUrl(String.format("/JAQ/ALL/deleteDisscussion/%s",deleteId));
        Request.Builder builder = new Request.Builder().url(api).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // A parsed model with isSuccess becomes model. Otherwise error holds its desc, or a fixed
        // fallback message if the body parsed to null.
        String json = response.body().string();
        BaseModel model = AppApplication.gson().fromJson(json,BaseModel.class);
        if(model!=null && model.isSuccess()) this.model = model;
        else  error = new IOException(model == null?"出错了，请稍候重试":model.desc);
    }
}
