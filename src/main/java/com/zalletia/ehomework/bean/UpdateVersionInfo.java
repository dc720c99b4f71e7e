package com.zalletia.ehomework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 更新版本描述
 */
public class UpdateVersionInfo implements Parcelable {
    public String version;
    public String mustUpdate;//是否强制更新
    public String downloadUrl;

    //本地版本version
    public boolean needUpdate(String localAppVersion) {
        // Parts are compared numerically up to the longer length, a missing part counting as 0,
        // and the result is true only when the remote version is higher at the first difference.
        // For example, remote 1.3 against local 1.2.9 gives true, and so does remote 1.2.1 against
        // local 1.2. A non-numeric part throws NumberFormatException.
        String v1[] = localAppVersion.split("\\.");
        String v2[] = version.split("\\.");
        int n = (v1.length > v2.length ? v1.length : v2.length);
        boolean isDo = false;
        for (int i = 0; i < n; i++) {
            int c1 = i < v2.length ? Integer.valueOf(v2[i]) : 0;
            int c2 = i < v1.length ? Integer.valueOf(v1[i]) : 0;
            if (c1 > c2) {
                isDo = true;
                break;
            } else if (c1 < c2) {
                break;
            }
        }
        return isDo;
    }


    /**
     * Only "Y", in any case, forces the update. A null flag means the update is optional.
     */
    public boolean foceUpdate() {
        return mustUpdate != null && mustUpdate.equalsIgnoreCase("Y");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.mustUpdate);
        dest.writeString(this.downloadUrl);
    }

    public UpdateVersionInfo() {
    }

    protected UpdateVersionInfo(Parcel in) {
        this.version = in.readString();
        this.mustUpdate = in.readString();
        this.downloadUrl = in.readString();
    }

    public static final Parcelable.Creator<UpdateVersionInfo> CREATOR = new Parcelable.Creator<UpdateVersionInfo>() {
        @Override
        public UpdateVersionInfo createFromParcel(Parcel source) {
            return new UpdateVersionInfo(source);
        }

        @Override
        public UpdateVersionInfo[] newArray(int size) {
            return new UpdateVersionInfo[size];
        }
    };
}
