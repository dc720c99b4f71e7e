/*
 * Adds the user's info as a response's data field and extends BaseModel's parcel layout with it.
 * The Parcel constructor mirrors writeToParcel, reading data with UserLoginInfo's class loader so
 * the nested Parcelable can be resolved. BaseModel declares no CREATOR, so this class supplies its
 * own for unparceling.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.UserLoginInfo;

/**
 * 登录、注册后返回的用户信息
 */
public class UserLoginModel extends BaseModel {

    public UserLoginInfo data;

    public UserLoginModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then data. UserSettingInfoModel writes its own fields after these.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected UserLoginModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(UserLoginInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserLoginModel> CREATOR = new Parcelable.Creator<UserLoginModel>() {
        @Override
        public UserLoginModel createFromParcel(Parcel source) {
            return new UserLoginModel(source);
        }

        @Override
        public UserLoginModel[] newArray(int size) {
            return new UserLoginModel[size];
        }
    };
}
