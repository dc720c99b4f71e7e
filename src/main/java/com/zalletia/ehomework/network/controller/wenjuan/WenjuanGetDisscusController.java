/*
 * Loads the discussion entries for one puzzle of a questionnaire, identified by the two ids given
 * at construction. loadData issues a GET through the inherited netRequest. onResonseSuccess reads
 * the whole body as a string and parses it into the nested ResponseModel. It stores that as model
 * when isSuccess holds and otherwise sets error.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 获取指定试题讨论列表
 */
public class WenjuanGetDisscusController extends BaseHttpController<WenjuanGetDisscusController.ResponseModel> {
    private String qPkid;
    private String puzzlePkid;
    public WenjuanGetDisscusController(String qPkid,String puzzlePkid,UiDisplayListener<WenjuanGetDisscusController.ResponseModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.qPkid = qPkid;
        this.puzzlePkid = puzzlePkid;
    }

    @Override
    public void loadData()
    {
        getNetData();
    }

    @Override
    protected void getNetData() {
        // Both ids go into the path unencoded, questionnaire id first and puzzle id second.
        String url = fullUrl(String.format("/JAP/ALL/getDisscussion/%s/%s",qPkid,puzzlePkid));
        Request.Builder req = new Request.Builder().url(url).get();
        netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {

        String str = response.body().string();
        WenjuanGetDisscusController.ResponseModel data = AppApplication.gson().fromJson(str,WenjuanGetDisscusController.ResponseModel.class);
        if(data != null&&data.isSuccess())
        {
            model = data;
        }else{
            error = new IOException(data==null ? "出错了，请稍候重试": data.desc);
        }
    }

    /**
     * Reply shape for this request: the BaseModel fields plus data, which is the list of
     * discussion entries.
     */
    public class ResponseModel extends BaseModel
    {
        public ArrayList<DisscussionsContentItemSt> data;
    }
}
