/*
 * Loads per-student answer data for one question of a daily homework, choosing between two server
 * endpoints by who is logged in. getHomeWorkStudentQuestions stores the homework id, class id and
 * question order, then calls loadData. getNetData later reads these fields together with an
 * optional student id that setStudentId sets separately. Teachers get either one student's answers
 * or the whole class's, while a student requests their own answers using the id stored under
 * "loginId" in shared preferences. Every branch forwards the model or the RetrofitError to the UI
 * listener when one is set.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.HomeWorkStudentQuestionModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeWorkStudentQuestionController extends BaseHttpController<HomeWorkStudentQuestionModel>{

    private String mDailyWorkPkId;
    private String mClassPkId;
    private String mPuzzleOrder;
    /**
     * Read only for teacher logins. getHomeWorkStudentQuestions does not reset it, so a value set
     * once keeps selecting the single-student endpoint on later loads until it is set again to
     * null or empty.
     */
    private String mStudentId;

    public HomeWorkStudentQuestionController(UiDisplayListener<HomeWorkStudentQuestionModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    public void getHomeWorkStudentQuestions(String dailyWorkPkId, String clsPkId, String puzzleOrder) {
        mDailyWorkPkId = dailyWorkPkId;
        mClassPkId = clsPkId;
        mPuzzleOrder = puzzleOrder;
        loadData();
    }

    /**
     * Call this before getHomeWorkStudentQuestions for the id to apply to that load, since the
     * request is built from the field when getNetData runs.
     */
    public void setStudentId(String studentId) {
        mStudentId = studentId;
    }

    @Override
    protected void getNetData() {
        // A null or empty class id is replaced by "-1" and written back into the field, so the
        // class check below always passes. For example, a call with clsPkId null still sends a
        // request, with class id "-1".
        if (!StringHelper.notEmpty(mClassPkId)) {
            mClassPkId = "-1";
        }

        // After the substitution above, only the homework id and question order can fail this
        // check. If either is empty, the listener gets onFailDisplay(null) and no request is made.
        if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mClassPkId) &&
                StringHelper.notEmpty(mPuzzleOrder)) {
            if (Utils.isTeacherLogin()) {   // 老师登录,对应获取自己班级下的所有学生的答案数据
                if (StringHelper.notEmpty(mStudentId)) {    // 根据学生ID获取该学生下的答案数据
                    AppApplication.getAppApiService().getHomeWorkUserQuestions(mDailyWorkPkId, mClassPkId, mStudentId,
                            mPuzzleOrder, new HttpBaseCallBack<HomeWorkStudentQuestionModel>() {
                                @Override
                                public void success(HomeWorkStudentQuestionModel homeWorkStudentQuestionModel, Response response) {
                                    super.success(homeWorkStudentQuestionModel, response);
                                    if (uiDisplayListener != null) {
                                        uiDisplayListener.onSuccessDisplay(homeWorkStudentQuestionModel);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);
                                    if (uiDisplayListener != null) {
                                        uiDisplayListener.onFailDisplay(retrofitError);
                                    }
                                }
                            });
                } else {    // 获取该班级所有的答案数据
                    AppApplication.getAppApiService().getHomeWorkStudentQuestions(mDailyWorkPkId, mClassPkId, mPuzzleOrder,
                            new HttpBaseCallBack<HomeWorkStudentQuestionModel>() {
                                @Override
                                public void success(HomeWorkStudentQuestionModel homeWorkStudentQuestionModel, Response response) {
                                    super.success(homeWorkStudentQuestionModel, response);
                                    if (uiDisplayListener != null) {
                                        uiDisplayListener.onSuccessDisplay(homeWorkStudentQuestionModel);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);
                                    if (uiDisplayListener != null) {
                                        uiDisplayListener.onFailDisplay(retrofitError);
                                    }
                                }
                            });
                }
            } else {    // 学生登录,则对应获取该学生的答案数据
                // A student's own id comes from shared preferences, not from mStudentId, so
                // setStudentId has no effect when a student is logged in.
                String studentPkId = SharedPreferencesHelper.getInstance().getString("loginId");
                AppApplication.getAppApiService().getHomeWorkUserQuestions(mDailyWorkPkId, mClassPkId,
                        studentPkId, mPuzzleOrder, new HttpBaseCallBack<HomeWorkStudentQuestionModel>() {
                            @Override
                            public void success(HomeWorkStudentQuestionModel homeWorkStudentQuestionModel, Response response) {
                                super.success(homeWorkStudentQuestionModel, response);
                                if (uiDisplayListener != null) {
                                    uiDisplayListener.onSuccessDisplay(homeWorkStudentQuestionModel);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                super.failure(retrofitError);
                                if (uiDisplayListener != null) {
                                    uiDisplayListener.onFailDisplay(retrofitError);
                                }
                            }
                        });
            }

        } else {
            // The null argument marks this local check failing, as opposed to the RetrofitError
            // passed on a network failure.
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

}
