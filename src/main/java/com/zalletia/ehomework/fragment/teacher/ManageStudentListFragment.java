/*
 * Shows the students of one class in a pull-to-refresh list and lets the teacher accept or delete
 * them one at a time from the rows, or accept every pending student at once from the menu. The
 * class comes from the activity's "pkid" extra. ManageStudentListController loads the list and
 * replies to this fragment's own onSuccessDisplay and onFailDisplay. Accept and delete each use
 * their own controller and listener, and both reload the list when the reply status is "0000". The
 * isLoading flag is shared by both update paths, so only one accept or delete request runs at a
 * time. onDestroy detaches the listener from every controller created so far.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ManageStudentAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.ManageStudent;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.ManageStudentModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.ManageStudentListController;
import com.zalletia.ehomework.network.controller.TeacherAcceptUserController;
import com.zalletia.ehomework.network.controller.TeacherDeleteUserController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

/**
 * 学生管理列表
 */
public class ManageStudentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<ManageStudentModel> {

    /**
     * Set by the matching view binder from recycle_view.
     */
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    /**
     * Created in setUpViewComponent but attached to the list only when the first load reply
     * arrives, whether it succeeds or fails.
     */
    private ManageStudentAdapter mManageStudentAdapter;

    /**
     * Each controller is created on first use and then reused, and its listener is cleared in
     * onDestroy.
     */
    private ManageStudentListController mManageStudentListController;
    private TeacherDeleteUserController mTeacherDeleteUserController;
    private TeacherAcceptUserController mTeacherAcceptUserController;

    /**
     * The class id as a decimal string, which is "0" when the activity's intent has no "pkid"
     * extra.
     */
    private String clsId;

    //是否正在提交数据信息(防止重复请求)
    private boolean isLoading = false;

    public static ManageStudentListFragment newInstance() {
        return new ManageStudentListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_teacher_manage_student, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // action_accept is the bulk accept; every other item goes to the superclass.
        if(id == R.id.action_accept) {
            onAcceptAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends all pending ids in one accept request through the same guarded path as a single-row
     * accept.
     */
    private void onAcceptAll() {
        String ids = getAllAcceptIds();
        if(StringHelper.notEmpty(ids)) {
            onUpdateUserStatus(true, ids);
        } else {
            //如果所有的人都已经同意, 直接查询请求
            onRefresh();
        }
    }

    /**
     * 获取所有需要批量确定的id
     */
    private String getAllAcceptIds() {
        // Builds a comma-joined id list: pending students with pkId 3 and 7 give "3,7,", and the
        // trailing comma is then cut to leave "3,7". A missing or empty adapter list, or a list
        // where everyone is accepted, returns "".
        String ids = "";
        if(mManageStudentAdapter != null && mManageStudentAdapter.getDataList() != null && mManageStudentAdapter.getDataList().size() > 0) {
            for (ManageStudent student: mManageStudentAdapter.getDataList()) {
                if(!student.isAccept()) {
                    ids += student.pkId + ",";
                }
            }
            // Trims only when at least one id was added, so substring never runs on an empty
            // string.
            if(StringHelper.notEmpty(ids)) {
                ids = ids.substring(0, ids.length() -1);
            }
        }
        return ids;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long pkid = getActivity().getIntent().getLongExtra("pkid", 0);
        clsId = Long.toString(pkid);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A pull-down gesture calls this fragment's onRefresh.
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mManageStudentAdapter = new ManageStudentAdapter(getActivity());
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Row buttons pass a single student's id and the chosen action into the same
        // isLoading-guarded method as the bulk accept.
        mManageStudentAdapter.setOnUpdateUserClickListener(new ManageStudentAdapter.OnUpdateUserClickListener() {
            @Override
            public void updateUserClick(boolean isAccept, String pkId) {
                onUpdateUserStatus(isAccept, pkId);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化请求数据
        onRefresh();
        // Records the analytics event each time the activity is created.
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_MANAGE_STUDENT);
    }

    @Override
    public void onRefresh() {

        // The controller is reused, but clsPkid is set again before every request.
        if(mManageStudentListController == null) {
            mManageStudentListController = new ManageStudentListController(this);
        }
        mManageStudentListController.clsPkid = clsId;
        mManageStudentListController.getManageStudentList();
    }

    /**
     * 删除或者通过(通过还是删除)
     */
    private void onUpdateUserStatus(boolean isAccept, String pkId) {
        // A request made while another accept or delete is still pending is dropped without a
        // toast and is not queued.
        if(!isLoading) {
            if(isAccept) {
                if(mTeacherAcceptUserController == null) {
                    mTeacherAcceptUserController = new TeacherAcceptUserController(onAcceptUserUiListener);
                }
                // The flag is set before the request, so extra taps while the dialog shows are
                // ignored. Both callbacks of each listener clear it again.
                isLoading = true;
                mTeacherAcceptUserController.clsId = clsId;

                ProgressDialogHelper.showProgress(getActivity());
                mTeacherAcceptUserController.acceptUser(pkId);
            } else {
                if(mTeacherDeleteUserController == null) {
                    mTeacherDeleteUserController = new TeacherDeleteUserController(onDeleteUserUiListener);
                }
                isLoading = true;
                mTeacherDeleteUserController.clsId = clsId;

                ProgressDialogHelper.showProgress(getActivity());
                mTeacherDeleteUserController.deleteUser(pkId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTeacherAcceptUserController != null) {
            mTeacherAcceptUserController.setUiDisplayListener(null);
        }
        if(mTeacherDeleteUserController != null) {
            mTeacherDeleteUserController.setUiDisplayListener(null);
        }
        if(mManageStudentListController != null) {
            mManageStudentListController.setUiDisplayListener(null);
        }
    }

    /**
     * Handles delete replies. The dialog and flag are cleared first. The list reloads only on
     * status "0000". A non-null reply with any other status changes nothing on screen, and a null
     * reply shows the delete error toast.
     */
    private UiDisplayListener<BaseModel> onDeleteUserUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(final BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if(data != null) {
                if("0000".equalsIgnoreCase(data.status)) {
                    //删除成功, 重新加载数据
                    onRefresh();
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_delete_user_error);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), R.string.toast_delete_user_error);
        }
    };

    /**
     * Same flow as the delete listener, but with the accept error text.
     */
    private UiDisplayListener<BaseModel> onAcceptUserUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(final BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if(data != null) {
                if("0000".equalsIgnoreCase(data.status)) {
                    onRefresh();
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_accept_user_error);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), R.string.toast_accept_user_error);
        }
    };

    @Override
    public void onSuccessDisplay(ManageStudentModel data) {
        // Stops the refresh spinner whatever the reply holds.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        // Attaches the adapter on the first reply only; later replies reuse it.
        if(mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mManageStudentAdapter);
        }
        if(data != null) {
            // A "0000" status replaces the whole list, and a null or empty data list leaves it
            // empty. Any other status keeps the current rows.
            if("0000".equalsIgnoreCase(data.status)) {
                mManageStudentAdapter.clearItems();
                if(data.data != null && data.data.size() > 0) {
                    mManageStudentAdapter.addItems(data.data);
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        ToastHelper.showAlert(getActivity(), R.string.server_error);
        // Failure attaches the adapter too, just as success does.
        if(mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mManageStudentAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing, keyed by TAG and ended by onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
