/*
 * A homework record filled from JSON by Gson and passed between components as a Parcelable, with a
 * nested ExtInfo. Several fields hold comma-separated strings. puzzleBegin and puzzleEnd return
 * the first and last entries of puzzleList, and workPictures wraps each pictureList entry in a
 * WorkPicture. toJson turns the whole object back into JSON with a new Gson instance.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeWork implements Parcelable {


    public long pkId;
    public String workTitle;
    public long teacherPkId;
    public String workSubject;
    public int puzzleCount;
    /**
     * The JSON key "threshold" fills this float.
     */
    @SerializedName("threshold")
    public float gaozhongdu;
    public String createTime;
    public String answerCount;
    public String questionCount;
    public String replyCount;


    public ExtInfo extInfo;
    public String pictureList;
    public String puzzleList;
    public String classList;

    public String haveSelectPuzzle;
    public String haveStandardAnswer;
    public String needFeedback;
    public String haveSelection; //有精选答案

    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public HomeWork()
    {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must match the Parcel constructor read for read; extInfo goes in as a nested
        // Parcelable between replyCount and pictureList.
        dest.writeLong(this.pkId);
        dest.writeString(this.workTitle);
        dest.writeLong(this.teacherPkId);
        dest.writeString(this.workSubject);
        dest.writeInt(this.puzzleCount);
        dest.writeFloat(this.gaozhongdu);
        dest.writeString(this.createTime);
        dest.writeString(this.answerCount);
        dest.writeString(this.questionCount);
        dest.writeString(this.replyCount);
        dest.writeParcelable(this.extInfo, flags);
        dest.writeString(this.pictureList);
        dest.writeString(this.puzzleList);
        dest.writeString(this.classList);
        dest.writeString(this.haveSelectPuzzle);
        dest.writeString(this.haveStandardAnswer);
        dest.writeString(this.needFeedback);
        dest.writeString(this.haveSelection);
    }

    protected HomeWork(Parcel in) {
        this.pkId = in.readLong();
        this.workTitle = in.readString();
        this.teacherPkId = in.readLong();
        this.workSubject = in.readString();
        this.puzzleCount = in.readInt();
        this.gaozhongdu = in.readFloat();
        this.createTime = in.readString();
        this.answerCount = in.readString();
        this.questionCount = in.readString();
        this.replyCount = in.readString();
        this.extInfo = in.readParcelable(ExtInfo.class.getClassLoader());
        this.pictureList = in.readString();
        this.puzzleList = in.readString();
        this.classList = in.readString();
        this.haveSelectPuzzle = in.readString();
        this.haveStandardAnswer = in.readString();
        this.needFeedback = in.readString();
        this.haveSelection = in.readString();
    }

    public static final Creator<HomeWork> CREATOR = new Creator<HomeWork>() {
        @Override
        public HomeWork createFromParcel(Parcel source) {
            return new HomeWork(source);
        }

        @Override
        public HomeWork[] newArray(int size) {
            return new HomeWork[size];
        }
    };

    public String puzzleBegin()
    {
        // Defaults to "1" when puzzleList is null or empty.
        String begin="1";
        if(puzzleList!=null&&puzzleList.length()!=0)
        {
            // For "3,4,7" this returns "3". split drops trailing empty strings, so input made only
            // of commas gives an empty array and keeps the default.
            String[] temp = puzzleList.split(",");
            if(temp.length>0)
                begin = temp[0];

        }

        return begin;
    }

    public String puzzleEnd()
    {
        // Defaults to an empty string, unlike the "1" used by puzzleBegin.
        String end="";
        if(puzzleList!=null&&puzzleList.length()!=0)
        {
            String[] temp = puzzleList.split(",");
            // For "3,4,7" this returns "7".
            if(temp.length>0)
                end = temp[temp.length-1];

        }
        return end;
    }

    public ArrayList<WorkPicture> workPictures()
    {
        // Always returns a list, empty when pictureList is null or empty; entries are not trimmed,
        // so "a.jpg, b.jpg" gives a second location that starts with a space.
        ArrayList<WorkPicture> pic = new ArrayList<>();
        if(pictureList!=null &&pictureList.length() !=0 ){
            WorkPicture wp;
            String[] files= pictureList.split(",");
            for(String st:files){
                wp = new WorkPicture();
                wp.pictureLocation= st;
                pic.add(wp);
            }
        }

        return  pic;
    }

}
