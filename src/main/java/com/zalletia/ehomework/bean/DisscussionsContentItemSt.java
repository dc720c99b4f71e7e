/*
 * One discussion entry, mapped from raw strings. The flag checks compare case-insensitively:
 * contentType against "DISS_T", "DISS_P" or "DISS_V", the trimmed sendUserType against "T", and
 * canDelete against "Y"; a null field gives false. Equality and hashing depend only on
 * sendUserPkid, ignoring case, so entries from one sender collapse into one in a set. getAtInfo
 * and getVoiceLength build display text and a length in seconds from string fields.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.utils.StringHelper;

public class DisscussionsContentItemSt implements Parcelable {
    public String pkid;
    public String sendUserPkid;
    public String sendUserRealName;
    public String sendUserHeadSculpturePath;
    public String sendUserType;
    public String content;
    public String contentType;
    public String createTime;
    public String receiveUserName;
    public String canDelete;
    public String attachment;



    public String trackLength;

    public DisscussionsContentItemSt() {
    }

    public boolean isAnswerText() {
        return contentType != null && contentType.equalsIgnoreCase("DISS_T");
    }

    public boolean isPictrue()
    {
        return  contentType!=null && contentType.equalsIgnoreCase("DISS_P");
    }

    public boolean isAudio()
    {
        return  contentType!=null && contentType.equalsIgnoreCase("DISS_V");
    }

    public  boolean fromTeacher()
    {

        // The trim lets a padded value such as " T " still match.
        return  sendUserType!=null&& sendUserType.trim().equalsIgnoreCase("T");
    }

    public  boolean canDelete()
    {
        return  canDelete!=null&& canDelete.equalsIgnoreCase("Y");
    }

    @Override
    public boolean equals(Object st) {
        if(this==st)
        {
            return  true;
        }

        // instanceof is false for null, so null and other types are never equal.
        if(st instanceof  DisscussionsContentItemSt)
        {
            DisscussionsContentItemSt item = (DisscussionsContentItemSt) st;
            // Equal by sender, so the @ list holds each person once.
            return  sendUserPkid.equalsIgnoreCase(item.sendUserPkid);
        }else {
            return  false;
        }
    }

    @Override
    public int hashCode() {
        // Lowercases before hashing so that ids differing only in case, which equals treats as
        // equal, get the same hash code.
        return sendUserPkid != null ? sendUserPkid.toLowerCase().hashCode() : 0;
    }

    public String getAtInfo()
    {
        // Returns null, not an empty string, when there is no receiver name.
        if(receiveUserName==null||receiveUserName.length()==0)
            return  null;
        else {
            String[] ats = receiveUserName.split(",");
            String rz="";
            for (int i = 0; i <ats.length ; i++) {
                // Each comma-separated name gets a leading space and @, so "a,b" becomes " @a @b";
                // the names are not trimmed.
                rz+=" @"+ats[i];
            }

            return  rz;
        }

    }


    public long getVoiceLength()
    {
        // Parses the value again on every call, with no cache: "1:30" gives 90, and text without
        // exactly one colon, or with non-numeric parts, gives 0.
        long time =0;
        if(StringHelper.notEmpty(trackLength)){
            String[] times= trackLength.split(":");
            if(times.length==2)
            {
                try {
                    time = Integer.valueOf(times[0])*60 + Integer.valueOf(times[1]);

                }catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return time;
    }


    public static final Creator<DisscussionsContentItemSt> CREATOR = new Creator<DisscussionsContentItemSt>() {
        @Override
        public DisscussionsContentItemSt createFromParcel(Parcel source) {
            return new DisscussionsContentItemSt(source);
        }

        @Override
        public DisscussionsContentItemSt[] newArray(int size) {
            return new DisscussionsContentItemSt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkid);
        dest.writeString(this.sendUserPkid);
        dest.writeString(this.sendUserRealName);
        dest.writeString(this.sendUserHeadSculpturePath);
        dest.writeString(this.sendUserType);
        dest.writeString(this.content);
        dest.writeString(this.contentType);
        dest.writeString(this.createTime);
        dest.writeString(this.trackLength);
        // canDelete is written before receiveUserName, which differs from the declaration order;
        // the Parcel constructor reads them in this same order.
        dest.writeString(this.canDelete);
        dest.writeString(this.receiveUserName);
        dest.writeString(this.attachment);
    }

    protected DisscussionsContentItemSt(Parcel in) {
        this.pkid = in.readString();
        this.sendUserPkid = in.readString();
        this.sendUserRealName = in.readString();
        this.sendUserHeadSculpturePath = in.readString();
        this.sendUserType = in.readString();
        this.content = in.readString();
        this.contentType = in.readString();
        this.createTime = in.readString();
        this.trackLength = in.readString();
        this.canDelete = in.readString();
        this.receiveUserName = in.readString();
        this.attachment = in.readString();
    }
}
