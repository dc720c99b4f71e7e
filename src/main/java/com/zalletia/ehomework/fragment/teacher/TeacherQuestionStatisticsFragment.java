/*
 * Shows the teacher-side statistics for each question of one homework in one class, on top of a
 * base statistics fragment whose adapter and fields it fills in. newInstance puts the homework id,
 * class id and a percent into the arguments, and onCreate reads them back. onViewCreated and
 * onActivityCreated then set up the adapter. Each onResume logs a page start and calls onRefresh,
 * which requests the statistics through a lazily created controller that reports back to this
 * fragment. onDestroy detaches the controller's listener.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.fragment.BaseQuestionStatisticsFragment;
import com.zalletia.ehomework.model.QuestionStatisticModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.TeacherQuestionStatisticsController;
import com.umeng.analytics.MobclickAgent;

/**
 * 老师端题目统计界面
 */
public class TeacherQuestionStatisticsFragment extends BaseQuestionStatisticsFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<QuestionStatisticModel> {

    /**
     * Homework id from the "workId" argument, given to the adapter and sent with every statistics
     * request.
     */
    private String mDailyWorkPkId;
    private String mClassPkId;
    /**
     * Created on the first refresh and reused for later ones, so every request reports to the same
     * listener.
     */
    private TeacherQuestionStatisticsController mTeacherQuestionStatisticsController;

    /**
     * @param pkId    作业pkId
     * @param classId 班级Id
     * @return 老师题目统计实例
     */
    public static TeacherQuestionStatisticsFragment newInstance(String pkId, String classId, float percent) {
        TeacherQuestionStatisticsFragment frag = new TeacherQuestionStatisticsFragment();
        Bundle args = new Bundle();
        args.putString("workId", pkId);
        args.putString("classId", classId);
        // If the fragment is built without this factory, no percent is stored and onCreate falls
        // back to 0.5f.
        args.putFloat("percent", percent);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both ids stay null and are passed on unchanged to the adapter and the
        // request.
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mClassPkId = getArguments().getString("classId");
            // The key is always present when the fragment came from newInstance, so the 0.5f
            // default only covers other construction paths.
            mPercent = getArguments().getFloat("percent", 0.5f);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onResume in the fragment lifecycle, so the adapter has its ids before
        // the first refresh result can arrive.
        setUpViewComponent();
    }

    /**
     * 初始化组件
     */
    private void setUpViewComponent() {
        mTeacherQuestionStatisticsAdapter.setClassPkId(mClassPkId);
        mTeacherQuestionStatisticsAdapter.setmHomeworkId(mDailyWorkPkId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //第一次进入题目打点
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_QUESTION_STATISTICS);
        mTeacherQuestionStatisticsAdapter.setIsCommitAnswer(true);
    }

    @Override
    public void onRefresh() {
        //懒加载
        if (null == mTeacherQuestionStatisticsController) {
            mTeacherQuestionStatisticsController = new TeacherQuestionStatisticsController(this);
        }
        // Uses the ids read in onCreate; called on every resume, so coming back to the screen
        // fetches the data again.
        mTeacherQuestionStatisticsController.getTeacherQuestionStatistics(mDailyWorkPkId, mClassPkId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTeacherQuestionStatisticsController) {
            // Clearing the listener means a reply that arrives after destruction has no fragment
            // to call. The controller object itself is kept.
            mTeacherQuestionStatisticsController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is timed once.
        MobclickAgent.onPageStart(TAG);
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
