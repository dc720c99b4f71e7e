/*
 * Shows one student's homework feedback statistics for the teacher's subject. onViewCreated reads
 * the student from the "student" parcelable and the class from "class". It then puts the student's
 * name in the header and the screen title, sets up the list, and calls loadStatics. loadStatics
 * sends the student id and the "teachSubject" preference behind a progress dialog. On success it
 * replaces the rows with the reply's data; on failure it keeps them and shows a retry toast.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.SignalStudentHomeworkFeedbackAdapter;
import com.zalletia.ehomework.adapter.StudentSignalSelectAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentsDetail;
import com.zalletia.ehomework.model.StudentHomeworkFeedbackStaticsModel;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentHomeworkFeedbackDetailFragment extends BaseFragment {

    @Bind(R.id.recycle_student)
    RecyclerView mStudent;
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Taken from the intent. Its userName labels the screen and its studentId keys the request.
     */
    private StudentsDetail studentsDetail;
    private String mClassId;
    private SignalStudentHomeworkFeedbackAdapter signalStudentHomeworkFeedbackAdapter;


    private StudentSignalSelectAdapter mStudentSelectAdapter;

    private boolean mCurrentOpen;
    private int mCurrenctStudentPos;

    public static StudentHomeworkFeedbackDetailFragment newStance() {
        return new StudentHomeworkFeedbackDetailFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        mClassId = intent.getStringExtra("class");
        studentsDetail = intent.getParcelableExtra("student");
        ViewHelper.setGone(mStudent, true);
        mTvName.setText(studentsDetail.userName);
        signalStudentHomeworkFeedbackAdapter = new SignalStudentHomeworkFeedbackAdapter(getContext());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(signalStudentHomeworkFeedbackAdapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        getActivity().setTitle(studentsDetail.userName);
        loadStatics();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.student_homework_detail_layout;
    }

    public void loadStatics() {

        // Read from the shared preferences helper that BaseFragment provides. The student id is
        // sent as its decimal string, e.g. 42 becomes "42".
        String subject = mSharedPreferencesHelper.getString("teachSubject");
        ProgressDialogHelper.showProgress(getContext());
        AppApplication.getAppApiService().selectOneStudentFeedbackQuestion(String.valueOf(studentsDetail.studentId), subject, new Callback<StudentHomeworkFeedbackStaticsModel>() {
            @Override
            public void success(StudentHomeworkFeedbackStaticsModel studentHomeworkFeedbackStaticsModel, Response response) {
                // Stops the spinner and closes the dialog before the reply's data replaces every
                // previous row.
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                mRecycleView.setLoadingMore(true);
                ProgressDialogHelper.dismissProgress();
                signalStudentHomeworkFeedbackAdapter.clearItems();
                signalStudentHomeworkFeedbackAdapter.addItems(studentHomeworkFeedbackStaticsModel.data);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure closes the dialog but keeps the existing rows. The toast asks the user
                // to try again later.
                ProgressDialogHelper.dismissProgress();
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                mRecycleView.setLoadingMore(true);
                ToastHelper.showAlert(getContext(), "数据加载失败，请稍后重试");
            }
        });
    }

    @OnClick(R.id.ll_open)
    void openOrClose() {

    }
}
