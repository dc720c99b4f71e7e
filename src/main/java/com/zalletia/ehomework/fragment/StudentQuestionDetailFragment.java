/*
 * Shows the question statistics of one student for one homework, reusing the list, adapter and
 * result handling of BaseQuestionStatisticsFragment. The class reads its arguments, hands the ids
 * to the inherited adapter and supplies the student-specific request in onRefresh.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalletia.ehomework.network.controller.feedback.StudentQuestionStatisticsController;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：学生知识点反馈详情
 */
public class StudentQuestionDetailFragment extends BaseQuestionStatisticsFragment {

    private String mDailyWorkPkId;
    private String mClassPkId;
    private String mStudentId;
    private StudentQuestionStatisticsController mStudentQuestionStatisticsController;

    /**
     * The keys written here are the ones onCreate reads; percent ends up in the inherited mPercent
     * field.
     */
    public static StudentQuestionDetailFragment newInstance(String dailyWorkPkId, String classPkId, String studentPkId, float percent) {
        StudentQuestionDetailFragment fragment = new StudentQuestionDetailFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("studentId", studentPkId);
        args.putString("classId", classPkId);
        args.putFloat("percent", percent);
        fragment.setArguments(args);
        return fragment;
    }


    public StudentQuestionDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mStudentId = getArguments().getString("studentId");
            mClassPkId = getArguments().getString("classId");
            // Falls back to 0.5 when no percent was stored under the key.
            mPercent = getArguments().getFloat("percent", 0.5f);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * 初始化Ui相关组件
     */
    private void setUpViewComponent() {
        // The homework, class and student ids go to the inherited adapter, which opens a tapped
        // question's thread with them. Nothing else in this class uses the class id.
        mTeacherQuestionStatisticsAdapter.setmHomeworkId(mDailyWorkPkId);
        mTeacherQuestionStatisticsAdapter.setClassPkId(mClassPkId);
        mTeacherQuestionStatisticsAdapter.setStudentPkId(mStudentId);
    }

    @Override
    public void onRefresh() {
        // The controller is created on the first refresh and reused. Its request takes only the
        // homework and student ids, not the class id.
        if (mStudentQuestionStatisticsController == null)
            mStudentQuestionStatisticsController = new StudentQuestionStatisticsController(this);
        mStudentQuestionStatisticsController.getStudentQuestionStatistics(mDailyWorkPkId, mStudentId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller exists only once a refresh has run.
        if (mStudentQuestionStatisticsController != null)
            mStudentQuestionStatisticsController.setUiDisplayListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page start and end are paired in onResume and onPause under the inherited TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
