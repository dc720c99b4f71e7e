/*
 * Deletes one discussion entry by its id. loadData records the id and calls getNetData, which
 * places it in the path of a GET request. The reply is parsed into a BaseModel, which is kept on
 * success and turned into an IOException otherwise.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuandDiscussDeleteController extends BaseHttpController<BaseModel> {

    private String deleteId;
    public WenjuandDiscussDeleteController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * getNetData reads the id from this field, so it is stored first. Until loadData has been
     * called at least once, deleteId is null.
     */
    public void loadData(String pkId) {
        deleteId = pkId;
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/ALL/deleteDiscussion/%s", deleteId));
        // The deletion goes out as a GET with no body; the id travels only in the path.
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String string = response.body().string();
        BaseModel baseModel = AppApplication.gson().fromJson(string, BaseModel.class);
        if (baseModel != null && baseModel.isSuccess()) {
            model = baseModel;
        } else {
            error = new IOException(baseModel == null ? "出错了，请稍候重试" : baseModel.desc);
        }
    }
}
