/*
 * Shows a teacher's homework list in a pull-to-refresh recycler with paged loading, and lets the
 * teacher delete a row or open the add-homework screen from the menu. Refresh and load-more both
 * show a progress dialog and ask TeacherAnswerController for a page. Its listener clears the
 * adapter first only when the refresh flag is set, so a next page is appended. A delete starts
 * from the adapter callback in onDeleteHomeWork, which remembers the row in tmpDelete and sets the
 * isLoading guard; the delete listener removes that row only when the reply's status is "0000".
 */
package com.zalletia.ehomework.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.TeacherAnswerHpAdapter;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.HomeworkFeedbackWithClass;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.TeacherAnswerHomeModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.work.DeleteDailyWorkController;
import com.zalletia.ehomework.network.controller.work.TeacherAnswerController;
import com.zalletia.ehomework.ui.AddHomeWorkActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

/**
 * 老师批改当前中作业的列表
 */
public class TeacherAnswerHomeFragment extends BaseRecycleRefreshFragment {
    private TeacherAnswerHpAdapter adapter;
    /**
     * Set to true by onDataRefresh and to false by onDataMore just before each request;
     * onSuccessDisplay reads it to choose between replacing and appending rows.
     */
    private boolean refresh;
    protected DeleteDailyWorkController mDeleteDailyWorkController;
    /**
     * True only while a delete request is outstanding; both delete listener callbacks reset it,
     * and until then further deletes are ignored.
     */
    private boolean isLoading;
    /**
     * Row waiting for the server to confirm its deletion; removed from the adapter and cleared
     * only on a "0000" reply.
     */
    private HomeworkFeedbackWithClass tmpDelete;

    /**
     * Stores the value under the "id" argument key, which onCreate reads back.
     */
    public static TeacherAnswerHomeFragment newInstance(String param1) {
        TeacherAnswerHomeFragment fragment = new TeacherAnswerHomeFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static TeacherAnswerHomeFragment newInstance() {
        return new TeacherAnswerHomeFragment();
    }

    /**
     * Both outcomes stop the swipe spinner, hide the load-more footer and dismiss the progress
     * dialog shown by onDataRefresh or onDataMore.
     */
    private UiDisplayListener<TeacherAnswerHomeModel> displayListener = new UiDisplayListener<TeacherAnswerHomeModel>() {
        @Override
        public void onSuccessDisplay(TeacherAnswerHomeModel data) {
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            // A refresh replaces the list with page 1, and a following onDataMore appends page 2
            // after it because refresh is then false.
            if (refresh) {
                adapter.clearHomework();
            }
            adapter.appendHomework(data.list);
            ProgressDialogHelper.dismissProgress();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
            // Shows an error toast only when the failed page is the first (page number 1 or
            // lower), so a failed load-more stays silent.
            if (controller.getCurrentPage() <= 1) {
                ToastHelper.showAlert(getContext(), " 数据加载失败，请稍后重试");
            }
        }
    };
    /**
     * Java runs field initializers in textual order, so displayListener must be declared above
     * this line or the controller would receive null.
     */
    private TeacherAnswerController controller = new TeacherAnswerController(displayListener);
    /**
     * Forwards a row's delete action from the adapter into onDeleteHomeWork.
     */
    private final TeacherAnswerHpAdapter.Callback deleteHomework = new TeacherAnswerHpAdapter.Callback() {
        @Override
        public void delete(HomeworkFeedbackWithClass hw) {
            onDeleteHomeWork(hw);
        }

    };

    /**
     * 删除作业的回调
     */
    private UiDisplayListener<BaseModel> onDeleteDailyWorkUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            // A null reply and a status other than "0000" both show the failure toast and leave
            // the list unchanged.
            if (null != data) {
                if ("0000".equals(data.status)) {
                    //删除该页面的item
                    adapter.deleteHomework(tmpDelete);
                    tmpDelete = null;
                    ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_success));
                } else {
                    ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_fail));
                }
            } else {
                ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            // The guard is reset on failure as well, so a later delete is not blocked forever.
            isLoading = false;
            ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_fail));
        }
    };

    public TeacherAnswerHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("id");
        }
        // Without this call the two menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only this fragment's new-homework
        // action is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_new_home_work, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_new:
                addHomeWork();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setUpViewComponent();
    }

    @Override
    public void onDataRefresh() {
        refresh = true;
        ProgressDialogHelper.showProgress(getContext());
        controller.onRefreshData();
    }

    @Override
    public void onDataMore() {
        refresh = false;
        ProgressDialogHelper.showProgress(getContext());
        controller.onNextPageData();

    }

    void addHomeWork() {
        Intent intent = new Intent(getActivity(), AddHomeWorkActivity.class);
        startActivity(intent);
    }

    /**
     * Runs from onViewCreated, before onResume starts the first load, so adapter is set by the
     * time onSuccessDisplay uses it.
     */
    private void setUpViewComponent() {
        adapter = new TeacherAnswerHpAdapter(getContext());
        adapter.setCallback(deleteHomework);
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Reloads from page 1 on every resume, for example after returning from
        // AddHomeWorkActivity, so newly added homework appears.
        onDataRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private void onDeleteHomeWork(HomeworkFeedbackWithClass homeWork) {

        // Null rows are ignored, and so is a second delete while one is in flight, so tmpDelete is
        // never overwritten mid-request.
        if (null == homeWork || isLoading) {
            return;
        }
        tmpDelete = homeWork;
        // The delete controller is created on first use and reused for later deletes.
        if (null == mDeleteDailyWorkController) {
            mDeleteDailyWorkController = new DeleteDailyWorkController(onDeleteDailyWorkUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        mDeleteDailyWorkController.deleteDailyWork(Long.valueOf(homeWork.homeworkPkid));
    }
}
