/*
 * Shows a paged list of the student's homework. It loads through
 * StudentQuestionHomeWorkController, which reports back through the UiDisplayListener callbacks.
 * The list is reloaded on every onResume and whenever the EventBus posts the string
 * "refreshStudentHomeWork". Reaching the end asks the controller for the next page, guarded by
 * isLoading. The adapter is attached on the first result, success or failure, and a refresh result
 * clears the old rows before the new ones are added.
 */
package com.zalletia.ehomework.fragment.student;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentAnswerAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.StudentWorkModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.student.StudentQuestionHomeWorkController;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class StudentAnswerHomeFragment extends BaseRecycleRefreshFragment implements UiDisplayListener<StudentWorkModel> {

    private StudentAnswerAdapter mStudentAnswerAdapter;
    private StudentQuestionHomeWorkController mStudentAnswerHomeWorkController;
    /**
     * isLoading is set only by next-page requests and cleared in both callbacks, so a second
     * scroll to the end cannot fire a duplicate request while one is pending.
     */
    private boolean isLoading;

    public static StudentAnswerHomeFragment newInstance() {
        return new StudentAnswerHomeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * 初始化各种Widget
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here but attached only in the callbacks, once the first response
        // arrives.
        mStudentAnswerAdapter = new StudentAnswerAdapter(getActivity());
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_ANSWER_HOME);

    }

    @Override
    public void onDataRefresh() {
        // The controller is created on first use, and it is shared by refresh and next-page
        // loading so its paging state carries over.
        if (mStudentAnswerHomeWorkController == null) {
            mStudentAnswerHomeWorkController = new StudentQuestionHomeWorkController(this);
        }
        mStudentAnswerHomeWorkController.getStudentAllHomeWork();
    }

    @Override
    public void onDataMore() {
        if (!isLoading) {
            if (mStudentAnswerHomeWorkController == null) {
                mStudentAnswerHomeWorkController = new StudentQuestionHomeWorkController(this);
            }
            isLoading = true;
            mStudentAnswerHomeWorkController.onNextPageData();
        }
    }

    @Override
    public void onSuccessDisplay(StudentWorkModel data) {
        // Both the refresh spinner and the load-more footer are stopped whichever request produced
        // the result.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
        isLoading = false;
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentAnswerAdapter);
        }
        if (data != null) {
            // Any status other than "0000" leaves the rows unchanged and shows no message.
            if ("0000".equals(data.status)) {
                // isRefresh tells a refresh response from a next-page response; only a refresh
                // clears the rows, while next pages are added after them.
                if (mStudentAnswerHomeWorkController.isRefresh() && mStudentAnswerAdapter != null) {
                    mStudentAnswerAdapter.clearItems();
                }
                if (data.data != null) {
                    if (data.data.list != null && data.data.list.size() > 0) {
                        mStudentAnswerAdapter.addItems(data.data.list);
                    }
                    // The value passed is the negation of canLoadNextPage for the reported page
                    // count, so it becomes true once the controller reports no further page.
                    mRecycleView.setLoadingMore(!(mStudentAnswerHomeWorkController.canLoadNextPage(data.data.pages)));
                } else {
                    // A response with no data body passes the same value as when no further page
                    // exists.
                    mRecycleView.setLoadingMore(true);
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
            mRecycleView.setAdapter(mStudentAnswerAdapter);
        }
        // A failure passes the same loading-more value as the last page.
        mRecycleView.setLoadingMore(true);
    }

    /**
     * EventBus calls this method for any posted String, and only the one value triggers a reload.
     */
    public void onEvent(String event) {
        if ("refreshStudentHomeWork".equals(event)) {
            onDataRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStudentAnswerHomeWorkController != null) {
            // Detaching the listener keeps late controller responses from calling back into a
            // destroyed fragment.
            mStudentAnswerHomeWorkController.setUiDisplayListener(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from another screen shows fresh first-page
        // data.
        onDataRefresh();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so page time is tracked only while the fragment is
        // visible.
        MobclickAgent.onPageEnd(TAG);
    }

}
