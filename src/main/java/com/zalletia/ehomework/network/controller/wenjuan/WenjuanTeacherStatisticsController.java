/*
 * Fetches answer statistics for one puzzle within one class with a GET request whose path carries
 * pkid and clsId. Both ids are fixed at construction, so every loadData call requests the same
 * statistics again. A successful reply is kept as the model. A null parse or an unsuccessful
 * result becomes an IOException with the server's desc, or a fixed message when nothing parsed.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanTeacherStatictisModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanTeacherStatisticsController extends BaseHttpController<WenjuanTeacherStatictisModel> {

    private String pkid;
    private String clsId;

    public WenjuanTeacherStatisticsController(String pkid, String clsId, UiDisplayListener<WenjuanTeacherStatictisModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.pkid = pkid;
        this.clsId = clsId;
    }

    @Override
    public void loadData() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        // Both ids go straight into the path with %s, so their order must match the endpoint:
        // puzzle id first, class id second.
        String url = fullUrl(String.format("/JAP/TCH/getPuzzleAnswerStat/%s/%s", pkid, clsId));
        Request.Builder builder = new Request.Builder().url(url).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String string = response.body().string();
        WenjuanTeacherStatictisModel wenjuanTeacherStatictisModel = AppApplication.gson()
                .fromJson(string, WenjuanTeacherStatictisModel.class);
        if (wenjuanTeacherStatictisModel != null && wenjuanTeacherStatictisModel.isSuccess()) {
            model = wenjuanTeacherStatictisModel;
        } else {
            error = new IOException(wenjuanTeacherStatictisModel == null ? "出错来，请稍候重试"
                    : wenjuanTeacherStatictisModel.desc);
        }
    }

}
