/*
 * Sends a teacher's daily homework as a url-encoded form POST through the shared OkHttp client,
 * and picks the create or the update endpoint by whether a work id is present. saveDailyWork
 * stores the parameter and calls loadData, and getNetData later builds the request from it. The
 * asynchronous callbacks fill the inherited error, mRequest and model fields and post a RUN_MAIN
 * message to mHandler, so the base class reports the outcome.
 */
package com.zalletia.ehomework.network.controller.work;

import android.os.Message;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.CreateHomeWorkModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.param.CreateDailyWorkParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * 创建每日作业/编辑每日作业
 */
public class CreateDailyWorkController extends BaseHttpController<CreateHomeWorkModel> {

    /**
     * Set by saveDailyWork and read in getNetData; each later call replaces it.
     */
    private CreateDailyWorkParam mCreateDailyWorkParam;

    public CreateDailyWorkController(
            UiDisplayListener<CreateHomeWorkModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void saveDailyWork(CreateDailyWorkParam createDailyWorkParam) {
        mCreateDailyWorkParam = createDailyWorkParam;
        loadData();
    }

    @Override
    protected void getNetData() {
        try {
            if (mCreateDailyWorkParam != null) {
                // 构建form表单的body
                FormEncodingBuilder formBuilder = new FormEncodingBuilder();
                // The title is URL-encoded here and added with addEncoded so that it is not
                // encoded twice; a null title makes URLEncoder throw, and that ends in the catch
                // below.
                formBuilder.addEncoded("workTitle", (URLEncoder.encode(mCreateDailyWorkParam.workTitle, "UTF-8")));
                formBuilder.add("threshold", mCreateDailyWorkParam.degree);
                formBuilder.add("workSubject", mCreateDailyWorkParam.subject);
                formBuilder.add("needFeedback", mCreateDailyWorkParam.selectFeed);
                // Optional lists are left out of the form when they are empty, not sent as blank
                // fields.
                if (!StringHelper.isEmpty(mCreateDailyWorkParam.workClass)) {
                    formBuilder.add("classList", mCreateDailyWorkParam.workClass);
                }
                if (!StringHelper.isEmpty(mCreateDailyWorkParam.puzzles)) {
                    formBuilder.add("puzzleList", mCreateDailyWorkParam.puzzles);
                }
                if (!StringHelper.isEmpty(mCreateDailyWorkParam.pictures)) {
                    formBuilder.add("pictureList", mCreateDailyWorkParam.pictures);
                }

                boolean bUpdate = false;
                // A non-empty workId selects update, e.g. workId "42" posts to
                // /Toq/TCH/updateHomework/42; otherwise createHomework is used.
                if (!StringHelper.isEmpty(mCreateDailyWorkParam.workId)) {
                    bUpdate = true;
                }

                Request.Builder builder = new Request.Builder();
                if (bUpdate) {
                    builder.url(fullUrl(String.format("/Toq/TCH/updateHomework/%s", mCreateDailyWorkParam.workId)));
                } else {
                    builder.url(fullUrl("/Toq/TCH/createHomework"));
                }
                builder.post(formBuilder.build());
                // enqueue returns at once and the callbacks run on OkHttp's worker thread, so
                // results go through mHandler rather than straight to the listener.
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
                            // A non-2xx status is reported as a bare IOException, and the request
                            // is kept for the base class.
                            if (!response.isSuccessful()) {
                                error = new IOException();
                                mRequest = response.request();
                                mHandler.sendMessage(msg);
                            } else {
                                model = AppApplication.gson().fromJson(response.body().charStream(), CreateHomeWorkModel.class);
                                mHandler.sendMessage(msg);
                            }
                        } finally {
                            // Closes the body on both branches, also when JSON parsing throws.
                            response.body().close();
                        }
                    }
                });
            } else if (uiDisplayListener != null) {
                // Without a parameter no request is sent, and the listener gets a failure with a
                // null error.
                uiDisplayListener.onFailDisplay(null);
            }
        } catch (Exception e) {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
