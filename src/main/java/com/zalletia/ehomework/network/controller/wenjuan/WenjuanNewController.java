/*
 * Creates a questionnaire, or updates the one named by pkid, from a title and a class id string
 * passed to save. When both values are present, getNetData posts name and classPkids as a form
 * through the inherited netRequest. Otherwise it reports an error itself, without any network
 * call.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanItemSaveModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanNewController extends BaseHttpController<WenjuanItemSaveModel> {

    private String title;
    private String cls;
    private String pkid;
    public WenjuanNewController(UiDisplayListener<WenjuanItemSaveModel> uiDisplayListener,String pkid) {
        super(uiDisplayListener);
        this.pkid = pkid;
    }

    public void save(String title,String cls)
    {
        this.title = title;
        this.cls = cls;
        getNetData();
    }

    @Override
    protected void getNetData() {
        if(title != null && cls != null) {
            String url = fullUrl(String.format("/JAP/TCH/createQuestionnaire"));
            // A null or empty pkid means create; any other value selects the update endpoint for
            // that questionnaire.
            if (pkid != null && pkid.length() > 0) {
                url = fullUrl(String.format("/JAP/TCH/updateQuestionnaire/%s", pkid));
            }

            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("name", title);
            builder.add("classPkids", cls);
            Request.Builder req = new Request.Builder().url(url).post(builder.build());
            netRequest(req);
        }else{
            // With a missing title or class, error is set and a RUN_MAIN message is sent to
            // mHandler. This is the same hand-off the search controller uses, so the failure
            // travels through the same handler message as a network result.
            error = new IOException("参数错误");
            Message msg = Message.obtain();
            msg.what =RUN_MAIN;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String str = response.body().string();
        WenjuanItemSaveModel model = AppApplication.gson().fromJson(str, WenjuanItemSaveModel.class);
        if(model != null && model.isSuccess())
        {
            this.model = model;
        }else{
            error = new IOException(model != null ? model.desc : "返回数据为空");
        }
    }
}
