/*
 * Holds one message between a student and a teacher: text, send time, read flag, sender and
 * receiver names and ids, type and parameter. It can be turned into JSON with Gson, and it is
 * passed between Android components as a Parcelable, where writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 类描述：消息数据结构
 */
public class MessageInfo implements Parcelable {
    public String content;//消息
    public String sendTime;//发送时间
    public String readed;//是否已经被阅读
    public String sendByName;//发送人
    public String sendToName;//接收人
    public String msgType;//消息类型
    public String msgParam;//消息参数
    public long sendTo;//发送对象，即老师的PKID
    public long sendBy;//发送来自学生的PKID
    public long pkId;//记录ID


    public String toJson() {
        return new Gson().toJson(this);
    }

    public boolean isRead() {

        // The literal is compared first, so a null readed gives false instead of throwing. "1"
        // counts as read, and any other value counts as unread.
        return "1".equalsIgnoreCase(readed);
    }


    public MessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written first, then three longs. The Parcel constructor reads them
        // back in this exact order, so a new field has to be added to both methods at the same
        // position.
        dest.writeString(this.content);
        dest.writeString(this.sendTime);
        dest.writeString(this.readed);
        dest.writeString(this.sendByName);
        dest.writeString(this.sendToName);
        dest.writeString(this.msgType);
        dest.writeString(this.msgParam);
        dest.writeLong(this.sendTo);
        dest.writeLong(this.sendBy);
        dest.writeLong(this.pkId);
    }

    protected MessageInfo(Parcel in) {
        this.content = in.readString();
        this.sendTime = in.readString();
        this.readed = in.readString();
        this.sendByName = in.readString();
        this.sendToName = in.readString();
        this.msgType = in.readString();
        this.msgParam = in.readString();
        this.sendTo = in.readLong();
        this.sendBy = in.readLong();
        this.pkId = in.readLong();
    }

    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
