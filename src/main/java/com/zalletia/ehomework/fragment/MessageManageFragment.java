/*
 * Shows the message list in a pull-to-refresh recycler view and loads it through a controller that
 * reports back through this fragment's UiDisplayListener callbacks. A load starts once when the
 * activity is created and again on each swipe. Both callbacks stop the spinner and attach the
 * adapter only if none is attached yet, so the list is first attached after the first response.
 * Controllers are created on first use, and their listeners are cleared in onDestroy. A
 * read-status update reloads the list whether it succeeds or fails, and a context menu removes
 * rows from the adapter.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.MessageInfoAdapter;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.MessageModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.msg.MessageInfoController;
import com.zalletia.ehomework.network.controller.msg.MessageUpdateStatusController;
import com.zalletia.ehomework.utils.ToastHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class MessageManageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<MessageModel> {

    /**
     * Filled by the view binder from the inflated layout; it is null before bind and after unbind.
     */
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    private MessageInfoAdapter mMessageInfoAdapter;
    /**
     * Null until the first onRefresh creates it; after that it is reused for every later load.
     */
    private MessageInfoController mMessageInfoController;
    private MessageUpdateStatusController mMessageUpdateStatusController;

    public static MessageManageFragment newInstance() {
        return new MessageManageFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * Configures the list but does not attach the adapter. The adapter is attached in
     * onSuccessDisplay or onFailDisplay.
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        mMessageInfoAdapter = new MessageInfoAdapter(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so mRecycleView and mMessageInfoAdapter already exist when the
        // load's callback uses them.
        onRefresh();
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_MESSAGE);
    }

    //更新消息阅读状态为已读
    private void updateAllMessageRead() {
        // Created lazily with the shared listener below and reused on later calls.
        if (mMessageUpdateStatusController == null) {
            mMessageUpdateStatusController = new MessageUpdateStatusController(updateAllMessageReadListener);
        }
        mMessageUpdateStatusController.updateMessageReadStatus();
    }

    /**
     * Both outcomes call onRefresh, so the list is reloaded after any attempt to mark messages as
     * read.
     */
    private UiDisplayListener<BaseModel> updateAllMessageReadListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            MessageManageFragment.this.onRefresh();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            MessageManageFragment.this.onRefresh();
        }
    };

    @Override
    public void onRefresh() {
        if (mMessageInfoController == null) {
            mMessageInfoController = new MessageInfoController(this);
        }
        mMessageInfoController.getAllMessages();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 0 is this fragment's menu and is always consumed by returning true, even for item
        // ids other than 0. Other groups fall through to the superclass.
        if (item.getGroupId() == 0) {
            switch (item.getItemId()) {
                case 0: //删除
                    // The row to delete is the position the adapter reports through
                    // getOptionMenuPosition.
                    onDeleteMessage(mMessageInfoAdapter.getOptionMenuPosition());
                    break;
                default:
                    break;
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    private void onDeleteMessage(int index) {
        mMessageInfoAdapter.removeItem(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each controller exists only if its load was started, hence the null checks. Passing null
        // drops the controller's reference to this fragment's listener.
        if (mMessageInfoController != null) {
            mMessageInfoController.setUiDisplayListener(null);
        }
        if (mMessageUpdateStatusController != null) {
            mMessageUpdateStatusController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onSuccessDisplay(MessageModel data) {
        // The spinner is stopped before any other check, so it stops even when data is null.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mMessageInfoAdapter);
        }

        // A null response shows an error toast. A non-null response whose status is not "0000"
        // leaves the current list unchanged and shows no toast.
        if (data != null) {
            //"0000"代表后台操作成功
            if ("0000".equals(data.status)) {
                //显示信息列表
                if (mMessageInfoAdapter != null) {
                    // Clearing before adding makes a refresh replace the rows instead of appending
                    // to them. A response with an empty or null data list leaves the list empty.
                    mMessageInfoAdapter.clearItems();
                }
                if (data.data != null && data.data.size() > 0) {
                    mMessageInfoAdapter.addItems(data.data);
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        // The adapter is attached on failure too, so the list widget still gets its adapter when
        // the first load fails.
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mMessageInfoAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and is closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
