/*
 * Holds a user's province, city, district and school identifiers, a school type and a list of
 * TeacherClassInfo. It can be serialized to JSON with Gson or passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the six string ids and then the
 * typed class list in one fixed order, so both must change together.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class UserSettingInfo implements Parcelable {

    public String districtPkId;

    public String userPkId;

    public String provincePkId;

    public String schoolPkId;

    public String schoolType;

    public String cityPkId;

    public ArrayList<TeacherClassInfo> classes;

    /**
     * Builds a new Gson for each call and serializes all fields, including the classes list.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public UserSettingInfo(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.districtPkId);
        dest.writeString(this.userPkId);
        dest.writeString(this.provincePkId);
        dest.writeString(this.schoolPkId);
        dest.writeString(this.schoolType);
        dest.writeString(this.cityPkId);
        // The class list stays last to match createTypedArrayList with TeacherClassInfo.CREATOR in
        // the Parcel constructor.
        dest.writeTypedList(this.classes);
    }

    protected UserSettingInfo(Parcel in) {
        this.districtPkId = in.readString();
        this.userPkId = in.readString();
        this.provincePkId = in.readString();
        this.schoolPkId = in.readString();
        this.schoolType = in.readString();
        this.cityPkId = in.readString();
        this.classes = in.createTypedArrayList(TeacherClassInfo.CREATOR);
    }

    public static final Parcelable.Creator<UserSettingInfo> CREATOR = new Parcelable.Creator<UserSettingInfo>() {
        @Override
        public UserSettingInfo createFromParcel(Parcel source) {
            return new UserSettingInfo(source);
        }

        @Override
        public UserSettingInfo[] newArray(int size) {
            return new UserSettingInfo[size];
        }
    };
}
