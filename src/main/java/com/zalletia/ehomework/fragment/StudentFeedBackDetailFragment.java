/*
 * Shows one student's feedback on one homework as grid selections. Three single-choice grids cover
 * difficulty, time and effect, and a fourth grid holds numbered question labels with the student's
 * marked questions selected. The homework and student ids come in through the arguments, and a
 * request is made once the activity is created. The response sets the selection in each grid, and
 * a progress dialog covers the request until either callback dismisses it.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.SingleSelectStatusAdapter;
import com.zalletia.ehomework.adapter.StudentFeedbackMultiSelectStatusAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.StudentFeedBackDetailModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.feedback.StudentFeedBackDetailController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.ViewHelper;
import com.zalletia.ehomework.view.PictureGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * 功能：学生反馈详情
 */
public class StudentFeedBackDetailFragment extends BaseFragment implements UiDisplayListener<StudentFeedBackDetailModel> {

    /**
     * Both ids are read from the arguments in onCreate and passed unchanged to the detail request.
     */
    private String mDailyWorkPkId;
    private String mStudentPkId;
    @Bind(R.id.rv_difficult)
    RecyclerView mRvDifficult;
    @Bind(R.id.rv_time)
    RecyclerView mRvTime;
    @Bind(R.id.rv_effect)
    RecyclerView mRvEffect;
    @Bind(R.id.rv_feedback)
    RecyclerView mRvFeedback;
    @Bind(R.id.ll_finish)
    LinearLayout llFinish;
    private StudentFeedBackDetailController mStudentFeedBackDetailController;
    private SingleSelectStatusAdapter mDifficultAdapter;
    private SingleSelectStatusAdapter mTimeAdapter;
    private SingleSelectStatusAdapter mEffectAdapter;
    private StudentFeedbackMultiSelectStatusAdapter mFeedbackAdapter;

    /**
     * Stores the ids under "workId" and "studentId", the keys onCreate reads.
     */
    public static StudentFeedBackDetailFragment newInstance(String dailyWorkPkId, String studentPkId) {
        StudentFeedBackDetailFragment fragment = new StudentFeedBackDetailFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("studentId", studentPkId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_student_feed_back_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mStudentPkId = getArguments().getString("studentId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * 初始化Ui相关信息
     */
    private void setUpViewComponent() {
        ViewHelper.setGone(llFinish, true);
        // Each of the four grids has three columns.
        mRvDifficult.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mRvTime.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mRvEffect.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mRvFeedback.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));

        // Each single-choice grid takes its labels from a string array resource, and the server
        // levels pick among them by position.
        mDifficultAdapter = new SingleSelectStatusAdapter(getActivity(), getResources().getStringArray(R.array.work_difficult));
        mRvDifficult.setAdapter(mDifficultAdapter);

        mTimeAdapter = new SingleSelectStatusAdapter(getActivity(), getResources().getStringArray(R.array.work_time));
        mRvTime.setAdapter(mTimeAdapter);

        mEffectAdapter = new SingleSelectStatusAdapter(getActivity(), getResources().getStringArray(R.array.work_effect));
        mRvEffect.setAdapter(mEffectAdapter);

        // Starts empty; its question labels and selected positions are added from the response,
        // with setIsSelectedEnable(false) applied before it is attached.
        mFeedbackAdapter = new StudentFeedbackMultiSelectStatusAdapter(getActivity());
        mFeedbackAdapter.setIsSelectedEnable(false);
        mRvFeedback.setAdapter(mFeedbackAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent once per activity creation; this fragment has no refresh path.
        loadStudentFeedbackDetail();
    }

    /**
     * 加载学生反馈详情
     */
    private void loadStudentFeedbackDetail() {
        if (mStudentFeedBackDetailController == null) {
            mStudentFeedBackDetailController = new StudentFeedBackDetailController(this);
        }
        // The dialog is shown before the request, and both callbacks dismiss it.
        ProgressDialogHelper.showProgress(getActivity());
        mStudentFeedBackDetailController.getStudentFeedBackDetail(mDailyWorkPkId, mStudentPkId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller exists only if a load has started.
        if (mStudentFeedBackDetailController != null)
            mStudentFeedBackDetailController.setUiDisplayListener(null);
    }


    @Override
    public void onSuccessDisplay(StudentFeedBackDetailModel data) {
        ProgressDialogHelper.dismissProgress();
        if (data != null) {
            // Any other status leaves all grids unchanged without a message; only a null response
            // shows one.
            if ("0000".equals(data.status)) {
                if (data.data != null) {
                    // Server levels count from 1 and adapter positions from 0, so a difficulty of
                    // "2" selects index 1. An empty value leaves that grid without a selection.
                    if (StringHelper.notEmpty(data.data.difficultty)) {
                        mDifficultAdapter.setCurrentSelect(Integer.valueOf(data.data.difficultty) - 1);
                    }
                    if (StringHelper.notEmpty(data.data.consumeTime)) {
                        mTimeAdapter.setCurrentSelect(Integer.valueOf(data.data.consumeTime) - 1);
                    }
                    if (StringHelper.notEmpty(data.data.helpfulLevel)) {
                        mEffectAdapter.setCurrentSelect(Integer.valueOf(data.data.helpfulLevel) - 1);
                    }

                    ArrayList<String> selectPositions = new ArrayList<String>();
                    // Adds one label per question, numbered from 1 through the format string. A
                    // puzzleCount of 3 gives labels numbered 1, 2 and 3, and a count of 0 or less
                    // adds none.
                    for (int i = 0; i < data.data.puzzleCount; i++) {
                        selectPositions.add(String.format(getActivity().getString(R.string.tips_select_question_format), i + 1));
                    }
                    mRvFeedback.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
                    if (selectPositions.size() > 0) {
                        mFeedbackAdapter.addItems(selectPositions);
                    }
                    // Selected positions come from the puzzles string converted by
                    // Utils.strToArray and are applied even when no labels were added.
                    mFeedbackAdapter.addSelectPositions(Utils.strToArray(data.data.puzzles));
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }

    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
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
