/*
 * Response model whose data lists per-student feedback entries of the nested
 * StudentStaticsForWenJuanInfoSt type. Only the BaseModel fields pass through a Parcel, so a
 * rebuilt instance has no data.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

/**
 * 学生问卷查看
 */
public class WenjuanStudentFeedbackDetailModel extends BaseModel {
    public ArrayList<StudentStaticsForWenJuanInfoSt> data;

    public WenjuanStudentFeedbackDetailModel() {
    }

    protected WenjuanStudentFeedbackDetailModel(Parcel in) {
        // Consumes only what BaseModel wrote; no list is read, which matches the absence of a
        // writeToParcel override in this class.
        super(in);
    }

    public static final Parcelable.Creator<WenjuanStudentFeedbackDetailModel> CREATOR = new Parcelable.Creator<WenjuanStudentFeedbackDetailModel>() {
        @Override
        public WenjuanStudentFeedbackDetailModel createFromParcel(Parcel source) {
            // Only the BaseModel fields cross a parcel; data is not Parcelable and stays null.
            return new WenjuanStudentFeedbackDetailModel(source);
        }

        @Override
        public WenjuanStudentFeedbackDetailModel[] newArray(int size) {
            return new WenjuanStudentFeedbackDetailModel[size];
        }
    };

    /**
     * A non-static inner class with three string fields. Because it is not Parcelable, the list in
     * data cannot be written by the parceling code in this class.
     */
    public class StudentStaticsForWenJuanInfoSt {


        /**
         * 是否已经反馈
         */

        public String isFeedback;
        /**
         * 反馈时间
         */
        public String feedbackTime;
        /**
         * 调查问卷主题
         */
        public String questionnaireName;

    }
}
