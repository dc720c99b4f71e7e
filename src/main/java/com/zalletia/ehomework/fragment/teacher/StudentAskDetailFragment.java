/*
 * Lists the questions one student asked in one homework. onCreateView sets up the list with its
 * adapter. onViewCreated then reads the "workId", "studentId" and "title" extras and loads at
 * once, and a swipe refresh repeats the same request. Each successful reply replaces the rows with
 * the questionList of its first record.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.adapter.StudentAskContentAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.student.StudentHomeWorkAskDetail;
import com.zalletia.ehomework.model.StudentHomeWorkModel;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentAskDetailFragment extends BaseRecycleRefreshFragment {

    private String mDailyWorkPkId;
    private String mStudentId;
    /**
     * Created in onCreateView, which runs before onViewCreated sets mStudentName on it.
     */
    public StudentAskContentAdapter adapter;

    public static StudentAskDetailFragment newInstance() {
        return new StudentAskDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRecycleView is used right after this call, so the base class must have bound it by
        // then.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new StudentAskContentAdapter(getContext());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(adapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        mDailyWorkPkId = intent.getStringExtra("workId");
        mStudentId = intent.getStringExtra("studentId");
        // The "title" extra is used as the student name the adapter shows.
        adapter.mStudentName = intent.getStringExtra("title");
        onDataRefresh();
    }

    @Override
    public void onDataRefresh() {
        AppApplication.getAppApiService().selectOneStudentQuestionInOneHomework(mStudentId, mDailyWorkPkId, new Callback<StudentHomeWorkModel>() {
            @Override
            public void success(StudentHomeWorkModel studentHomeWorkModel, Response response) {
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                // Clears first, so a null or empty reply leaves an empty list instead of stale
                // rows.
                adapter.clearItems();
                if (studentHomeWorkModel != null && studentHomeWorkModel.data != null && studentHomeWorkModel.data.size() > 0) {
                    // Only the first record's questions are shown; any further records in data are
                    // ignored.
                    StudentHomeWorkAskDetail model = studentHomeWorkModel.data.get(0);
                    adapter.addItems(model.questionList);
                }
                mRecycleView.setLoadingMore(true);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("test", "failure: ");
                // On failure the spinner stops and the current rows stay.
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
            }
        });
    }

    @Override
    public void onDataMore() {

    }
}
