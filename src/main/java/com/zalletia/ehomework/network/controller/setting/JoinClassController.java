/*
 * Joins the user to a class by class ID or by invite code, with one controller whose mode is set
 * on each call. Each public join method records the mode and key in fields and then calls
 * loadData, and getNetData reads those fields, shows a progress dialog and sends one of two API
 * requests. Both Retrofit callbacks lead into onSuccess or onFailed, which dismiss the dialog
 * before telling the listener.
 */
package com.zalletia.ehomework.network.controller.setting;

import android.content.Context;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Describe:加入班级封装类
 */
public class JoinClassController extends BaseHttpController<UserLoginModel> {
    /**
     * Holds either a class ID or an invite code, and type decides which, so the two fields are
     * always set together before loadData.
     */
    protected String pkID;
    protected int type;  //0表示通过classID加入课堂  1表示通过邀请码加入课堂

    public JoinClassController(Context context) {
        super(context);
    }

    /**
     * @param clasId 通过classID加入课堂
     */
    public void joinClassByClassId(String clasId) {
        type = 0;
        pkID = clasId;
        loadData();
    }

    /**
     * @param inviteCode 通过邀请码加入课堂
     */
    public void joinClassByInviteCode(String inviteCode) {
        type = 1;
        pkID = inviteCode;
        loadData();
    }


    @Override
    protected void getNetData() {
        // The dialog is shown only when a context was given, but onSuccess and onFailed dismiss it
        // on every path.
        if (mContext!=null){
            ProgressDialogHelper.showProgress(mContext);
        }
        // Any type other than 0 takes the invite-code request, so 1 and any other value behave the
        // same.
        if (type == 0) {
            AppApplication.getAppApiService().createUserClass(pkID, new retrofit.Callback<UserLoginModel>() {
                @Override
                public void success(UserLoginModel userLoginModel, Response response) {
                    onSuccess(userLoginModel, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    onFailed(error);
                }
            });
        } else {
            AppApplication.getAppApiService().createUserClassByInviteCode(pkID, new retrofit.Callback<UserLoginModel>() {
                @Override
                public void success(UserLoginModel userLoginModel, Response response) {
                    onSuccess(userLoginModel, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    onFailed(error);

                }
            });
        }
    }

    /**
     * A response that arrives but has isSuccess false is passed to onFailed with a null error, so
     * the listener can tell a server rejection (null) from a transport failure (a RetrofitError).
     */
    protected void onSuccess(UserLoginModel userLoginModel, Response response) {
        ProgressDialogHelper.dismissProgress();
        if (uiDisplayListener != null) {
            if (userLoginModel.isSuccess()) {
                uiDisplayListener.onSuccessDisplay(userLoginModel);
            } else {
                onFailed(null);
            }
        }
    }

    protected void onFailed(RetrofitError error) {
        ProgressDialogHelper.dismissProgress();
        if (uiDisplayListener != null) {
            uiDisplayListener.onFailDisplay(error);
        }
    }
}
