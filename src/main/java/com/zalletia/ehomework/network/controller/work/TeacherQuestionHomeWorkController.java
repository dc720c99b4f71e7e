/*
 * Loads the teacher's homework list page by page with an OkHttp GET of 20 items per page, and
 * keeps the page in the inherited currentPage. getCurrentDateHomeWorks and onRefreshData start
 * from page 1, onNextPageData moves one page on, and all of them call loadData. The callbacks fill
 * model or error and post RUN_MAIN to mHandler, and the base class delivers the result.
 */
package com.zalletia.ehomework.network.controller.work;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.HomeWorkModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 老师每日作业
 */
public class TeacherQuestionHomeWorkController extends BasePageHttpController<HomeWorkModel> {

	public TeacherQuestionHomeWorkController(UiDisplayListener<HomeWorkModel> uiDisplayListener) {
		super(uiDisplayListener);
	}

	/**
	 * Always restarts at page 1 and drops any paging progress.
	 */
	public void getCurrentDateHomeWorks() {
        onRefreshData();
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

    @Override
	protected void getNetData() {
        String userId = SharedPreferencesHelper.getInstance().getString("loginId");
        // The login id must be stored but is not part of the URL; if it is missing, the listener
        // gets a failure with a null error.
        if (StringHelper.notEmpty(userId)) {
            String url = String.format("/Toq/TCH/getHomeworkByPage?pageNum=%d&pageSize=%d", currentPage, 20);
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
                    // The body is closed before the error is recorded because this branch never
                    // reads it.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        error = new IOException();
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                    } else {
                        try {
                            // The whole response becomes the model; unlike
                            // TeacherAnswerController, no success flag is checked and currentPage
                            // is not taken from the server.
                            model = AppApplication.gson().fromJson(response.body().charStream(), HomeWorkModel.class);
                        } finally {
                            response.body().close();
                        }
                        mHandler.sendMessage(msg);
                    }
                }
            });
		} else if (uiDisplayListener != null) {
			uiDisplayListener.onFailDisplay(null);
		}
	}
}
