/*
 * Extends a questionnaire record with two student-side flags held as strings, a feedback-access
 * flag and a read flag, appended to the Parcel after the parent's fields.
 */
package com.zalletia.ehomework.bean.wenjuan;

import android.os.Parcel;

public class WenjuanStudentListItemSt extends WenjuanItemSt {
    /**
     * isRead : 0
     */

    //学生是否可以 查看问卷，已经问卷的反馈详情
    public String stuFeedback;
    //是否阅读过
    public String isRead;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.stuFeedback);
        dest.writeString(this.isRead);
    }

    /**
     * super(in) consumes the parent's five strings first; stuFeedback and isRead are then read in
     * the order writeToParcel appends them.
     */
    protected WenjuanStudentListItemSt(Parcel in) {
        super(in);
        this.stuFeedback = in.readString();
        this.isRead = in.readString();
    }

    public static final Creator<WenjuanStudentListItemSt> CREATOR = new Creator<WenjuanStudentListItemSt>() {
        @Override
        public WenjuanStudentListItemSt createFromParcel(Parcel source) {
            return new WenjuanStudentListItemSt(source);
        }

        @Override
        public WenjuanStudentListItemSt[] newArray(int size) {
            return new WenjuanStudentListItemSt[size];
        }
    };
}
