/*
 * Holds one user found by a search as eight strings and copies them through a Parcel in a fixed
 * order. Identity rests on the id alone, so collections treat two results with the same id, in any
 * letter case, as the same user.
 */
package com.zalletia.ehomework.bean.tiwen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索用户后，用户信息
 */

public class TiwenSearchUserInfoSt implements Parcelable {


    //ID
    public String pkid;
    //真实姓名
    public String realName;
    //头像路径
    public String headSculpturePath;
    //喃呢
    public String posted;
    /**
     * 1学校用户；2家长用户；3老师用户
     */
    public String userType;
    //班级名称
    public String className;
    //学校名称
    public String schoolName;
    //班级ID
    public String classPkid;

    public TiwenSearchUserInfoSt() {
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them.
     */
    protected TiwenSearchUserInfoSt(Parcel in) {
        this.pkid = in.readString();
        this.realName = in.readString();
        this.headSculpturePath = in.readString();
        this.posted = in.readString();
        this.userType = in.readString();
        this.className = in.readString();
        this.schoolName = in.readString();
        this.classPkid = in.readString();
    }

    public static final Creator<TiwenSearchUserInfoSt> CREATOR = new Creator<TiwenSearchUserInfoSt>() {
        @Override
        public TiwenSearchUserInfoSt createFromParcel(Parcel in) {
            return new TiwenSearchUserInfoSt(in);
        }

        @Override
        public TiwenSearchUserInfoSt[] newArray(int size) {
            return new TiwenSearchUserInfoSt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkid);
        dest.writeString(this.realName);
        dest.writeString(this.headSculpturePath);
        dest.writeString(this.posted);
        dest.writeString(this.userType);
        dest.writeString(this.className);
        dest.writeString(this.schoolName);
        dest.writeString(this.classPkid);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof TiwenSearchUserInfoSt) {
            // Only pkid decides equality, compared ignoring case, so records that differ in name
            // or class but share an id are equal; for example, ids "AB12" and "ab12" match.
            return ((TiwenSearchUserInfoSt) obj).pkid.equalsIgnoreCase(pkid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Lower-cases the id before hashing so that values equal under equalsIgnoreCase get the
        // same hash, which HashSet and HashMap rely on; a null id hashes to 0.
        return pkid != null ? pkid.toLowerCase().hashCode() : 0;
    }
}
