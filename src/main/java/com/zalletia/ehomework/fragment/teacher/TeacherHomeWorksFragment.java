/*
 * Shows a teacher's homework list with pull-to-refresh, paging and delete. One lazily created list
 * controller serves both refresh and next-page requests and reports back through onSuccessDisplay
 * or onFailDisplay, which replace or extend the adapter's items. A second controller deletes the
 * row chosen from the context menu and reports to its own listener. All three request paths share
 * the isLoading flag. A refresh runs on every resume and whenever a non-null HomeWork arrives on
 * the default EventBus.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.HomeWorkAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.HomeWork;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.HomeWorkModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.work.DeleteDailyWorkController;
import com.zalletia.ehomework.network.controller.work.TeacherQuestionHomeWorkController;
import com.zalletia.ehomework.ui.AddHomeWorkActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class TeacherHomeWorksFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,UiDisplayListener<HomeWorkModel> {

    @Bind(R.id.srv_work)
    SuperRecyclerView mSrvWork;
    protected HomeWorkAdapter mHomeWorkAdapter;
    protected TeacherQuestionHomeWorkController mTeacherQuestionHomeWorkController;
    protected DeleteDailyWorkController mDeleteDailyWorkController;
    /**
     * Set when a list or delete request starts and cleared by every success or failure callback;
     * only onDeleteHomeWork reads it, so a delete is ignored while any request is pending.
     */
    protected boolean isLoading;

    @Bind(R.id.fab_add)
    FloatingActionButton mFloatingActionButton;

    public static TeacherHomeWorksFragment newInstance() {
        return new TeacherHomeWorksFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mSrvWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSrvWork.setRefreshListener(this);
        // The 10 is the threshold the library uses to decide when to call onMoreAsked; each call
        // asks the controller for the next page.
        mSrvWork.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                onLoadNextPager();
            }
        }, 10);
        // Paging starts allowed; the response handlers later set this true to stop further page
        // requests.
        mSrvWork.setLoadingMore(false);
        mSrvWork.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        mSrvWork.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is only attached to the list when the first response arrives, in either
        // display callback.
        mHomeWorkAdapter = new HomeWorkAdapter(getActivity());
        mHomeWorkAdapter.setCanDelete(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_QUESTION_HOME);
    }

    @Override
    public void onRefresh() {

        // Created on first use with this fragment as listener, then shared with onLoadNextPager,
        // so both paths land in onSuccessDisplay.
        if (mTeacherQuestionHomeWorkController == null) {
            mTeacherQuestionHomeWorkController = new TeacherQuestionHomeWorkController(this);
        }
        mTeacherQuestionHomeWorkController.getCurrentDateHomeWorks();
        isLoading = true;

    }

    private void onLoadNextPager() {
        if (mTeacherQuestionHomeWorkController == null) {
            mTeacherQuestionHomeWorkController = new TeacherQuestionHomeWorkController(this);
        }
        mTeacherQuestionHomeWorkController.onNextPageData();
        isLoading = true;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean isHandle;
        // Group 0 is always reported as handled, but only item 0 in it triggers a delete, using
        // the adapter's option-menu position.
        if (item.getGroupId() == 0) {
            if (item.getItemId() == 0) {
                onDeleteHomeWork(mHomeWorkAdapter.getOptionMenuPosition());
            }
            isHandle = true;
        } else {
            isHandle = super.onContextItemSelected(item);
        }
        return isHandle;
    }

    private void onDeleteHomeWork(int position) {
        HomeWork homeWork = mHomeWorkAdapter.getItemData(position);
        // A null item or any pending request skips the delete silently; for example, a delete
        // chosen during the resume refresh does nothing until that refresh's callback clears
        // isLoading.
        if (homeWork != null && !isLoading) {
            if (mDeleteDailyWorkController == null) {
                mDeleteDailyWorkController = new DeleteDailyWorkController(onDeleteDailyWorkUiListener);
            }
            isLoading = true;
            ProgressDialogHelper.showProgress(getActivity());
            mDeleteDailyWorkController.deleteDailyWork(homeWork.pkId);
        }
    }

    @OnClick(R.id.fab_add)
    void addHomeWork() {
        startActivity(new Intent(getActivity(), AddHomeWorkActivity.class));
    }

    @Override
    public void onSuccessDisplay(HomeWorkModel data) {
        // Both spinners are stopped and isLoading cleared before the status check, so a rejected
        // response still ends the loading state.
        mSrvWork.getSwipeToRefresh().setRefreshing(false);
        mSrvWork.hideMoreProgress();
        isLoading = false;
        if (mSrvWork.getAdapter() == null) {
            mSrvWork.setAdapter(mHomeWorkAdapter);
        }
        if (data != null) {
            String status = data.status;
            if ("0000".equals(status)) {
                // On a refresh the old rows are cleared before the new page is added, so the list
                // is replaced; a next-page result is appended instead. A status other than 0000
                // leaves the list unchanged and shows no message.
                if (mTeacherQuestionHomeWorkController.isRefresh()&&mHomeWorkAdapter!=null) {
                    mHomeWorkAdapter.clearItems();
                }
                if (data.data != null) {
                    if (data.data.list != null && data.data.list.size() > 0) {
                        mHomeWorkAdapter.addItems(data.data.list);
                    }
                    // When the controller says the reported page count allows no next page,
                    // loading-more is set true, which keeps further onMoreAsked calls from being
                    // made.
                    mSrvWork.setLoadingMore(!mTeacherQuestionHomeWorkController.canLoadNextPage(data.data.pages));

                } else {
                    // A success status without a data body also blocks further page requests.
                    mSrvWork.setLoadingMore(true);
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mSrvWork.getSwipeToRefresh().setRefreshing(false);
        mSrvWork.hideMoreProgress();
        isLoading = false;
        if (mSrvWork.getAdapter() == null) {
            mSrvWork.setAdapter(mHomeWorkAdapter);
        }
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        // Paging stays blocked until a later successful response sets the flag again.
        mSrvWork.setLoadingMore(true);

    }

    /**
     * 添加作业更新界面
     */
    public void onEvent(HomeWork homeWork) {
        // Called by the default EventBus for posted HomeWork objects; any non-null one reloads the
        // list through onRefresh.
        if (homeWork != null) {
            onRefresh();
        }
    }

    private UiDisplayListener<BaseModel> onDeleteDailyWorkUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null) {
                String state = data.status;
                if ("0000".equals(state)) {
                    // Removes the row at the adapter's option-menu position as read now, not the
                    // position passed to onDeleteHomeWork; a non-null response with another status
                    // gives no message.
                    mHomeWorkAdapter.removeItem(mHomeWorkAdapter.getOptionMenuPosition());
                    ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_success));
                }
            } else {
                ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_daily_work_fail));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only controllers that were ever created are detached; the bus unregister matches the
        // register in onCreate.
        if (mTeacherQuestionHomeWorkController != null) {
            mTeacherQuestionHomeWorkController.setUiDisplayListener(null);
        }
        if (mDeleteDailyWorkController != null) {
            mDeleteDailyWorkController.setUiDisplayListener(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, including the first one, which is what fills it
        // initially.
        onRefresh();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
