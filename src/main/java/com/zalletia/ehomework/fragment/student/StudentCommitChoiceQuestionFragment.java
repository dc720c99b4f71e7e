/*
 * Shows the choice questions of a homework for the student to answer, then submits the chosen
 * options. onActivityCreated sets up the list and calls getSelectionNumber with the intent's
 * workId. An empty result skips straight to gotoNext; otherwise the returned entries fill a
 * ChoiceQuestionAdapter. The commit menu action sends the adapter's select() string with
 * submitPersonalAnswer, and on success it also calls gotoNext. gotoNext either finishes the
 * activity when the homework's needFeedback is "N", or forwards the intent's extras to
 * StudentCommitFeedBackActivity and finishes.
 */
package com.zalletia.ehomework.fragment.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ChoiceQuestionAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.ChoiceStanderAnswerModel;
import com.zalletia.ehomework.ui.student.StudentCommitFeedBackActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * 学生端选择题提交Fragment
 */
public class StudentCommitChoiceQuestionFragment extends BaseRecycleRefreshFragment {

    public static StudentCommitChoiceQuestionFragment newInstance() {
        return new StudentCommitChoiceQuestionFragment();
    }

    private ChoiceQuestionAdapter _adapter;
    /**
     * _hwInfo is filled in onViewCreated and read by gotoNext; it stays null if the "data" extra
     * is missing.
     */
    private StudentClassWork _hwInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabling the menu here makes onCreateOptionsMenu add the commit action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The commit action is added to whatever menu items are already present.
        inflater.inflate(R.menu.menu_commit_student_feed_back, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if (item.getItemId() == R.id.action_commit) {
            commitChoice();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity actvity = getActivity();
        // onViewCreated runs before onActivityCreated, where loadNetData starts, so _hwInfo is set
        // before any response can call gotoNext.
        _hwInfo = actvity.getIntent().getParcelableExtra("data");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(
            getActivity(),
            LinearLayoutManager.VERTICAL));

        // The request starts only after the layout manager and divider are in place.
        loadNetData();
    }

    @Override
    public void onDataRefresh() {

        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {

        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    private void loadNetData() {

        String hwPkid = getActivity().getIntent().getStringExtra("workId");
        // With a missing or empty workId nothing loads, _adapter stays null, and commit does
        // nothing.
        if (hwPkid == null || hwPkid.length() <= 0) {
            Log.i("info", "loadNetData: home work pkid empty");
            return;
        }

        AppApplication.getAppApiService().getSelectionNumber(hwPkid, new Callback<ChoiceStanderAnswerModel>() {
            @Override
            public void success(ChoiceStanderAnswerModel choiceStanderAnswerModel, Response response) {
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                mRecycleView.hideMoreProgress();
                Log.v("info", "net respose");

                if (choiceStanderAnswerModel != null && choiceStanderAnswerModel.data != null) {

                    // 如果无选择题进入下个流程
                    if (choiceStanderAnswerModel.data.size() <= 0) {
                        gotoNext();
                    }
                    else {
                        // 加载选择题数据
                        if (_adapter == null) {
                            // An adapter made by an earlier response is kept, and its data is not
                            // replaced by later responses.
                            _adapter = new ChoiceQuestionAdapter(getActivity(), null, choiceStanderAnswerModel.data);
                        }
                        mRecycleView.setAdapter(_adapter);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                mRecycleView.hideMoreProgress();
                ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
            }
        });
    }

    protected void gotoNext() {
        // The check ignores case, so "n" also finishes; when _hwInfo is null the feedback branch
        // runs.
        if (_hwInfo != null && _hwInfo.needFeedback.equalsIgnoreCase("N")) {
            getActivity().finish();
        }
        else {
            Intent intentSelf = getActivity().getIntent();
            String hwPkid = intentSelf.getStringExtra("workId");
            // puzzleCount is 0 when the extra is absent, and it is forwarded as is.
            int puzzleCount = intentSelf.getIntExtra("puzzleCount", 0);
            StudentClassWork data = intentSelf.getParcelableExtra("data");
            String from = intentSelf.getStringExtra("activity_from");
            if (from == null) {
                // This uses the same "0" default as FirstAskPuzzleFragment, so the next screen
                // always receives a value.
                from = "0";
            }
            Intent intent = new Intent(getActivity(), StudentCommitFeedBackActivity.class);
            intent.putExtra("workId", hwPkid);
            intent.putExtra("puzzleCount", puzzleCount);
            intent.putExtra("data", data);
            intent.putExtra("activity_from", from);
            getActivity().startActivity(intent);
            // Finishing after starting the feedback screen means going back skips this page.
            getActivity().finish();
        }
    }

    /**
     * 提交选择题答案
     */
    protected void commitChoice() {

        // Before the questions load, or when there are none, there is nothing to submit.
        if (_adapter == null) {
            return;
        }
        // The string's format comes from the adapter, and it is sent as a raw request body through
        // TypedString.
        String select = _adapter.select();

        String hwPkid = getActivity().getIntent().getStringExtra("workId");

        ProgressDialogHelper.showProgress(getActivity());
        AppApplication.getAppApiService().submitPersonalAnswer(hwPkid, new TypedString(select), new Callback<BaseModel>() {

            @Override
            public void success(BaseModel baseModel, Response response) {

                // The dialog is dismissed before the activity check, so it closes even if the
                // fragment is already detached.
                ProgressDialogHelper.dismissProgress();
                if (getActivity() == null) {
                    return;
                }
                // When isSuccess is false the screen stays as it is, so the user can commit again.
                if (baseModel.isSuccess()) {
                    gotoNext();
                } else {
                    ToastHelper.showAlert(getActivity(), "提交失败，请稍后重试");
                }
            }

            @Override
            public void failure(RetrofitError error) {

                ProgressDialogHelper.dismissProgress();
                if (getActivity() == null) {
                    return;
                }
                // A network failure leaves the answers in place for another attempt.
                ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
            }
        });
    }
}
