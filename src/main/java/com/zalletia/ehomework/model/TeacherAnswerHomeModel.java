/*
 * Holds a list of HomeworkFeedbackWithClass items and a page number on top of the BaseModel
 * fields, and flattens all three into a Parcel. The write order is base fields, list, page number,
 * and the Parcel constructor reads them in that order.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.HomeworkFeedbackWithClass;

import java.util.List;

/**
 * 答疑 模型中的list
 */
public class TeacherAnswerHomeModel extends BaseModel {
    public List<HomeworkFeedbackWithClass> list;
    public int pageNum;

    public TeacherAnswerHomeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
        // A model with two items on page 3 is written as the base fields, count 2, both items,
        // then 3.
        dest.writeInt(this.pageNum);
    }

    protected TeacherAnswerHomeModel(Parcel in) {
        super(in);
        this.list = in.createTypedArrayList(HomeworkFeedbackWithClass.CREATOR);
        this.pageNum = in.readInt();
    }

    public static final Parcelable.Creator<TeacherAnswerHomeModel> CREATOR = new Parcelable.Creator<TeacherAnswerHomeModel>() {
        @Override
        public TeacherAnswerHomeModel createFromParcel(Parcel source) {
            return new TeacherAnswerHomeModel(source);
        }

        @Override
        public TeacherAnswerHomeModel[] newArray(int size) {
            return new TeacherAnswerHomeModel[size];
        }
    };
}
