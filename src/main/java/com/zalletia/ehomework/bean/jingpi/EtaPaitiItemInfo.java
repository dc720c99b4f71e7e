/*
 * Extends the subject code and name of EtaPaitiKemu with an item id, a creation time and a photo
 * count. writeToParcel writes the parent's fields first, and the Parcel constructor calls
 * super(in) first, so both sides keep the subject pair ahead of the subclass fields.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

public class EtaPaitiItemInfo extends EtaPaitiKemu {
    public String pkid;
    public String createTime;
    public String picCount;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's two strings must go first, because the Parcel constructor reads them
        // through super(in) before its own three.
        super.writeToParcel(dest, flags);
        dest.writeString(this.pkid);
        dest.writeString(this.createTime);
        dest.writeString(this.picCount);
    }

    protected EtaPaitiItemInfo(Parcel in) {
        super(in);
        this.pkid = in.readString();
        this.createTime = in.readString();
        this.picCount = in.readString();
    }

    /**
     * This CREATOR hides the parent's, so a parcel written by this class is rebuilt as
     * EtaPaitiItemInfo with all five fields.
     */
    public static final Parcelable.Creator<EtaPaitiItemInfo> CREATOR = new Parcelable.Creator<EtaPaitiItemInfo>() {
        @Override
        public EtaPaitiItemInfo createFromParcel(Parcel source) {
            return new EtaPaitiItemInfo(source);
        }

        @Override
        public EtaPaitiItemInfo[] newArray(int size) {
            return new EtaPaitiItemInfo[size];
        }
    };
}
