/*
 * A per-student question record mapped from JSON by Gson, with the JSON key headSculpturePath
 * going into userAvatar, and passed between components as a Parcelable. toJson turns it back into
 * JSON with a new Gson instance. The Parcel layout follows a fixed sequence that differs from the
 * field declaration order, so writeToParcel and the Parcel constructor must be changed together.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HomeWorkStudentQuestion implements Parcelable {

    public String userName;
    public String questionPicture;
    public long pkId;
    public long studentId;
    public long classPkId;
    public int fankui;
    public int tiwen;

    public long dailyWorkPkId;
    public int gaozhongdu;
    public long puzzleOrder;
    public int quespercent;
    public String questionDesc;
    public int viewAnswerCount;
    public long viewAnswerTotalSeconds;
    @SerializedName("headSculpturePath")
    public String userAvatar;

    public String quesDesc;
    public int quesTotal;

    public String answer;

    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public HomeWorkStudentQuestion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.questionPicture);
        dest.writeLong(this.pkId);
        dest.writeLong(this.studentId);
        dest.writeLong(this.classPkId);
        dest.writeInt(this.fankui);
        dest.writeInt(this.tiwen);
        // quesTotal, quesDesc and answer are written right after tiwen even though they are
        // declared later; the constructor reads them at the same position, and moving only one
        // side would shift every later field.
        dest.writeInt(this.quesTotal);
        dest.writeString(this.quesDesc);
        dest.writeString(this.answer);
        dest.writeLong(this.dailyWorkPkId);
        dest.writeInt(this.gaozhongdu);
        dest.writeLong(this.puzzleOrder);
        dest.writeInt(this.quespercent);
        dest.writeString(this.questionDesc);
        dest.writeInt(this.viewAnswerCount);
        dest.writeLong(this.viewAnswerTotalSeconds);
        dest.writeString(this.userAvatar);
    }

    /**
     * Mirrors writeToParcel read for read, including the types: reading an int where a long was
     * written misaligns every field after it.
     */
    protected HomeWorkStudentQuestion(Parcel in) {
        this.userName = in.readString();
        this.questionPicture = in.readString();
        this.pkId = in.readLong();
        this.studentId = in.readLong();
        this.classPkId = in.readLong();
        this.fankui = in.readInt();
        this.tiwen = in.readInt();
        this.quesTotal = in.readInt();
        this.quesDesc = in.readString();
        this.answer = in.readString();
        this.dailyWorkPkId = in.readLong();
        this.gaozhongdu = in.readInt();
        this.puzzleOrder = in.readLong();
        this.quespercent = in.readInt();
        this.questionDesc = in.readString();
        this.viewAnswerCount = in.readInt();
        this.viewAnswerTotalSeconds = in.readLong();
        this.userAvatar = in.readString();
    }

    public static final Parcelable.Creator<HomeWorkStudentQuestion> CREATOR = new Parcelable.Creator<HomeWorkStudentQuestion>() {
        @Override
        public HomeWorkStudentQuestion createFromParcel(Parcel source) {
            return new HomeWorkStudentQuestion(source);
        }

        @Override
        public HomeWorkStudentQuestion[] newArray(int size) {
            return new HomeWorkStudentQuestion[size];
        }
    };
}
