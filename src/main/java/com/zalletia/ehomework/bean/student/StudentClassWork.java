/*
 * Holds one homework entry as the student side sees it. Gson fills it from JSON, where two keys
 * are renamed onto fields, and toJson writes it back with those same keys. The three flag getters
 * turn "Y"/"N" strings into booleans. For passing between screens it is a Parcelable:
 * writeToParcel and the Parcel constructor must keep one shared field order, which here differs
 * from the declaration order.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.WorkPicture;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 学生端的作业实体
 */
public class StudentClassWork implements Parcelable {

    /**
     * workTitle : 英语
     * pkId : 1
     * answerCount : 0
     * replyCount : 0
     * questions : 0
     * puzzleCount : 3
     * replyQuestions : 0
     * workAnswerPictures : [{"pkId":2,"classPkId":23456,"dailyWorkPkId":1,"pictureUrl":"example.jpg"},{"pkId":3,"classPkId":23456,"dailyWorkPkId":1,"pictureUrl":"example.jpg"}]
     * workSubject : 66
     * teacherPkId : 888
     * isAnswer : N
     * haveFeedback : Y
     * isQuest : N
     * createTime : null
     * gaozhongdu : 0.0
     * questionCount : 0
     */

    public String workTitle;
    public String pkId;
    public int answerCount;
    public int replyCount;
    public String questions;
    public int puzzleCount;
    public String replyQuestions;
    public String workSubject;
    public String teacherPkId;
    public String isAnswer;
    /**
     * The JSON key haveFeedback is stored in isReply, so isReply() reports the server's
     * haveFeedback flag.
     */
    @SerializedName("haveFeedback")
    public String isReply;
    public String isQuest;
    public String createTime;
    public float gaozhongdu;
    public int questionCount;
    /**
     * The JSON key workAnswerPictures fills this list; toJson writes it back under that key too.
     */
    @SerializedName("workAnswerPictures")
    public ArrayList<WorkPicture> workPictures;
    public String canFeedback;
    public String canViewAnswer;
    public String needFeedback;
    public String haveViewed;//是否已查看


    /**
     * A new Gson is built on each call; the output uses the serialized names, so it can be parsed
     * back into this class.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public StudentClassWork() {
    }

    /**
     * The literal is the receiver, so a null flag gives false instead of throwing; "y" and "Y"
     * both give true, and "N" or any other value gives false.
     */
    public boolean isAnswer() {
        return "Y".equalsIgnoreCase(isAnswer);
    }

    public boolean isReply() {
        return "Y".equalsIgnoreCase(isReply);
    }

    public boolean isQuest() {
        return "Y".equalsIgnoreCase(isQuest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.workTitle);
        dest.writeString(this.pkId);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.replyCount);
        dest.writeString(this.questions);
        dest.writeInt(this.puzzleCount);
        dest.writeString(this.replyQuestions);
        // The picture list sits between replyQuestions and workSubject in the parcel, unlike its
        // place among the fields; the constructor reads it at the same position.
        dest.writeTypedList(this.workPictures);
        dest.writeString(this.workSubject);
        dest.writeString(this.teacherPkId);
        dest.writeString(this.isAnswer);
        dest.writeString(this.isReply);
        dest.writeString(this.isQuest);
        dest.writeString(this.createTime);
        dest.writeFloat(this.gaozhongdu);
        dest.writeInt(this.questionCount);
        dest.writeString(this.canFeedback);
        dest.writeString(this.canViewAnswer);
        dest.writeString(this.needFeedback);
        dest.writeString(this.haveViewed);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a list written as null comes back as null.
     */
    protected StudentClassWork(Parcel in) {
        this.workTitle = in.readString();
        this.pkId = in.readString();
        this.answerCount = in.readInt();
        this.replyCount = in.readInt();
        this.questions = in.readString();
        this.puzzleCount = in.readInt();
        this.replyQuestions = in.readString();
        this.workPictures = in.createTypedArrayList(WorkPicture.CREATOR);
        this.workSubject = in.readString();
        this.teacherPkId = in.readString();
        this.isAnswer = in.readString();
        this.isReply = in.readString();
        this.isQuest = in.readString();
        this.createTime = in.readString();
        this.gaozhongdu = in.readFloat();
        this.questionCount = in.readInt();
        this.canFeedback = in.readString();
        this.canViewAnswer = in.readString();
        this.needFeedback = in.readString();
        this.haveViewed = in.readString();
    }

    public static final Parcelable.Creator<StudentClassWork> CREATOR = new Parcelable.Creator<StudentClassWork>() {
        @Override
        public StudentClassWork createFromParcel(Parcel source) {
            return new StudentClassWork(source);
        }

        @Override
        public StudentClassWork[] newArray(int size) {
            return new StudentClassWork[size];
        }
    };
}
