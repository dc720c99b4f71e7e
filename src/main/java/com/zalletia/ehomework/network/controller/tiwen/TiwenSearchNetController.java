/*
 * Runs a paged search for target people of one question, by question id, area and keyword, and
 * keeps the paging state between calls. search stores the criteria and restarts at page 1, and
 * loadMore moves on one page; each sends a request only when all three values are non-empty. The
 * OkHttp callback runs off the caller's thread, so it sets either model or error (with mRequest)
 * and then sends a RUN_MAIN message to mHandler to hand the result over.
 */
package com.zalletia.ehomework.network.controller.tiwen;

import android.net.Uri;
import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.tiwen.TiwenSearchResultPageModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 分页搜索推送人列表
 */
public class TiwenSearchNetController extends BaseHttpController<TiwenSearchResultPageModel> {
    private  String wentiPkid;
    private  String keywward;
    private String area;
    private int page;
    /**
     * True after search and false after loadMore. It is set before the input check, so it reflects
     * the latest call even when no request was sent.
     */
    private  boolean refresh;

    public TiwenSearchNetController(String wentiPkid,UiDisplayListener<TiwenSearchResultPageModel> uiDisplayListener) {
        super(uiDisplayListener);
        this.wentiPkid = wentiPkid;
    }

    public void search(String key,String area)
    {
        keywward = key;
        this.area = area;
        refresh = true;
        // Key and area are stored before this check, so a later loadMore reuses them. If any value
        // is empty, nothing is sent and page keeps its old value.
        if(keywward == null||keywward.length() == 0 || area == null||area.length() == 0||wentiPkid == null||wentiPkid.length() == 0)return;
        page = 1;
        getNetData();
    }

    public void loadMore()
    {
        // page advances before the input check, so a rejected call still moves the counter by one.
        page++;
        refresh =false;
        if(keywward == null||keywward.length() == 0 || area == null||area.length() == 0||wentiPkid == null||wentiPkid.length() == 0)return;
        getNetData();
    }

    public boolean isRefresh() {
        return refresh;
    }


    @Override
    protected void getNetData() {

        // The page size is fixed at 20, the ids go into the path as given and the keyword is
        // encoded. For example, page 3 gives pageNum=3&pageSize=20.
        String url = String.format("/JAQ/ALL/getTargetPersonListByPage/%s/%s/%s?pageNum=%d&pageSize=%d",wentiPkid,area,Uri.encode(keywward),page,20);
        url = fullUrl(url);
        Request.Builder req = new Request.Builder().url(url);
        req.get();
        AppApplication.getHttpClient().newCall(req.build()).enqueue(new Callback() {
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
                if (!response.isSuccessful()) {
                    error = new IOException();
                    mRequest = response.request();
                    response.body().close();
                    mHandler.sendMessage(msg);
                } else {
                    TiwenSearchResultPageModel model =AppApplication.gson().fromJson(response.body().charStream(), TiwenSearchResultPageModel.class);
                    if(model != null && model.isSuccess())
                    {
                        TiwenSearchNetController.this.model = model;
                        // The server's pageNum replaces the local page, so the next loadMore
                        // counts on from the page actually returned. For example, a reply with
                        // pageNum 3 makes the next request ask for page 4.
                        page = model.data.pageNum;
                        mHandler.sendMessage(msg);
                    }else{
                        error = new IOException(model == null ? null : model.desc);
                        mRequest = response.request();
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });

    }
}
