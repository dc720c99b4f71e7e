/*
 * Pairs a subject code with its name and parcels them with the code first and the name second.
 * EtaPaitiItemInfo builds on this layout by reading these two values before its own.
 */
package com.zalletia.ehomework.bean.jingpi;

import android.os.Parcel;
import android.os.Parcelable;

public class EtaPaitiKemu implements Parcelable {
    public String subjectCode;
    public String subjectName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subjectCode);
        dest.writeString(this.subjectName);
    }

    /**
     * Protected so EtaPaitiItemInfo can read these two strings through super(in); it is the only
     * constructor this class declares.
     */
    protected EtaPaitiKemu(Parcel in) {
        this.subjectCode = in.readString();
        this.subjectName = in.readString();
    }

    public static final Parcelable.Creator<EtaPaitiKemu> CREATOR = new Parcelable.Creator<EtaPaitiKemu>() {
        @Override
        public EtaPaitiKemu createFromParcel(Parcel source) {
            return new EtaPaitiKemu(source);
        }

        @Override
        public EtaPaitiKemu[] newArray(int size) {
            return new EtaPaitiKemu[size];
        }
    };
}
