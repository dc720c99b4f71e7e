/*
 * Wraps one TeacherAnswerHomeModel, itself a list with a page number, under the BaseModel fields,
 * so the nested structure can be written to and rebuilt from an Android Parcel through CREATOR.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.TeacherHomeWork;

/**
 * 教师答疑首页对象
 */
public class TeacherAnswerHomePageModel extends BaseModel {

    public TeacherAnswerHomeModel data;

    public TeacherAnswerHomePageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the nested model's class name and then its own fields, which in turn hold its
        // base fields, list and page number.
        dest.writeParcelable(this.data, 0);
    }

    protected TeacherAnswerHomePageModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(TeacherHomeWork.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeacherAnswerHomePageModel> CREATOR = new Parcelable.Creator<TeacherAnswerHomePageModel>() {
        @Override
        public TeacherAnswerHomePageModel createFromParcel(Parcel source) {
            return new TeacherAnswerHomePageModel(source);
        }

        @Override
        public TeacherAnswerHomePageModel[] newArray(int size) {
            return new TeacherAnswerHomePageModel[size];
        }
    };
}
