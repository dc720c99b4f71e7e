/*
 * Shows a pull-to-refresh list of student feedback entries for one homework and one class, and
 * opens a student selection screen from the statistics button. onCreate reads the arguments set by
 * newInstance, onViewCreated configures the list and adapter, and onActivityCreated starts the
 * first fetch. The controller reports back through onSuccessDisplay or onFailDisplay. Each stops
 * the refresh spinner, attaches the adapter on the first response, and then fills the list or
 * shows an error alert.
 */
package com.zalletia.ehomework.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentsDetailAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentsDetail;
import com.zalletia.ehomework.model.WorkStudentsFeedBackModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.work.WorkStudentsFeedBackController;
import com.zalletia.ehomework.ui.SelectStudentActvity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class StudentsDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        UiDisplayListener<WorkStudentsFeedBackModel> {


    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    private StudentsDetailAdapter mStudentsDetailAdapter;
    private WorkStudentsFeedBackController mWorkStudentsFeedBackController;
    private String mDailyWorkPkId;
    private String mClassPkId;
    private float mPercent;

    /**
     * Packs the homework id, class id and percent under the keys onCreate reads back, so the
     * values return when the system recreates the fragment.
     */
    public static StudentsDetailFragment newInstance(String dailyWorkPkId, String classId, float percent) {
        StudentsDetailFragment fragment = new StudentsDetailFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("classId", classId);
        args.putFloat("percent", percent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_student_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mClassPkId = getArguments().getString("classId");
            // A missing percent key yields 0.5; with no arguments at all the fields keep their
            // defaults of null and 0.
            mPercent = getArguments().getFloat("percent", 0.5f);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setRefreshListener(this);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // The adapter is created here but attached to the list only in the display callbacks.
        mStudentsDetailAdapter = new StudentsDetailAdapter(getActivity());
        mStudentsDetailAdapter.setDailyWorkPkId(mDailyWorkPkId);
        mStudentsDetailAdapter.setPercent(mPercent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter already exists when the first fetch starts.
        onRefresh();
        MobclickAgent.onEvent(this.getActivity(), UMengEvent.EVENT_STUDENT_DETAIL);
    }

    @Override
    public void onRefresh() {
        // The controller is created once and reused by every later pull-to-refresh.
        if (mWorkStudentsFeedBackController == null) {
            mWorkStudentsFeedBackController = new WorkStudentsFeedBackController(this);
        }
        mWorkStudentsFeedBackController.getWorkStudentsFeedBack(mDailyWorkPkId, mClassPkId);
    }

    @Override
    public void onSuccessDisplay(WorkStudentsFeedBackModel data) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        // The null check attaches the adapter at most once, on whichever callback arrives first.
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentsDetailAdapter);
        }
        if (data != null) {
            // Only status "0000" replaces the list. It is cleared first so a repeated refresh does
            // not append duplicates, and a null or empty data list leaves it empty. Any other
            // status keeps the old entries and shows no alert.
            if ("0000".equals(data.status)) {
                mStudentsDetailAdapter.clearItems();
                if (data.data != null && data.data.size() > 0) {
                    mStudentsDetailAdapter.addItems(data.data);
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @OnClick(R.id.btn_statistics)
    void onClickStatics() {
        // The list handed to the next screen is the adapter's current data, so it reflects the
        // last successful fetch.
        ArrayList<StudentsDetail> studetns = (ArrayList<StudentsDetail>) mStudentsDetailAdapter.getDataList();
        // With no students there is nothing to select, so an alert is shown instead of opening the
        // screen.
        if (studetns.size() == 0) {
            ToastHelper.showAlert(getContext(), "没有学生");
            return;
        }
        Intent intent = new Intent(getActivity(), SelectStudentActvity.class);
        intent.putParcelableArrayListExtra("students", studetns);
        intent.putExtra("class", mClassPkId);
        startActivity(intent);
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentsDetailAdapter);
        }
        // A failure still attaches the adapter, so the list is bound even if no fetch has
        // succeeded.
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWorkStudentsFeedBackController != null) {
            // Removes this fragment as the controller's display listener, so a response arriving
            // after destruction is not passed back to it.
            mWorkStudentsFeedBackController.setUiDisplayListener(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired with onResume and onPause, so analytics times only the
        // period the page is visible.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
