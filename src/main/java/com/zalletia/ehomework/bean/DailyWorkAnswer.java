/*
 * Holds one answer record that Gson fills from JSON and that passes between Android components as
 * a Parcelable. contentType and standardAnswerPkid override type and pkId in the getters, and
 * their setters also copy into those base fields so both stay in step. The isAnswer checks fill a
 * null type from contentType before comparing, so their first call can change state.
 * getVoiceLength parses trackLength as minutes and seconds and caches the result in time; time is
 * not part of the Parcel, so a copy rebuilt from a Parcel starts at -1 and parses again.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DailyWorkAnswer implements Parcelable {

    public long recordPkId;
    public String type;
    public long pkId;
    public String createTime;
    public String trackLength;


    public String getType()
    {
        // A non-empty contentType wins; an empty string counts as absent, so type is returned.
        return (contentType!=null&& contentType.length()>0?contentType:type);
    }

    public long getPkId() {
        // A non-empty standardAnswerPkid wins and is parsed with Integer.valueOf, so "42" gives 42
        // and non-integer text throws NumberFormatException; otherwise pkId is returned.
        return (standardAnswerPkid != null && standardAnswerPkid.length() > 0 ? Integer.valueOf(standardAnswerPkid) : pkId);
    }

    public String content;

    public String userName;
    @SerializedName("headSculpturePath")
    public String userAvatar;
    public String standardAnswerPkid;
    public String contentType;
    /**
     * Cache for getVoiceLength, in seconds; -1 means not yet computed.
     */
    public long time =-1;

    public DailyWorkAnswer() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * made on the other.
     */
    protected DailyWorkAnswer(Parcel in) {
        this.recordPkId = in.readLong();
        this.type = in.readString();
        this.pkId = in.readLong();
        this.createTime = in.readString();
        this.trackLength = in.readString();
        this.content = in.readString();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.standardAnswerPkid = in.readString();
        this.contentType = in.readString();
    }

    public void setStandardAnswerPkid(String standardAnswerPkid) {
        this.standardAnswerPkid = standardAnswerPkid;
        // Keeps pkId matching the string id; a null or non-numeric argument makes Integer.valueOf
        // throw after the string field has already been set.
        pkId = Integer.valueOf(standardAnswerPkid);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
        type = contentType;
    }

    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public boolean isAnswerText()
    {
        // Copies contentType into type once, so later reads of type see the same value.
        if(type==null)type =contentType;
        return "T".equalsIgnoreCase(type);
    }

    public boolean isAnswerPicture()
    {
        if(type==null)type =contentType;
        return "P".equalsIgnoreCase(type);
    }

    public boolean isAnswerVoice()
    {
        if(type==null)type =contentType;
        return "V".equalsIgnoreCase(type);
    }


    public long getVoiceLength()
    {
        // An empty trackLength returns 0 without looking at the cache.
        if(StringHelper.notEmpty(trackLength)){
            if(time>=0)
            {
                return  time;
            }

            String[] times= trackLength.split(":");
            if(times.length==2)
            {
                try {
                    // For example, "2:05" gives 2*60+5 = 125 seconds, which is stored in time for
                    // later calls; text without exactly one colon, or with non-numeric parts,
                    // returns 0 and caches nothing.
                    time = Integer.valueOf(times[0])*60 + Integer.valueOf(times[1]);
                    return  time;
                }catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return  0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.recordPkId);
        dest.writeString(this.type);
        dest.writeLong(this.pkId);
        dest.writeString(this.createTime);
        dest.writeString(this.trackLength);
        dest.writeString(this.content);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeString(this.standardAnswerPkid);
        dest.writeString(this.contentType);
    }


    public static final Parcelable.Creator<DailyWorkAnswer> CREATOR = new Parcelable.Creator<DailyWorkAnswer>() {
        @Override
        public DailyWorkAnswer createFromParcel(Parcel source) {
            return new DailyWorkAnswer(source);
        }

        @Override
        public DailyWorkAnswer[] newArray(int size) {
            return new DailyWorkAnswer[size];
        }
    };
}
