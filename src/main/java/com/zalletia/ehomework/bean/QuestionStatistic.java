/*
 * Statistics for the questions students raised on one puzzle of a homework: counts, percentages,
 * the teacher's answer media and the list of raised questions. Gson builds and serialises it, and
 * it is also passed as a Parcelable. The nested Questions list is written with writeTypedList and
 * rebuilt from Questions.CREATOR. getStudentQuestionDescription turns the first raised questions
 * into a single preview line.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 类描述：提问统计
 */
public class QuestionStatistic implements Parcelable {
    public long pkId;//记录ID
    public long classPkId;//班级ID
    public String dailyWorkPkId;//作业ID
    public long puzzleOrder;//题号
    /**
     * Gson reads and writes this field under the key guanzhumenxian, not under its Java name.
     */
    @SerializedName("guanzhumenxian")
    public float percentLimit;//关注门限
    public float percents;//百分比
    public int questionCount;//问题数目
    public String answerVoice;//回答的音频
    public String answerPicture;//回答的图片
    public String voiceLength;//音频长度

    public ArrayList<Questions> questions;//问题
    public int viewAnswerCount;//查看答案人数

    public String answer_voice;
    public String answer_picture;
    public String isAnswered;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public boolean isAnswer() {

        return StringHelper.notEmpty(isAnswered);
    }

    public QuestionStatistic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here differs from the declaration order. The Parcel constructor mirrors
        // it step by step, including the separate pairs answer_voice then answerVoice and
        // answer_picture then answerPicture.
        dest.writeLong(this.pkId);
        dest.writeLong(this.classPkId);
        dest.writeString(this.dailyWorkPkId);
        dest.writeLong(this.puzzleOrder);
        dest.writeFloat(this.percents);
        dest.writeInt(this.questionCount);
        // A null list is written as a marker, so createTypedArrayList on the reading side gives
        // null back rather than an empty list.
        dest.writeTypedList(this.questions);
        dest.writeString(this.answer_voice);
        dest.writeString(this.answerVoice);
        dest.writeString(this.answer_picture);
        dest.writeString(this.answerPicture);
        dest.writeString(this.voiceLength);
        dest.writeFloat(this.percentLimit);
        dest.writeInt(this.viewAnswerCount);
        dest.writeString(this.isAnswered);
    }

    protected QuestionStatistic(Parcel in) {
        this.pkId = in.readLong();
        this.classPkId = in.readLong();
        this.dailyWorkPkId = in.readString();
        this.puzzleOrder = in.readLong();
        this.percents = in.readFloat();
        this.questionCount = in.readInt();
        // Questions.CREATOR must match how Questions writes itself; otherwise every field read
        // after this list shifts.
        this.questions = in.createTypedArrayList(Questions.CREATOR);
        this.answer_voice = in.readString();
        this.answerVoice = in.readString();
        this.answer_picture = in.readString();
        this.answerPicture = in.readString();
        this.voiceLength = in.readString();
        this.percentLimit = in.readFloat();
        this.viewAnswerCount = in.readInt();
        this.isAnswered = in.readString();
    }

    public String getStudentQuestionDescription() {
        // Builds a preview from at most the first two raised questions, each shown as
        // userName:questionDesc and joined by three spaces. For example, two entries give "A:x
        // B:y", a third entry is ignored, and a null or empty list gives an empty string.
        String str = "";
        if (questions != null && questions.size() > 0) {
            str += questions.get(0).userName + ":" + questions.get(0).questionDesc;
            if (questions.size() > 1) {
                str += ("   " + questions.get(1).userName + ":" + questions.get(1).questionDesc);
            }
        }
        return str;
    }

    public static final Creator<QuestionStatistic> CREATOR = new Creator<QuestionStatistic>() {
        @Override
        public QuestionStatistic createFromParcel(Parcel source) {
            return new QuestionStatistic(source);
        }

        @Override
        public QuestionStatistic[] newArray(int size) {
            return new QuestionStatistic[size];
        }
    };
}
