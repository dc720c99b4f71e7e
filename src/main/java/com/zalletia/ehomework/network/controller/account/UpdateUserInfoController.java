/*
 * Saves profile changes and picks one of two service calls based on which inputs are present.
 * updateUserInfo stores a classes value and a manager class value and calls loadData. The
 * overridden getNetData needs a non-empty classes value. It calls updateTeacherInfo when the
 * manager class is also non-empty, and updateStudentInfo otherwise. Both branches forward results
 * to the UI listener after the base callback. A missing classes value produces
 * onFailDisplay(null).
 */
package com.zalletia.ehomework.network.controller.account;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateUserInfoController extends BaseHttpController<BaseModel> {

    /**
     * Required for every update; without it no request is sent.
     */
    private String mClasses;
    /**
     * Its presence alone chooses the teacher endpoint over the student endpoint.
     */
    private String mManagerClass;


    public UpdateUserInfoController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }


    /**
     * Both fields are overwritten on each call, so a null managerClass from a later call switches
     * later requests to the student branch.
     */
    public void updateUserInfo(String classes, String managerClass) {
        mClasses = classes;
        mManagerClass = managerClass;

        loadData();
    }

    @Override
    protected void getNetData() {
        // Classes is checked first; for example ("", "B") fails with null even though a manager
        // class was given.
        if(StringHelper.notEmpty(mClasses)){
            // Non-empty selects the teacher branch; for example ("A", "B") calls
            // updateTeacherInfo("A", "B") and ("A", null) calls updateStudentInfo("A").
            if(StringHelper.notEmpty(mManagerClass)){
                // 老师信息修改
                AppApplication.getAppApiService().updateTeacherInfo(mClasses, mManagerClass, new HttpBaseCallBack<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        // The base success handling runs before the listener is notified, the same
                        // as in the student branch.
                        super.success(baseModel, response);
                        if(uiDisplayListener != null){
                            uiDisplayListener.onSuccessDisplay(baseModel);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A RetrofitError is passed through unchanged, so the listener cannot tell
                        // which branch failed.
                        super.failure(retrofitError);
                        if(uiDisplayListener != null){
                            uiDisplayListener.onFailDisplay(retrofitError);
                        }
                    }
                });
            }else {
                // 学生信息修改
                AppApplication.getAppApiService().updateStudentInfo(mClasses, new HttpBaseCallBack<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        // The student branch sends only the classes value; mManagerClass is
                        // ignored here.
                        super.success(baseModel, response);
                        if(uiDisplayListener != null){
                            uiDisplayListener.onSuccessDisplay(baseModel);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                        if(uiDisplayListener != null){
                            uiDisplayListener.onFailDisplay(retrofitError);
                        }
                    }
                });
            }
        }else if(uiDisplayListener != null){
            // Reached only when classes is null or empty, whatever the manager class value is.
            uiDisplayListener.onFailDisplay(null);
        }
    }
}
