/*
 * Holds one questionnaire question: its ids, image path, answer and standard strings, all copied
 * through a Parcel in a fixed order. It also keeps a list of selected feedback options, which
 * callers edit through the add, remove, test and clear methods.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 问卷 一个 小题
 */

public class WenJuanContentItemSt implements Parcelable {

    public WenJuanContentItemSt() {
    }

    public String pkid;
    public String questionnairePkid;
    //出题的图片路径
    public String puzzleImg;
    //教师给的答案
    public String answerNumber;
    //老师的标签
    public String standardNumber;

    public void addFeedbackOption(String selection) {
        // Adds the option only if it is absent, so the list acts as an ordered set: adding "A"
        // twice leaves one "A". contains uses equals, so the match is exact and case-sensitive.
        if (!feedback.contains(selection))
            feedback.add(selection);
    }

    public void removeFeedbackOption(String selection) {
        if (feedback.contains(selection)) {
            // Removes the first equal entry; since add never stores duplicates, that is the only
            // one. An absent option changes nothing.
            feedback.remove(selection);
        }
    }

    public boolean haveSelectFeedback(String selection) {
        return feedback.contains(selection);
    }

    public void clearnFeedbackOption() {
        feedback.clear();
    }

    private ArrayList<String> feedback = new ArrayList<>();

    /**
     * Returns the live list itself, so changes made through it bypass the duplicate check in
     * addFeedbackOption.
     */
    public ArrayList<String> getFeedback() {
        return feedback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkid);
        dest.writeString(this.questionnairePkid);
        dest.writeString(this.puzzleImg);
        dest.writeString(this.answerNumber);
        dest.writeString(this.standardNumber);
    }

    protected WenJuanContentItemSt(Parcel in) {
        this.pkid = in.readString();
        this.questionnairePkid = in.readString();
        this.puzzleImg = in.readString();
        this.answerNumber = in.readString();
        this.standardNumber = in.readString();
    }

    public static final Creator<WenJuanContentItemSt> CREATOR = new Creator<WenJuanContentItemSt>() {
        @Override
        public WenJuanContentItemSt createFromParcel(Parcel source) {
            return new WenJuanContentItemSt(source);
        }

        @Override
        public WenJuanContentItemSt[] newArray(int size) {
            return new WenJuanContentItemSt[size];
        }
    };
}
