/*
 * Wraps a list of StudentQuestionAnswer records under the BaseModel fields so the model can cross
 * an Android Parcel; CREATOR hands the Parcel to the protected constructor, which reads base
 * fields before the list.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.student.StudentQuestionAnswer;

import java.util.ArrayList;

public class StudentQuestionAnswerModel extends BaseModel {
    public ArrayList<StudentQuestionAnswer> data;

    public StudentQuestionAnswerModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Count first, then each answer: three answers become 3 plus three records, and a null
        // list becomes -1.
        dest.writeTypedList(this.data);
    }

    protected StudentQuestionAnswerModel(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(StudentQuestionAnswer.CREATOR);
    }

    public static final Parcelable.Creator<StudentQuestionAnswerModel> CREATOR = new Parcelable.Creator<StudentQuestionAnswerModel>() {
        @Override
        public StudentQuestionAnswerModel createFromParcel(Parcel source) {
            return new StudentQuestionAnswerModel(source);
        }

        @Override
        public StudentQuestionAnswerModel[] newArray(int size) {
            return new StudentQuestionAnswerModel[size];
        }
    };
}
