/*
 * Shows a refreshable list of per-question statistics for one homework in one class, as seen by
 * the teacher. The list view is bound from the layout, and onViewCreated sets up the layout
 * manager, dividers, refresh colors and an adapter that carries both ids. onRefresh runs on every
 * resume and on every swipe. It lazily creates a controller with this fragment as listener. The
 * reply comes back in onSuccessDisplay or onFailDisplay, and both first stop the refresh spinner.
 * onDestroy detaches the listener so that late replies go nowhere.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.QuestionStaticsAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.QuestionStatisticModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.TeacherQuestionStatisticsController;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

/**
 * 老师端题目统计界面
 */
public class TeacherQuestionStatisticsFragmentV1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<QuestionStatisticModel> {

    /**
     * Package-visible rather than private because the view binder assigns this field directly.
     */
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Created in setUpViewComponent, so it exists only after the view is created; replies update
     * it in place.
     */
    private QuestionStaticsAdapter mAdapter;

    private String mDailyWorkPkId;
    private String mClassPkId;
    private TeacherQuestionStatisticsController mTeacherQuestionStatisticsController;

    /**
     * @param pkId    作业pkId
     * @param classId 班级Id
     * @return 老师题目统计实例
     */
    public static TeacherQuestionStatisticsFragmentV1 newInstance(String pkId, String classId) {
        TeacherQuestionStatisticsFragmentV1 frag = new TeacherQuestionStatisticsFragmentV1();
        Bundle args = new Bundle();
        args.putString("workId", pkId);
        args.putString("classId", classId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain recycle_view, or the required-view bind fails.
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mClassPkId = getArguments().getString("classId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * 初始化组件
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A swipe-down calls onRefresh, the same path that onResume uses.
        mRecycleView.setRefreshListener(this);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        mAdapter = new QuestionStaticsAdapter(getContext());
        mRecycleView.setAdapter(mAdapter);
        // The ids are set before any data arrives so the adapter has them when rows are first
        // shown.
        mAdapter.setClassPkId(mClassPkId);
        mAdapter.setmHomeworkId(mDailyWorkPkId);
        mAdapter.setIsCommitAnswer(true);
    }

    @Override
    public void onRefresh() {
        //懒加载
        if (null == mTeacherQuestionStatisticsController) {
            // The fragment is the listener for the controller's whole lifetime, until onDestroy
            // clears it.
            mTeacherQuestionStatisticsController = new TeacherQuestionStatisticsController(this);
        }
        mTeacherQuestionStatisticsController.getTeacherQuestionStatistics(mDailyWorkPkId, mClassPkId);
    }

    @Override
    public void onSuccessDisplay(QuestionStatisticModel data) {
        // The spinner stops whatever the reply contains, so a swipe never stays stuck refreshing.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (data != null) {
            // Only status "0000" replaces the list. Any other status keeps the rows already shown
            // and gives no message.
            if ("0000".equals(data.status)) {
                mAdapter.replaceQuestionList(data.data);
            }
        } else {
            // A null model gets the same server-error toast as a failed request.
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        // The list is left unchanged on failure, so older data stays visible under the toast.
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTeacherQuestionStatisticsController) {
            mTeacherQuestionStatisticsController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Fetches on every resume as well as on a swipe, so the list is reloaded each time the
        // screen comes back.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
