/*
 * Loads a paged list for the teacher's daily homework screen with an OkHttp GET, 20 items per
 * page. onRefreshData resets currentPage to 1 and onNextPageData increments it, and each then
 * calls loadData; getNetData builds the URL from currentPage. The response is unwrapped from a
 * page model whose success flag decides between filling model and setting error, and in both cases
 * a RUN_MAIN message to mHandler hands the result to the base class.
 */
package com.zalletia.ehomework.network.controller.work;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.TeacherAnswerHomeModel;
import com.zalletia.ehomework.model.TeacherAnswerHomePageModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 老师每日作业——数据
 */
public class TeacherAnswerController extends BasePageHttpController<TeacherAnswerHomeModel> {

    public TeacherAnswerController(UiDisplayListener<TeacherAnswerHomeModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    public void onRefreshData() {
        currentPage = 1;
        loadData();
    }

    @Override
    public void onNextPageData() {
        // The page is advanced before the request, so during the load isRefresh already reflects
        // the new page.
        currentPage++;
        loadData();
    }

    @Override
    protected void getNetData() {
        // The stored login id is only checked here and not sent; without it the load fails at once
        // with a null error.
        String userId = SharedPreferencesHelper.getInstance().getString("loginId");
        if (StringHelper.notEmpty(userId)) {
            // Page 2 gives /TchPC/TCH/getTreeDataByPage?pageNum=2&pageSize=20.
            String url = String.format("/TchPC/TCH/getTreeDataByPage?pageNum=%d&pageSize=%d", currentPage, 20);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl(url));
            builder.get();
            AppApplication.getHttpClient().newCall(builder.build()).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    error = e;
                    mRequest = request;
                    Message msg = Message.obtain();
                    msg.what = RUN_MAIN;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Message msg = Message.obtain();
                    msg.what = RUN_MAIN;
                    try {
                        if (!response.isSuccessful()) {
                            error = new IOException();
                            mRequest = response.request();
                            mHandler.sendMessage(msg);
                        } else {
                            TeacherAnswerHomePageModel data = AppApplication.gson().fromJson(response.body().charStream(), TeacherAnswerHomePageModel.class);
                            // A 2xx response can still carry a failed flag, and its desc becomes
                            // the IOException message.
                            if (data.isSuccess()) {
                                model = data.data;
                                // Takes the page number the server reports, so if page 3 was
                                // requested and pageNum is 2, currentPage becomes 2.
                                currentPage = data.data.pageNum;
                                mHandler.sendMessage(msg);
                            } else {
                                error = new IOException(data.desc);
                                mRequest = response.request();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } finally {
                        response.body().close();
                    }
                }
            });
        } else if (uiDisplayListener != null) {
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
