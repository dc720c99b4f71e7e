/*
 * Collects a student's feedback on one daily homework and submits it to the server. The arguments
 * carry the work id, the question count and the class work. Three single-choice grids (difficulty,
 * time spent, effect) and a multi-choice grid of question numbers are filled from resource arrays
 * and that count. The commit button and the menu action both validate the choices, build a request
 * parameter and send it through a controller that reports back through onSuccessDisplay or
 * onFailDisplay. A timer separately refreshes a clock label every second.
 */
package com.zalletia.ehomework.fragment.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.SingleSelectStatusAdapter;
import com.zalletia.ehomework.adapter.StudentFeedbackMultiSelectStatusAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.student.StudentCommitFeedBackController;
import com.zalletia.ehomework.param.StudentCommitFeedBackParam;
import com.zalletia.ehomework.ui.student.StudentAnswerHomeActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionHomeActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.PictureGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

/**
 * <Pre>
 * 学生提交反馈
 * </Pre>
 */
public class StudentCommitFeedBackFragment extends BaseFragment implements UiDisplayListener<BaseModel> {

    @Bind(R.id.rv_difficult)
    RecyclerView mRvDifficult;
    @Bind(R.id.rv_time)
    RecyclerView mRvTime;
    @Bind(R.id.rv_effect)
    RecyclerView mRvEffect;
    @Bind(R.id.rv_feedback)
    RecyclerView mRvFeedback;
    @Bind(R.id.tvTimeView)
    TextView tvTimeView;

    /**
     * Each single-choice adapter holds one selected index, which is later turned into a 1-based
     * code for the request.
     */
    private SingleSelectStatusAdapter mDifficultAdapter;
    private SingleSelectStatusAdapter mTimeAdapter;
    private SingleSelectStatusAdapter mEffectAdapter;

    private StudentFeedbackMultiSelectStatusAdapter mFeedbackAdapter;
    private StudentCommitFeedBackController mStudentCommitFeedBackController;
    // 日常作业id
    private String mDailyWorkPkId;
    /**
     * Number of questions in the homework; it sets how many items the multi-choice grid gets and
     * is 0 when the argument is absent.
     */
    private int mPuzzleCount;
    /**
     * Set when a request is sent and cleared in both result callbacks, so that a second tap cannot
     * send a duplicate request while one is pending.
     */
    private boolean isLoading;
    private StudentClassWork mStudentClassWork;


    //计时功能
    private Timer mTimer = new Timer();
    /**
     * Runs on the Timer's own thread, so it only posts a message for mHandler to handle rather
     * than touching the label directly; the message code must match the one checked in
     * handleMessage.
     */
    private TimerTask mTimeTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0x3e9;
            mHandler.sendMessage(message);
        }
    };

    /**
     * The bundle keys used here must match the ones read back in onCreate.
     */
    static public StudentCommitFeedBackFragment newInstance(String dailyWorkPkId, int puzzleCount, StudentClassWork classWork) {
        StudentCommitFeedBackFragment fragment = new StudentCommitFeedBackFragment();

        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putInt("puzzleCount", puzzleCount);
        args.putParcelable("data", classWork);
        fragment.setArguments(args);
        return fragment;
    }

    public StudentCommitFeedBackFragment() {
        // Required empty public constructor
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
            mPuzzleCount = getArguments().getInt("puzzleCount", 0);
            mStudentClassWork = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();

        // The clock label first updates one second after the view is created, then once a second
        // until onDestroy cancels the timer.
        mTimer.schedule(mTimeTask, 1000, 1000);
    }

    /**
     * Must run after view binding, since it uses the bound RecyclerViews; every grid uses three
     * columns.
     */
    private void setUpViewComponent() {
        mRvDifficult.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mRvTime.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mRvEffect.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mRvFeedback.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));

        mDifficultAdapter = new SingleSelectStatusAdapter(getActivity(), getResources().getStringArray(R.array.work_difficult));
        mRvDifficult.setAdapter(mDifficultAdapter);
        mDifficultAdapter.setEnableSelect(true);

        mTimeAdapter = new SingleSelectStatusAdapter(getActivity(), getResources().getStringArray(R.array.work_time));
        mRvTime.setAdapter(mTimeAdapter);
        mTimeAdapter.setEnableSelect(true);

        mEffectAdapter = new SingleSelectStatusAdapter(getActivity(), getResources().getStringArray(R.array.work_effect));
        mRvEffect.setAdapter(mEffectAdapter);
        mEffectAdapter.setEnableSelect(true);

        mFeedbackAdapter = new StudentFeedbackMultiSelectStatusAdapter(getActivity());
        ArrayList<String> toastStrings = new ArrayList<String>();
        // One item per question, numbered from 1: a count of 3 yields items formatted with 1, 2
        // and 3, and a count of 0 leaves the grid empty.
        for (int i = 0; i < mPuzzleCount; i++) {
            toastStrings.add(String.format(getActivity().getString(R.string.tips_select_question_format), (i + 1)));
        }
        mRvFeedback.setAdapter(mFeedbackAdapter);
        mFeedbackAdapter.addItems(toastStrings);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit_student_feed_back, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_commit) {
            onCommitStudentFeedback();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs only when all three single choices are made and no request is pending; the controller
     * is created on first use with this fragment as its listener.
     */
    private void onCommitStudentFeedback() {
        if (checkSelectData()) {
            if (!isLoading) {
                if (mStudentCommitFeedBackController == null) {
                    mStudentCommitFeedBackController = new StudentCommitFeedBackController(this);
                }
                ProgressDialogHelper.showProgress(getActivity());
                isLoading = true;
                mStudentCommitFeedBackController.commitStudentFeedBack(getCommitParam());
            }
        }
    }


    /**
     * Checks difficulty, then time, then effect, and shows the toast for only the first unanswered
     * one; the question grid is optional and is not checked.
     */
    private boolean checkSelectData() {
        boolean result = false;
        if (!mDifficultAdapter.isSelectData()) {
            ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_feed_back_tips1));
        } else if (!mTimeAdapter.isSelectData()) {
            ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_feed_back_tips2));
        } else if (!mEffectAdapter.isSelectData()) {
            ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_feed_back_tips3));
        } else {
            result = true;
        }
        return result;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_COMMIT_FEED_BACK);
    }

    /**
     * Server codes are 1-based: choosing the second option (index 1) sends "2". When no question
     * is marked, the literal text "null" is sent as puzzleOrders.
     */
    private StudentCommitFeedBackParam getCommitParam() {
        StudentCommitFeedBackParam feedBackParam = new StudentCommitFeedBackParam();
        feedBackParam.dailyWorkPkId = mDailyWorkPkId;
        feedBackParam.difficultty = String.valueOf(mDifficultAdapter.getCurrentSelect() + 1);
        feedBackParam.consumeTime = String.valueOf(mTimeAdapter.getCurrentSelect() + 1);
        feedBackParam.helpfulLevel = String.valueOf(mEffectAdapter.getCurrentSelect() + 1);
        String puzzleOrders = Utils.arrayToStr(mFeedbackAdapter.getMultiSelectPositions());
        if (StringHelper.isEmpty(puzzleOrders)) {
            puzzleOrders = "null";
        }
        feedBackParam.puzzleOrders = puzzleOrders;
        LogUtils.d(TAG, "param = " + feedBackParam.toJson());
        return feedBackParam;
    }

    /**
     * Cancelling stops further clock messages, and clearing the controller's listener keeps it
     * from holding this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //回收内存
        mTimer.cancel();
        mTimer = null;
        if (mStudentCommitFeedBackController != null) {
            mStudentCommitFeedBackController.setUiDisplayListener(null);
        }
    }

    /**
     * The progress dialog and loading flag are reset before any status check, so every outcome
     * allows a new submission.
     */
    @Override
    public void onSuccessDisplay(BaseModel data) {
        ProgressDialogHelper.dismissProgress();
        isLoading = false;
        if (data != null) {
            // Only status "0000" triggers the success toast, the refresh event and the navigation.
            // Any other non-null status closes the dialog and shows the server error message.
            if ("0000".equals(data.status)) {
                ToastHelper.showAlert(getActivity(), R.string.toast_commit_success);
                // The posted string is an event key that other subscribers must match exactly.
                EventBus.getDefault().post("refreshStudentHomeWork");
                if (mStudentClassWork != null) {
                    // Stores on the class work the same question list, with the same "null"
                    // fallback, that getCommitParam sent.
                    String puzzleOrders = Utils.arrayToStr(mFeedbackAdapter.getMultiSelectPositions());
                    if (StringHelper.isEmpty(puzzleOrders)) {
                        puzzleOrders = "null";
                    }
                    mStudentClassWork.replyQuestions = puzzleOrders;
                }
                // The host activity's "activity_from" extra picks the destination: "1", in any
                // letter case, goes to the answer home screen, and any other value or no extra
                // goes to the question home screen.
                String from=getActivity().getIntent().getStringExtra("activity_from");
                Intent intent = new Intent(getActivity(), StudentQuestionHomeActivity.class);
                if ("1".equalsIgnoreCase(from)) {
                    intent = new Intent(getActivity(), StudentAnswerHomeActivity.class);
                }
                // CLEAR_TOP removes the activities above an existing instance of the destination
                // from the back stack, so this screen is not left behind.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @OnClick(R.id.btnCommit)
    void finishHomework() {
        onCommitStudentFeedback();

    }

    /**
     * A network failure resets the same state as a response, so the student can submit again.
     */
    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        ProgressDialogHelper.dismissProgress();
        isLoading = false;
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    /**
     * 计时功能
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){


        // The no-argument Handler uses the looper of the thread that creates the fragment, so the
        // label is updated there and not on the Timer thread.
        public void handleMessage(Message msg) {
            if (msg.what == 0x3e9) {
                // 设置时间显示格式
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH : mm : ss");
                String date = sDateFormat.format(new java.util.Date());
                tvTimeView.setText(date);


            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end share TAG, so the analytics library can pair them to measure how long
        // this screen is visible.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
