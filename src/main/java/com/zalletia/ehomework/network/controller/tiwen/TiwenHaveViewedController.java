/*
 * Marks a question as viewed on the server with a GET whose path ends in the key passed to the
 * constructor. viewed starts the request via getNetData and the inherited netRequest, and
 * onResonseSuccess records a successful BaseModel as model or sets error.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 *   设置 已阅读
 */
public class TiwenHaveViewedController extends BaseHttpController<BaseModel>{
    /**
     * Key of the question to mark, set once in the constructor.
     */
    String qPkid;
    public TiwenHaveViewedController(String qPkid,UiDisplayListener<BaseModel> notifyHandler) {
        super(notifyHandler);
        this.qPkid = qPkid;
    }

    /**
     * Each call sends a new request with the same key.
     */
    public void viewed() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String api = fullUrl(String.format("/JAQ/ALL/haveViewed/%s",qPkid));
        Request.Builder builder = new Request.Builder().url(api).get();
        netRequest(builder);
    }


    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        // Success keeps the parsed model. Failure sets error from desc, or from a fixed fallback
        // message when nothing was parsed.
        String json = response.body().string();
        BaseModel model = AppApplication.gson().fromJson(json,BaseModel.class);
        if(model!=null && model.isSuccess()) this.model = model;
        else  error = new IOException(model == null?"出错了，请稍候重试":model.desc);
    }


}
