/*
 * Parcelable holder for a single UpdateVersionInfo in data, written after the fields BaseModel
 * writes.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.UpdateVersionInfo;

public class AppUpdateModel extends BaseModel {
    public UpdateVersionInfo data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class name with its contents, and a null data is
        // allowed.
        dest.writeParcelable(this.data, flags);
    }

    public AppUpdateModel() {
    }

    protected AppUpdateModel(Parcel in) {
        super(in);
        // UpdateVersionInfo's class loader lets readParcelable resolve the class name stored by
        // writeToParcel.
        this.data = in.readParcelable(UpdateVersionInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppUpdateModel> CREATOR = new Parcelable.Creator<AppUpdateModel>() {
        @Override
        public AppUpdateModel createFromParcel(Parcel source) {
            return new AppUpdateModel(source);
        }

        @Override
        public AppUpdateModel[] newArray(int size) {
            return new AppUpdateModel[size];
        }
    };
}
