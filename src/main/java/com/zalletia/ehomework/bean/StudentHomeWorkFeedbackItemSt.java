/*
 * Holds one homework's feedback state for a student: its name, the feedback time, Y/N flags for
 * feedback and questions, and the question count. isFeedback and isAsk turn the flags into
 * booleans, and the object is passed as a Parcelable.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：学生日常作业反馈数据结构
 */
public class StudentHomeWorkFeedbackItemSt implements Parcelable {
    public String feedbackTime;//反馈时间
    public String haveFeedback;//学生是否已经反馈
    public String haveQuestion;//学生是否已经提问
    public String homeworkName;//作业名称
    public int questionCount;//提问总数

    public boolean isFeedback() {
        // Both flag checks count only "Y", in any case, as true. Null or any other value gives
        // false without throwing.
        return haveFeedback != null && haveFeedback.equalsIgnoreCase("Y");
    }

    public boolean isAsk() {
        return haveQuestion != null && haveQuestion.equalsIgnoreCase("Y");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings are written, then one int. The Parcel constructor mirrors this order, so
        // keep both methods in step.
        dest.writeString(this.feedbackTime);
        dest.writeString(this.haveFeedback);
        dest.writeString(this.haveQuestion);
        dest.writeString(this.homeworkName);
        dest.writeInt(this.questionCount);
    }

    public StudentHomeWorkFeedbackItemSt() {
    }

    protected StudentHomeWorkFeedbackItemSt(Parcel in) {
        this.feedbackTime = in.readString();
        this.haveFeedback = in.readString();
        this.haveQuestion = in.readString();
        this.homeworkName = in.readString();
        this.questionCount = in.readInt();
    }

    public static final Parcelable.Creator<StudentHomeWorkFeedbackItemSt> CREATOR = new Parcelable.Creator<StudentHomeWorkFeedbackItemSt>() {
        @Override
        public StudentHomeWorkFeedbackItemSt createFromParcel(Parcel source) {
            return new StudentHomeWorkFeedbackItemSt(source);
        }

        @Override
        public StudentHomeWorkFeedbackItemSt[] newArray(int size) {
            return new StudentHomeWorkFeedbackItemSt[size];
        }
    };
}
