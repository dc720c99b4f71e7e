/*
 * Lists the student's own questions for one daily work in a pull-to-refresh list. The work id
 * comes from the arguments. setUpViewComponent sets up a vertical layout, dividers and refresh
 * colours, and creates the adapter with the homework id. The adapter is attached only when the
 * first result arrives. onResume and the swipe gesture both call onRefresh, which requests
 * getMyQuestions and sends the reply to onSuccessDisplay or onFailDisplay. A success with status
 * "0000" replaces the list, while a null body or a network failure shows a server-error toast.
 */
package com.zalletia.ehomework.fragment.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentQuestionAnswerAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.StudentAskStatisticsModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.student.StudentQuestionAnswerController;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentQuestionAnswerListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<StudentAskStatisticsModel> {

    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    private String mDailyWorkPkId;
    private StudentQuestionAnswerAdapter mStudentQuestionAnswerAdapter;
    private StudentQuestionAnswerController mStudentQuestionAnswerController;

    public static StudentQuestionAnswerListFragment newInstance(String dailyWorkPkId) {
        StudentQuestionAnswerListFragment fragment = new StudentQuestionAnswerListFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        fragment.setArguments(args);
        return fragment;
    }

    public StudentQuestionAnswerListFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setRefreshListener(this);

        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);

        mRecycleView.getRecyclerView().addItemDecoration(itemDecoration);

        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        mStudentQuestionAnswerAdapter = new StudentQuestionAnswerAdapter(getActivity());
        // The adapter gets the homework id directly so it can use it for its rows.
        mStudentQuestionAnswerAdapter.mHomeworkId = mDailyWorkPkId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onRefresh() {
        // Each call starts a new request, so a resume followed quickly by a swipe sends two, and
        // whichever reply comes last sets the list.
        AppApplication.getAppApiService().getMyQuestions(mDailyWorkPkId, new Callback<StudentAskStatisticsModel>() {
            @Override
            public void success(StudentAskStatisticsModel studentAskStatisticsModel, Response response) {
                onSuccessDisplay(studentAskStatisticsModel);
            }

            @Override
            public void failure(RetrofitError error) {
                onFailDisplay(error);
            }
        });
    }

    @Override
    public void onSuccessDisplay(StudentAskStatisticsModel data) {
        // The refresh spinner is stopped first, so it ends whatever the reply holds.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        // The adapter is attached on the first result, whether it succeeds or fails, and later
        // calls keep the same adapter.
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentQuestionAnswerAdapter);
        }

        if (data != null) {
            // Any other status leaves the current items and shows no message; "0000" clears the
            // list first, so an empty data list leaves it empty.
            if ("0000".equals(data.status)) {
                mStudentQuestionAnswerAdapter.clearItems();
                if (data.data != null && data.data.size() > 0) {
                    mStudentQuestionAnswerAdapter.addItems(data.data);
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // Old items stay visible after a failed refresh, because the adapter is not cleared here.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);

        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);

        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentQuestionAnswerAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the controller's callbacks, if there is a controller, so it
        // is not called after destruction.
        if (mStudentQuestionAnswerController != null) {
            mStudentQuestionAnswerController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows the current list without
        // a manual pull.
        onRefresh();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
