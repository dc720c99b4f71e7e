/*
 * Lets a student, after viewing the answers to a class work, report whether they have questions.
 * onViewCreated locks swiping on the parent's pager vp, reads the work from the host activity's
 * intent, and shows or hides the bottom button bar from the work's questionCount. "No question"
 * posts createQuestions with "0" and closes the activity when the server reports success. "Have
 * question" opens StudentFirstAskActivity with the work id. The pages themselves come from
 * HwViewPaggerAdapter.
 */
package com.zalletia.ehomework.fragment.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.fragment.SegmentFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.ui.student.StudentFirstAskActivity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentHomeworkAnswerFragment1 extends SegmentFragment {
    /**
     * Read from the hosting activity's intent extra "data", not from fragment arguments, so that
     * activity must carry the work.
     */
    public StudentClassWork mStudentClassWork;
    @Bind(R.id.ll_bottomBtn)
    public LinearLayout llContent;

    public static StudentHomeworkAnswerFragment1 newInstance() {
        return new StudentHomeworkAnswerFragment1();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vp.setNoScroll(true);
        mStudentClassWork = getActivity().getIntent().getParcelableExtra("data");
        // The bar stays visible only while questionCount is negative; for example, -1 shows it and
        // 0 or more hides it.
        ViewHelper.setGone(llContent, (mStudentClassWork.questionCount >= 0));
    }

    @Override
    protected android.support.v4.app.FragmentPagerAdapter getAdapter() {
        return new HwViewPaggerAdapter(this);
    }

    @OnClick(R.id.btn_no_question)
    void noQuestionClick() {
        AppApplication.getAppApiService().createQuestions(mStudentClassWork.pkId, "0", new Callback<BaseModel>() {
            @Override
            public void success(BaseModel baseModel, Response response) {
                // A reply that is not successful leaves the screen open without a message, and the
                // activity check avoids finishing after the fragment has detached.
                if (baseModel.isSuccess() && getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastHelper.showAlert(getContext(), "提交失败，请稍后重试");
            }
        });
    }

    @OnClick(R.id.btn_have_question)
    void haveQuestionClick() {
        Intent intent = new Intent(getContext(), StudentFirstAskActivity.class);
        // The id goes as a string extra under "workId", so the receiving activity has to read it
        // with getStringExtra.
        intent.putExtra("workId", String.valueOf(mStudentClassWork.pkId));
        getActivity().startActivity(intent);
    }
}
