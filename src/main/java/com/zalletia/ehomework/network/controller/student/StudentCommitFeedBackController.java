/*
 * Sends a student's feedback on one homework: how hard it was, how long it took and how helpful it
 * was. commitStudentFeedBack stores a parameter object and calls loadData, and getNetData unpacks
 * its fields into one API call, adding the base class's default input type. If no parameter was
 * stored, no request is made and the listener gets a failure with a null error.
 */
package com.zalletia.ehomework.network.controller.student;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.param.StudentCommitFeedBackParam;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Describe:学生提交作业情况反馈封装类
 */
public class StudentCommitFeedBackController extends BaseHttpController<BaseModel> {
    /**
     * Set by commitStudentFeedBack and read later by getNetData; it is kept after the request, so
     * a later load sends the same feedback again.
     */
    private StudentCommitFeedBackParam mParam;
    public StudentCommitFeedBackController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void commitStudentFeedBack(StudentCommitFeedBackParam param){
        mParam=param;
        loadData();
    }

    @Override
    protected void getNetData() {
        if (mParam!=null){
            // The fields go in the order dailyWorkPkId, difficultty, consumeTime, helpfulLevel,
            // then getDefaultParamInputType(), and this order must match the API method's
            // parameters.
            AppApplication.getAppApiService().commitStudentFeedBack(mParam.dailyWorkPkId,mParam.difficultty,mParam.consumeTime,mParam.helpfulLevel,
                    getDefaultParamInputType(),new HttpBaseCallBack<BaseModel>() {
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
        }else{
            // A null error marks a missing parameter, as opposed to the RetrofitError passed on a
            // network failure.
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }
}
