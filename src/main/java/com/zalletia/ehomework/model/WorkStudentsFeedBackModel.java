/*
 * Response model that holds a list of StudentsDetail entries. It parcels the BaseModel fields
 * first and then the list, untyped.
 */
package com.zalletia.ehomework.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.StudentsDetail;

import java.util.ArrayList;

public class WorkStudentsFeedBackModel extends BaseModel {

    public ArrayList<StudentsDetail> data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList records each element's class along with it, so the reader needs a class loader
        // that can resolve StudentsDetail.
        dest.writeList(this.data);
    }

    public WorkStudentsFeedBackModel() {
    }

    protected WorkStudentsFeedBackModel(Parcel in) {
        super(in);
        // readList fills a list it is given and cannot replace it, so the list is created first;
        // as a result, data is never null after this constructor.
        this.data = new ArrayList<StudentsDetail>();
        in.readList(this.data, StudentsDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<WorkStudentsFeedBackModel> CREATOR = new Parcelable.Creator<WorkStudentsFeedBackModel>() {
        @Override
        public WorkStudentsFeedBackModel createFromParcel(Parcel source) {
            return new WorkStudentsFeedBackModel(source);
        }

        @Override
        public WorkStudentsFeedBackModel[] newArray(int size) {
            return new WorkStudentsFeedBackModel[size];
        }
    };
}
