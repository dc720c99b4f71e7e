/*
 * Holds one question with its answer, as the question-and-answer views use it. Gson maps the JSON
 * key percents onto quespercent. Two getters derive state: answered when answerCount is above
 * zero, and audio when answerVoice passes StringHelper.notEmpty. Equality and hashing use only
 * puzzleOrder. As a Parcelable, its write and read methods share a fixed field order that differs
 * from the declaration order.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 提问回答
 */
public class StudentQuestionAnswer implements Parcelable {

    /**
     * fankui : 0
     * tiwen : 0
     * pkId : 1
     * dailyWorkPkId : 2
     * puzzleOrder : 3
     * questionDesc : Wwnm_1472633908660.jpg
     * questionPicture : XCtts_1472632985698.jpg
     * answerCount : 1
     * percents : 0.2
     */

    public long fankui;
    public long tiwen;
    public long pkId;
    public long dailyWorkPkId;
    public long puzzleOrder;
    public String questionDesc;
    public String questionPicture;
    public int answerCount;
    /**
     * Read from the JSON key percents, for example 0.2 in the sample.
     */
    @SerializedName("percents")
    public float quespercent;//放心度百分比
    public String answerPicture;
    public String answerVoice;  // 语音回答地址
    public String voiceLength;
    public long quesTotal;//问题总数
    public long classPkId;


    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Depends only on the count: answerCount 1 gives true, and 0 or a negative value gives false.
     */
    public boolean isAnswer() {
        return answerCount > 0;
    }

    public boolean isAudioAnswer(){
        return StringHelper.notEmpty(answerVoice);
    }

    /**
     * 只按题号判断是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof StudentQuestionAnswer) {
            StudentQuestionAnswer sqa = ((StudentQuestionAnswer) o);
            if (puzzleOrder == sqa.puzzleOrder)
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the long the same way Long.hashCode does; for puzzleOrder 3 the high half is 0, so
        // the hash is 3, and equal puzzleOrders always give equal hashes.
        return (int) (puzzleOrder ^ (puzzleOrder >>> 32));
    }

    public StudentQuestionAnswer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (ids and counts, then puzzleOrder, the float and the strings, answerCount
        // last) must match the constructor read for read.
        dest.writeLong(this.pkId);
        dest.writeLong(this.classPkId);
        dest.writeLong(this.fankui);
        dest.writeLong(this.tiwen);
        dest.writeLong(this.quesTotal);
        dest.writeLong(this.dailyWorkPkId);
        dest.writeLong(this.puzzleOrder);
        dest.writeFloat(this.quespercent);
        dest.writeString(this.answerPicture);
        dest.writeString(this.answerVoice);
        dest.writeString(this.voiceLength);
        dest.writeString(this.questionDesc);
        dest.writeString(this.questionPicture);
        dest.writeInt(this.answerCount);
    }

    protected StudentQuestionAnswer(Parcel in) {
        this.pkId = in.readLong();
        this.classPkId = in.readLong();
        this.fankui = in.readLong();
        this.tiwen = in.readLong();
        this.quesTotal = in.readLong();
        this.dailyWorkPkId = in.readLong();
        this.puzzleOrder = in.readLong();
        this.quespercent = in.readFloat();
        this.answerPicture = in.readString();
        this.answerVoice = in.readString();
        this.voiceLength = in.readString();
        this.questionDesc = in.readString();
        this.questionPicture = in.readString();
        this.answerCount = in.readInt();
    }

    public static final Parcelable.Creator<StudentQuestionAnswer> CREATOR = new Parcelable.Creator<StudentQuestionAnswer>() {
        @Override
        public StudentQuestionAnswer createFromParcel(Parcel source) {
            return new StudentQuestionAnswer(source);
        }

        @Override
        public StudentQuestionAnswer[] newArray(int size) {
            return new StudentQuestionAnswer[size];
        }
    };
}
