/*
 * Pairs a name with a list of Questions so both can be passed through a Parcel. The name is
 * written first and the typed list second, and the constructor reads them in the same order.
 */
package com.zalletia.ehomework.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.ehomework.bean.Questions;

import java.util.ArrayList;

public class CreateQuestion implements Parcelable {
    public String name;
    public ArrayList<Questions> questions;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(this.questions);
    }

    public CreateQuestion() {
    }

    protected CreateQuestion(Parcel in) {
        this.name = in.readString();
        this.questions = in.createTypedArrayList(Questions.CREATOR);
    }

    public static final Creator<CreateQuestion> CREATOR = new Creator<CreateQuestion>() {
        @Override
        public CreateQuestion createFromParcel(Parcel source) {
            return new CreateQuestion(source);
        }

        @Override
        public CreateQuestion[] newArray(int size) {
            return new CreateQuestion[size];
        }
    };
}
