/*
 * Loads the student's question list into a pull-to-refresh RecyclerView and pages through it. A
 * StudentQuestionHomeWorkController, created on first use with this fragment as listener, sends
 * each request and reports back through onSuccessDisplay or onFailDisplay. Both callbacks stop the
 * spinners and clear isLoading, so only one request runs at a time. A refresh starts when the
 * activity is created, on every resume, and whenever the string "refreshStudentHomeWork" arrives
 * on the default EventBus.
 */
package com.zalletia.ehomework.fragment.student;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentQuestionAdapter;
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

/**
 * 学生提问首页，提问列表
 */
public class StudentQuestionHomeFragment extends BaseRecycleRefreshFragment implements UiDisplayListener<StudentWorkModel> {

    /**
     * Created in setUpViewComponent but set on the list only by the first callback.
     */
    private StudentQuestionAdapter mStudentQuestionAdapter;
    /**
     * Created lazily by whichever of onDataRefresh or onDataMore runs first; each result is then
     * applied according to its isRefresh() and canLoadNextPage() answers.
     */
    private StudentQuestionHomeWorkController mStudentQuestionHomeWorkController;
    /**
     * Set while a refresh or page load is in flight so another request is dropped; both callbacks clear it.
     */
    private boolean isLoading;

    public static StudentQuestionHomeFragment newInstance() {
        return new StudentQuestionHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent(String) can request refreshes
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mStudentQuestionAdapter = new StudentQuestionAdapter(getActivity());
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First load. onResume calls onDataRefresh right after this, and that second call is
        // dropped by the isLoading guard while this request is still in flight.
        onDataRefresh();

        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_QUESTION_HOME);

    }

    @Override
    public void onDataRefresh() {
        if (!isLoading) {
            if (mStudentQuestionHomeWorkController == null) {
                mStudentQuestionHomeWorkController = new StudentQuestionHomeWorkController(this);
            }
            isLoading = true;
            mStudentQuestionHomeWorkController.getStudentAllHomeWork();
        }
    }

    @Override
    public void onDataMore() {
        if (!isLoading) {
            if (mStudentQuestionHomeWorkController == null) {
                mStudentQuestionHomeWorkController = new StudentQuestionHomeWorkController(this);
            }
            isLoading = true;
            mStudentQuestionHomeWorkController.onNextPageData();
        }
    }

    @Override
    public void onSuccessDisplay(StudentWorkModel data) {
        // Both indicators are reset on every response because the same callback serves refreshes
        // and page loads. The adapter is attached by the first response only.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
        isLoading = false;

        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentQuestionAdapter);
        }
        if (data != null) {
            // Any other status leaves the list unchanged and shows no message; only a null model
            // shows the server-error toast.
            if ("0000".equals(data.status)) {
                // On a refresh the old rows are cleared before the new ones are added, so the list
                // is replaced rather than appended to.
                if (mStudentQuestionHomeWorkController.isRefresh() && mStudentQuestionAdapter != null) {
                    mStudentQuestionAdapter.clearItems();
                }
                if (data.data != null) {
                    // An empty or null list adds nothing and leaves the loading-more setting as it
                    // was.
                    if (data.data.list != null && data.data.list.size() > 0) {
                        mStudentQuestionAdapter.addItems(data.data.list);
                        // Passes the inverse of canLoadNextPage(pages): false while it reports
                        // another page, true once it does not.
                        mRecycleView.setLoadingMore(mStudentQuestionHomeWorkController.canLoadNextPage(data.data.pages) ? false : true);
                    }
                } else {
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

        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mStudentQuestionAdapter);
        }
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        mRecycleView.setLoadingMore(true);
    }

    /**
     * EventBus calls this for every String posted to the default bus. Only
     * "refreshStudentHomeWork" triggers a reload, which is still skipped while a request is
     * running.
     */
    public void onEvent(String value) {
        if ("refreshStudentHomeWork".equals(value)) {
            onDataRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mStudentQuestionHomeWorkController != null) {
            // Detaches this fragment as the controller's listener before leaving the event bus.
            mStudentQuestionHomeWorkController.setUiDisplayListener(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Reloads each time the fragment resumes; skipped if a request is already running.
        onDataRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
