/*
 * Loads the student's questionnaire list page by page from a GET endpoint, 20 items per page.
 * refresh jumps to page 1 and loadMore moves forward one page. Both set isRefresh, which callers
 * read to tell a first page from a later one. After a successful reply, the page counter follows
 * the pageNum the server returned.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.wenjuan.WenjuanStudentListModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WenjuanStudentMainController extends BaseHttpController<WenjuanStudentListModel>{

    private int pangeNo = 0;
    private boolean isRefresh = false;

    public WenjuanStudentMainController(UiDisplayListener<WenjuanStudentListModel> uiDisplayListener) {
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
        // pangeNo starts at 0, so a loadMore before any refresh asks for page 1 and counts as a
        // refresh. After a refresh it asks for page 2 with isRefresh false.
        isRefresh = (pangeNo == 1);
        getNetData();
    }


    @Override
    protected void getNetData() {
        String url = String.format("/JAP/STU/getMyQuestionnaireByPage?pageNum=%d&pageSize=%d", pangeNo, 20);

        Request.Builder builder = new Request.Builder().url(fullUrl(url)).get();
        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String strResponse = response.body().string();
        WenjuanStudentListModel wenjuanStudentListModel = AppApplication.gson()
                .fromJson(strResponse, WenjuanStudentListModel.class);
        if (wenjuanStudentListModel != null && wenjuanStudentListModel.isSuccess()) {
            // Copying the server's pageNum means the next loadMore counts on from the page that
            // was actually returned.
            pangeNo = wenjuanStudentListModel.data.pageNum;
            model = wenjuanStudentListModel;
        } else {
            error = new IOException(wenjuanStudentListModel == null ? "出错了，请稍候重试" : wenjuanStudentListModel.desc);
        }
    }
}
