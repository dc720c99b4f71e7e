/*
 * Pages through the teacher's questionnaire list with GET requests of 20 items each. refresh
 * restarts at page 1 and loadMore requests the next page. Both record in isRefresh whether the
 * page being fetched is the first one. A successful reply resets the counter to the server's
 * pageNum and is kept as the model. Otherwise the server's desc, or a fixed message, becomes the
 * error.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanTeacherListModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanTeacherMainController extends BaseHttpController<WenjuanTeacherListModel>{

    private int pangeNo = 0;
    private boolean isRefresh = false;

    public WenjuanTeacherMainController(UiDisplayListener<WenjuanTeacherListModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void refresh() {
        pangeNo = 1;
        isRefresh = true;
        getNetData();
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void loadMore() {
        pangeNo++;
        // With the counter still at its starting 0, loadMore fetches page 1 and reports it as a
        // refresh. Two loadMore calls after a refresh fetch pages 2 and 3.
        isRefresh = (pangeNo == 1);
        getNetData();
    }


    @Override
    protected void getNetData() {
        String url = String.format("/JAP/TCH/getMyQuestionnaireByPage?pageNum=%d&pageSize=%d", pangeNo, 20);

        Request.Builder builder = new Request.Builder().url(fullUrl(url)).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String strResponse = response.body().string();
        WenjuanTeacherListModel wenjuanTeacherListModel = AppApplication.gson()
                .fromJson(strResponse, WenjuanTeacherListModel.class);
        if (wenjuanTeacherListModel != null && wenjuanTeacherListModel.isSuccess()) {
            // The counter follows the server, so loadMore continues from the page actually served.
            pangeNo = wenjuanTeacherListModel.data.pageNum;
            model = wenjuanTeacherListModel;
        } else {
            error = new IOException(wenjuanTeacherListModel == null ? "出错了，请稍候重试" : wenjuanTeacherListModel.desc);
        }
    }
}
