/*
 * A class-level feedback node that holds string fields and a children list of ClassFeedbackSt, and
 * is passed as a Parcelable. The string fields go into the Parcel first, then children as a typed
 * list rebuilt through ClassFeedbackSt.CREATOR.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeworkFeedbackWithClass implements Parcelable {

    public String classPkid;
    public String createTime;
    public String homeworkPkid;
    public String haveSelectPuzzle;
    public String haveStandardAnswer;
    public String id;
    public String name;
    /**
     * Instances made with the no-arg constructor start with an empty list, so callers can iterate
     * over it without a null check in that case.
     */
    public List<ClassFeedbackSt> children = new ArrayList<>();


    public HomeworkFeedbackWithClass() {
    }

    protected HomeworkFeedbackWithClass(Parcel in) {
        this.classPkid = in.readString();
        this.createTime = in.readString();
        this.homeworkPkid = in.readString();
        // id and name are read before haveSelectPuzzle and haveStandardAnswer, matching
        // writeToParcel rather than the declaration order.
        this.id = in.readString();
        this.name = in.readString();
        this.haveSelectPuzzle = in.readString();
        this.haveStandardAnswer = in.readString();
        // If children was null when written, it comes back as null here, not as an empty list.
        this.children = in.createTypedArrayList(ClassFeedbackSt.CREATOR);
    }

    public static final Creator<HomeworkFeedbackWithClass> CREATOR = new Creator<HomeworkFeedbackWithClass>() {
        @Override
        public HomeworkFeedbackWithClass createFromParcel(Parcel source) {
            return new HomeworkFeedbackWithClass(source);
        }

        @Override
        public HomeworkFeedbackWithClass[] newArray(int size) {
            return new HomeworkFeedbackWithClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classPkid);
        dest.writeString(this.createTime);
        dest.writeString(this.homeworkPkid);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.haveSelectPuzzle);
        dest.writeString(this.haveStandardAnswer);
        dest.writeTypedList(this.children);
    }

}
