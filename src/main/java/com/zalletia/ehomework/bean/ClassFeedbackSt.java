/*
 * Parcelable record of one class feedback entry: class pkid, creation time, homework pkid,
 * feedback id and name, all strings.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassFeedbackSt implements Parcelable {

    public String classPkid;
    public String createTime;
    public String homeworkPkid;
    public String id;//反馈pkid
    public String name;

    public ClassFeedbackSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in declaration order. The Parcel constructor reads them in this same order,
        // so any reordering here must be mirrored there.
        dest.writeString(this.classPkid);
        dest.writeString(this.createTime);
        dest.writeString(this.homeworkPkid);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected ClassFeedbackSt(Parcel in) {
        this.classPkid = in.readString();
        this.createTime = in.readString();
        this.homeworkPkid = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ClassFeedbackSt> CREATOR = new Parcelable.Creator<ClassFeedbackSt>() {
        @Override
        public ClassFeedbackSt createFromParcel(Parcel source) {
            return new ClassFeedbackSt(source);
        }

        @Override
        public ClassFeedbackSt[] newArray(int size) {
            return new ClassFeedbackSt[size];
        }
    };
}
