/*
 * Pairs a photo-tutoring record's id, text content and attachment URL with the student's
 * UserLoginInfo, and moves them between Android components as a Parcelable. The three strings are
 * written first and the nested student last through writeParcelable. The Parcel constructor reads
 * in that same order.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.UserLoginInfo;

public class EtaJingpiPictureInfo implements Parcelable {
    public String pkid;  //拍照辅导ID
    public UserLoginInfo student;
    public String content;
    public String attachment;  //照片URL


    public EtaJingpiPictureInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkid);
        dest.writeString(this.content);
        dest.writeString(this.attachment);
        // The student goes last, so the three readString calls in the Parcel constructor line up
        // before readParcelable.
        dest.writeParcelable(this.student, flags);
    }

    protected EtaJingpiPictureInfo(Parcel in) {
        this.pkid = in.readString();
        this.content = in.readString();
        this.attachment = in.readString();
        // UserLoginInfo's class loader lets readParcelable find UserLoginInfo.CREATOR; a null
        // student written by writeParcelable comes back as null.
        this.student = in.readParcelable(UserLoginInfo.class.getClassLoader());
    }

    public static final Creator<EtaJingpiPictureInfo> CREATOR = new Creator<EtaJingpiPictureInfo>() {
        @Override
        public EtaJingpiPictureInfo createFromParcel(Parcel source) {
            return new EtaJingpiPictureInfo(source);
        }

        @Override
        public EtaJingpiPictureInfo[] newArray(int size) {
            return new EtaJingpiPictureInfo[size];
        }
    };
}
