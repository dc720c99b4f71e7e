/*
 * Shows per-class results for one homework. They load when the activity is created and on
 * pull-to-refresh through TeacherAnswerHomeWorkController, with the fragment itself as the result
 * listener. The homework id comes from the "id" argument. Each successful response supplies a
 * title and a percent that are cached in fields, so the all-download button can pass them to
 * QuestionStatisticsActivity. isLoading blocks overlapping requests until either callback runs,
 * and the adapter is attached to the list only when the first response arrives.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.TeacherQuestionAnswerAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.ExtInfo;
import com.zalletia.ehomework.model.TeacherHomeWorkModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.work.TeacherAnswerHomeWorkController;
import com.zalletia.ehomework.ui.QuestionStatisticsActivity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

/**
 * 作业的回收详情
 */
public class TeacherHomeWorkFeedBackFragment extends BaseRecycleRefreshFragment
        implements UiDisplayListener<TeacherHomeWorkModel> {
    private TeacherQuestionAnswerAdapter mMultiHomeWorkAdapter;
    private boolean isLoading;
    private TeacherAnswerHomeWorkController mTeacherAnswerHomeWorkController;

    /**
     * Filled from the response's gaozhongdu value on each successful load.
     */
    private float mPercent;
    private String mWorkId;
    private String mWorkTitle;

    /**
     * @return 当前实例fragment
     */
    public static TeacherHomeWorkFeedBackFragment newInstance(String workId) {
        TeacherHomeWorkFeedBackFragment fragment = new TeacherHomeWorkFeedBackFragment();
        Bundle args = new Bundle();
        args.putString("id", workId);
        fragment.setArguments(args);
        return fragment;
    }

    public TeacherHomeWorkFeedBackFragment() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_work_all_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWorkId = getArguments().getString("id");
        }

    }

    @OnClick(R.id.tv_all_download)
    void onAllDownload() {
        // mWorkTitle and mPercent are set only after a successful load, so a click before that
        // sends a null title and a percent of 0.
        Intent intent = new Intent(getActivity(), QuestionStatisticsActivity.class);
        intent.putExtra("workId", mWorkId);
        intent.putExtra("classId", "-1");
        intent.putExtra("title", mWorkTitle);
        intent.putExtra("percent", mPercent);
        intent.putExtra("isCommitAnswer", true);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mMultiHomeWorkAdapter = new TeacherQuestionAnswerAdapter(getActivity());
        mRecycleView.hideMoreProgress();
        // Load-more does not fetch here; onDataMore just resets the footer the same way.
        mRecycleView.setLoadingMore(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onDataRefresh();
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_ANSWER_HOME);
    }

    /**
     * mRecycleView的刷新回调
     */
    @Override
    public void onDataRefresh() {
        // Ignores refreshes while a request is pending; both listener callbacks clear the flag.
        if (isLoading) {
            return;
        }
        if (null == mTeacherAnswerHomeWorkController) {
            mTeacherAnswerHomeWorkController = new TeacherAnswerHomeWorkController(this);
        }
        isLoading = true;
        mTeacherAnswerHomeWorkController.getCurrentDateHomeWorks(mWorkId);
    }

    /**
     * mRecycleView加载更多数据的回调
     */
    @Override
    public void onDataMore() {
        mRecycleView.hideMoreProgress();
        mRecycleView.setLoadingMore(true);
    }

    @Override
    public void onSuccessDisplay(TeacherHomeWorkModel data) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
        isLoading = false;
        // The adapter is attached on the first reply, success or failure, so the list gets no
        // adapter before any data has come back.
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mMultiHomeWorkAdapter);
        }
        if (null != data) {
            // A reply with a non-"0000" status shows no toast and keeps the old rows; only a null
            // reply shows the server-error toast.
            if ("0000".equals(data.status)) {
                if (null != mMultiHomeWorkAdapter) {
                    mMultiHomeWorkAdapter.clearItems();
                }
                if (null != data.data) {
                    // Classes are added only when the list is non-empty, while title, percent and
                    // flags are set whenever data.data exists; a "0000" reply without data leaves
                    // the list cleared.
                    if (null != data.data.targetClasses && data.data.targetClasses.size() > 0) {
                        mMultiHomeWorkAdapter.addItems(data.data.targetClasses);
                    }
                    mMultiHomeWorkAdapter.setWorkId(mWorkId);
                    mMultiHomeWorkAdapter.setWorkTitle(data.data.workTitle);
                    mMultiHomeWorkAdapter.setPercent(data.data.gaozhongdu);
                    // Each load gives the adapter a new ExtInfo holding the two choice-question
                    // flags from the reply.
                    mMultiHomeWorkAdapter.choiceQuestionInfo = new ExtInfo();
                    mMultiHomeWorkAdapter.choiceQuestionInfo.haveSelectPuzzle = data.data.haveSelectPuzzle;
                    mMultiHomeWorkAdapter.choiceQuestionInfo.haveStandardAnswer = data.data.haveStandardAnswer;

                    mWorkTitle = data.data.workTitle;
                    mPercent = data.data.gaozhongdu;
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
        isLoading = false;
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mMultiHomeWorkAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTeacherAnswerHomeWorkController) {
            // Hands null to the controller's setUiDisplayListener, so the destroyed fragment is no
            // longer passed to the controller as its listener.
            mTeacherAnswerHomeWorkController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
