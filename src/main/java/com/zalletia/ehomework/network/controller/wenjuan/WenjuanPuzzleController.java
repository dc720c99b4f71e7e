/*
 * Loads a questionnaire together with its puzzles from the teacher endpoint for the id pkid.
 * loadData sends a GET through the inherited netRequest. onResonseSuccess parses the body into
 * WenjuanContentListModel and keeps it as model on success, or keeps an IOException as error.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanContentListModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 获取问卷及试题信息
 */
public class WenjuanPuzzleController extends BaseHttpController<WenjuanContentListModel> {

    /**
     * This field is public and is read at request time, so it can be changed before loadData to
     * fetch another questionnaire.
     */
    public String pkid;
    public WenjuanPuzzleController(String pkid,UiDisplayListener<WenjuanContentListModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.pkid = pkid;
    }

    @Override
    public void loadData()
    {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl(String.format("/JAP/TCH/getQuestionnaire/%s",pkid));
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String str = response.body().string();
        WenjuanContentListModel model =AppApplication.gson().fromJson(str,WenjuanContentListModel.class);
        if(model != null&&model.isSuccess())
        {
            this.model = model;
        }else{
            // A null parse result falls back to a fixed retry message.
            error = new IOException(model!=null? model.desc : "出错了，请稍候再试");
        }
    }
}
