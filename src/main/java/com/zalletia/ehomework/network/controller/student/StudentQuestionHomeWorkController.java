/*
 * Loads the student's homework list one page at a time through a direct OkHttp call rather than
 * the Retrofit service. Refresh sets page 1 and next-page increments it; both then call loadData.
 * getNetData builds a GET URL with the page number and a fixed size of 20. The OkHttp callback
 * runs on a background thread, stores the parsed model or the error in fields inherited from the
 * base controller, and posts a RUN_MAIN message to mHandler so the result is handled there.
 */
package com.zalletia.ehomework.network.controller.student;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.StudentWorkModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.network.controller.work.BasePageHttpController;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Describe:问题作业封装类
 */
public class StudentQuestionHomeWorkController extends BasePageHttpController<StudentWorkModel> {
    public StudentQuestionHomeWorkController(UiDisplayListener<StudentWorkModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    protected void onRefreshData() {
        currentPage = 1;
        loadData();
    }

    @Override
    public void onNextPageData() {
        currentPage++;
        loadData();
    }


    public void getStudentAllHomeWork() {
        onRefreshData();
    }

    @Override
    protected void getNetData() {
        String userId = SharedPreferencesHelper.getInstance().getString("loginId");
        // The login ID only gates the request; it is not placed in the URL.
        if (StringHelper.notEmpty(userId)) {
            //直接使用OkHttp请求，结果交给主线程处理
            String urlString = String.format("/Soq/STU/getHomeworkByPage/?pageNum=%d&pageSize=%d", currentPage, 20);
            Request.Builder builder = new Request.Builder();
            builder.url(fullUrl(urlString));
            builder.get();
            AppApplication.getHttpClient().newCall(builder.build()).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A connection-level failure saves the IOException and the request in shared
                    // fields before the message is posted; the callback never calls the listener
                    // itself.
                    error = e;
                    mRequest = request;
                    Message msg = Message.obtain();
                    msg.what = BaseHttpController.RUN_MAIN;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Message msg = Message.obtain();
                    msg.what = BaseHttpController.RUN_MAIN;
                    // A status outside 200–299 counts as a failure: the body is closed unread and
                    // a bare IOException is stored, so no status detail reaches the error field.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        error = new IOException();
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                    } else {
                        // The body is closed in finally, so the connection is released even if
                        // Gson parsing throws.
                        try {
                            model = AppApplication.gson().fromJson(response.body().charStream(), StudentWorkModel.class);
                        } finally {
                            response.body().close();
                        }
                        // Posted only after model is set, so the handler side reads the parsed
                        // result.
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } else {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
