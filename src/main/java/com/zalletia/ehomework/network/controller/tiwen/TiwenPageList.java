/*
 * Loads the user's related questions page by page, 20 per page, into a TiwenPageNetModel. refresh
 * and loadMore set currentPage and isRefresh before each GET, and a successful response replaces
 * currentPage with the page number the server reports. The callback sets model, or error and
 * mRequest, and then sends RUN_MAIN to mHandler. isRefresh tells the receiver whether the page
 * starts the list.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.tiwen.TiwenPageNetModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TiwenPageList extends BaseHttpController<TiwenPageNetModel> {
    /**
     * Page to request next. It starts at 0, so the first loadMore asks for page 1.
     */
    public int currentPage = 0;
    private boolean isRefresh;

    public TiwenPageList(UiDisplayListener<TiwenPageNetModel> notifyHandler) {
        super(notifyHandler);
    }


    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Restarts at page 1 and flags the result as a refresh.
     */
    public void refresh() {
        currentPage = 1;
        isRefresh = true;
        getNetData();
    }

    public void loadMore() {
        // Example: currentPage 3 becomes 4 with isRefresh false. From the initial 0 it becomes 1
        // with isRefresh true, so a first loadMore also counts as a refresh.
        currentPage += 1;
        isRefresh = currentPage == 1;
        getNetData();
    }

    @Override
    protected void getNetData() {
        String apiS = "/JAQ/ALL/getMyRelationQuestionByPage?pageNum=%d&pageSize=%d";
        // Example: page 4 gives getMyRelationQuestionByPage?pageNum=4&pageSize=20.
        apiS = String.format(apiS, currentPage, 20);

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl(apiS));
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
            public void onResponse(final Response response) throws IOException {
                Message msg = Message.obtain();
                msg.what = RUN_MAIN;
                if (!response.isSuccessful()) {
                    error = new IOException();
                    mRequest = response.request();
                    response.body().close();
                    mHandler.sendMessage(msg);
                } else {
                    TiwenPageNetModel data = AppApplication.gson().fromJson(response.body().charStream(), TiwenPageNetModel.class);
                    // A body that parses to null is treated as a failure with no message.
                    if (data == null) {
                        error = new IOException();
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                    } else if (data.isSuccess()) {
                        model = data;
                        // The server's pageNum overwrites the local counter, so the next loadMore
                        // continues from the page actually returned. On success, data.data must be
                        // present.
                        currentPage = data.data.pageNum;
                        mHandler.sendMessage(msg);
                    } else {
                        error = new IOException(data.desc);
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }
}
