/*
 * Holds a user's profile fields and the list of classes they belong to; Gson's SerializedName maps
 * the JSON keys pkid and headSculpturePath onto pkId and userAvatar. The same object moves between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a field added to one must be added at the same position in the
 * other. Helper methods derive display text and flags from the raw string fields and the class
 * list.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public class UserLoginInfo implements Parcelable {
    public String address;

    public String realName;

    public String userType;

    public String studentId;

    public String loginName;

    public String email;

    public String userSex;

    public String birthday;

    public String inUse;

    public String teachSubject;

    public String mobilePhone;

    public String idCardNumber;

    public String schoolName;

    /**
     * Gson reads and writes this field under the JSON key headSculpturePath, not userAvatar.
     */
    @SerializedName(value = "headSculpturePath")
    public String userAvatar;

    @SerializedName(value = "pkid")
    public long pkId;

    /**
     * Stays 0 when the object is built through the no-arg constructor and nothing sets it.
     */
    public long manageClass = 0;

    public String token;

    public ArrayList<StudentClassInfo> classes;



    public String classPkid;

    /**
     * A new Gson is built on each call, and the output uses the keys pkid and headSculpturePath
     * for pkId and userAvatar.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public UserLoginInfo() {

    }

    /**
     * Reads values in the same order writeToParcel writes them; a mismatch would shift every later
     * value into the wrong field.
     */
    protected UserLoginInfo(Parcel in) {
        address = in.readString();
        realName = in.readString();
        userType = in.readString();
        studentId = in.readString();
        loginName = in.readString();
        email = in.readString();
        userSex = in.readString();
        birthday = in.readString();
        inUse = in.readString();
        teachSubject = in.readString();
        mobilePhone = in.readString();
        idCardNumber = in.readString();
        schoolName = in.readString();
        userAvatar = in.readString();
        pkId = in.readLong();
        manageClass = in.readLong();
        // The typed list, rebuilt through StudentClassInfo.CREATOR, must sit between manageClass
        // and token to match writeTypedList in writeToParcel.
        classes = in.createTypedArrayList(StudentClassInfo.CREATOR);
        token = in.readString();
    }

    /**
     * Joins the display names with the separator 、 and adds none after the last name, so names A
     * and B give A、B. A null or empty classes list gives the empty string.
     */
    public String getClassesInfo() {
        String info = "";
        if (classes != null && classes.size() > 0) {
            for (int i = 0; i < classes.size(); i++) {
                info += classes.get(i).getClassDisplayName();
                if (i < classes.size() - 1) {
                    info += "、";
                }
            }
        }
        return info;
    }

    public boolean isTeacher() {
        // The check ignores case, so t and T both mark a teacher; a null userType gives false.
        return "T".equalsIgnoreCase(userType);
    }

    // true if this user is the manager of any of the classes
    public boolean isManage() {
        if(classes != null && classes.size() > 0) {
            for (StudentClassInfo info : classes) {
                // Compares each class's managerId with this user's pkId and returns at the first
                // match.
                if(info.managerId == pkId)
                    return true;
            }
        }
        return false;
    }

    public boolean isAccountInUse() {
        // True only for the text 1; null or any other value reads as not in use.
        return "1".equalsIgnoreCase(inUse);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(realName);
        dest.writeString(userType);
        dest.writeString(studentId);
        dest.writeString(loginName);
        dest.writeString(email);
        dest.writeString(userSex);
        dest.writeString(birthday);
        dest.writeString(inUse);
        dest.writeString(teachSubject);
        dest.writeString(mobilePhone);
        dest.writeString(idCardNumber);
        dest.writeString(schoolName);
        dest.writeString(userAvatar);
        dest.writeLong(pkId);
        dest.writeLong(manageClass);
        // The order of these writes defines the parcel layout that the Parcel constructor reads
        // back.
        dest.writeTypedList(classes);
        dest.writeString(token);
    }

    public static final Parcelable.Creator<UserLoginInfo> CREATOR = new Creator<UserLoginInfo>() {
        @Override
        public UserLoginInfo createFromParcel(Parcel source) {
            return new UserLoginInfo(source);
        }

        @Override
        public UserLoginInfo[] newArray(int size) {
            return new UserLoginInfo[size];
        }
    };
}
