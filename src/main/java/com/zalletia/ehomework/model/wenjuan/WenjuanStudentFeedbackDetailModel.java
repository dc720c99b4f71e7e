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

    public static final Parcelable.Creator<WenjuanStudentFeedbackDetailModel> CREATOR = new Parcelable.Creator<WenjuanStudentFeedbackDetailModel>() {
        @Override
        public WenjuanStudentFeedbackDetailModel createFromParcel(Parcel source) {
            // Nothing is read from the source, so data is always null after unparceling.
            return new WenjuanStudentFeedbackDetailModel();
        }

        @Override
        public WenjuanStudentFeedbackDetailModel[] newArray(int size) {
            return new WenjuanStudentFeedbackDetailModel[size];
        }
    };

    /**
     * All fields are Strings, including isFeedback and feedbackTime; this class converts none of
     * them.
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
