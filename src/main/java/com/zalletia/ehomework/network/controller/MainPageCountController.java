/*
 * Requests the main-page counts for homework, papers, questions and explanations with a plain GET.
 * It goes through the base class's okhttp path rather than the generated API service and parses
 * the body itself with the app's Gson instance.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class MainPageCountController extends BaseHttpController<MainPageCountController.MainPageCountModel> {

    public MainPageCountController(UiDisplayListener<MainPageCountModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    @Override
    public void loadData() {
        getNetData();
    }

    @Override
    protected void getNetData() {
        String url = fullUrl("/CMP/ALL/getMainPageCount");
        Request.Builder builder = new Request.Builder().url(url)
                .get();

        netRequest(builder);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String content = response.body().string();
        MainPageCountController.MainPageCountModel mainPageCountModel = AppApplication.gson().fromJson(content,
            MainPageCountController.MainPageCountModel.class);
        if (mainPageCountModel != null && mainPageCountModel.isSuccess()) {
            model = mainPageCountModel;
        } else {
            error = new IOException(mainPageCountModel == null ? "出错来，请稍后重试" : mainPageCountModel.desc);
        }
    }

    public class MainPageCountModel extends BaseModel {

        public MainPageCountData data;

    }

    public class MainPageCountData {

        public String homeworkCount;

        public String paperCount;

        public String questionCount;

        public String explainCount;

    }

}
