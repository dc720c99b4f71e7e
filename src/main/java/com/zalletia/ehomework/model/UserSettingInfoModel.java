/*
 * Extends the login response model with a UserSettingInfo object in extInfo and parcels both. The
 * superclass state is written first and extInfo after it, and the Parcel constructor reads them in
 * the same order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.UserSettingInfo;

public class UserSettingInfoModel extends UserLoginModel {

    public UserSettingInfo extInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes 0 instead of the incoming flags, so the nested object never receives the caller's
        // write flags.
        dest.writeParcelable(this.extInfo, 0);
    }

    public UserSettingInfoModel() {
    }

    protected UserSettingInfoModel(Parcel in) {
        super(in);
        // The UserSettingInfo class loader lets the Parcel resolve that class's CREATOR when it
        // rebuilds extInfo.
        this.extInfo = in.readParcelable(UserSettingInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserSettingInfoModel> CREATOR = new Parcelable.Creator<UserSettingInfoModel>() {
        @Override
        public UserSettingInfoModel createFromParcel(Parcel source) {
            return new UserSettingInfoModel(source);
        }

        @Override
        public UserSettingInfoModel[] newArray(int size) {
            return new UserSettingInfoModel[size];
        }
    };
}
