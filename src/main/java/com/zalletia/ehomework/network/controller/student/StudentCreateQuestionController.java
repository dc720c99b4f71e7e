/*
 * Submits a student's question about one numbered problem in a homework, with an optional image.
 * onCreateQuestion stores the four inputs in fields and calls loadData. getNetData checks them,
 * fills in defaults for the description and image, and sends commitDescQuestions. The listener
 * gets the server's BaseModel on success, the RetrofitError on a network failure, or a null error
 * when the homework ID or the problem number is missing.
 */
package com.zalletia.ehomework.network.controller.student;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Describe:学生提交题目或提问封装类
 */
public class StudentCreateQuestionController extends BaseHttpController<BaseModel> {
    private static final String TAG = StudentCreateQuestionController.class.getSimpleName();
    private String mDailyWorkPkId;//作业ID
    private String mPuzzleOrder;//题目序号
    private String mQuestionDesc;//题目
    private String mUploadFile;//小问题图片，看得懂/看不懂 是否有小问题图片

    public StudentCreateQuestionController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void onCreateQuestion(String dailyWorkPkId, String puzzleOrder, String questionDesc, String uploadFile) {
        mDailyWorkPkId = dailyWorkPkId;
        mPuzzleOrder = puzzleOrder;
        mQuestionDesc = questionDesc;
        mUploadFile = uploadFile;
        loadData();
    }

    @Override
    protected void getNetData() {
        // Both the homework ID and the problem order are required; if either is empty, no request
        // is sent.
        if (!StringHelper.notEmpty(mDailyWorkPkId) || !StringHelper.notEmpty(mPuzzleOrder)) {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
            return;
        }

        // The default overwrites the field, so it stays in use until onCreateQuestion sets a new
        // description.
        if (!StringHelper.notEmpty(mQuestionDesc)) {
            //如果题目没有内容，默认为此题不会
            mQuestionDesc = "此题不会";
        }

        // A local copy keeps mUploadFile as it was given, and a null or empty file becomes "", so
        // the API never gets null for the image. For example, onCreateQuestion(id, "3", "", null)
        // sends the default description with picUrl "".
        String picUrl = mUploadFile;
        if (!StringHelper.notEmpty(mUploadFile)) {
            picUrl = "";
        }
        AppApplication.getAppApiService().commitDescQuestions(mDailyWorkPkId, mPuzzleOrder, mQuestionDesc, picUrl,
                new HttpBaseCallBack<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        super.success(baseModel, response);
                        if (uiDisplayListener != null) {
                            uiDisplayListener.onSuccessDisplay(baseModel);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (uiDisplayListener != null) {
                            uiDisplayListener.onFailDisplay(error);
                        }
                    }
                });
    }
}
