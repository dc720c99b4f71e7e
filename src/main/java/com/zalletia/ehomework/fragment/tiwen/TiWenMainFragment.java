/*
 * Shows a paged list of questions with pull-to-refresh and load-more, plus per-item actions:
 * delete after confirmation, view discussion, forward, view history and edit. The fragment is
 * itself the listener for TiwenPageList, so page replies land in onSuccessDisplay and
 * onFailDisplay. Deletion is shared state: del stores the item's pkid and position on
 * deleteControlle before the dialog, and delModel removes that position once the server confirms.
 * Adapter and controllers are created in onViewCreated, and the list reloads on every onResume.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.tiwen.TiwenMainAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.tiwen.TiWenListItem;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.tiwen.TiwenPageNetModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.tiwen.TiWenDeleteController;
import com.zalletia.ehomework.network.controller.tiwen.TiwenPageList;
import com.zalletia.ehomework.ui.tiwen.TiWenForwardActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenNewAcitvity;
import com.zalletia.ehomework.ui.tiwen.TiwenDiscussActivity;
import com.zalletia.ehomework.ui.tiwen.TiwenHistoryActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class TiWenMainFragment extends BaseRecycleRefreshFragment implements
        UiDisplayListener<TiwenPageNetModel> {

    public TiwenMainAdapt mAdapt;

    public TiwenMainAdapt.Callback adaptCallback = new TiwenMainAdapt.Callback() {
        @Override
        public void del(TiWenListItem item, final int Position) {
            // The controller holds one pending delete, so the position saved here is the one
            // delModel removes after a successful reply.
            deleteControlle.pkid = item.pkid;
            deleteControlle.delPostion = Position;
            new AlertDialog.Builder(getContext())
                    .setTitle("警告")
                    .setMessage("删除后，不再接收该问题所有的更新").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProgressDialogHelper.showProgress(getContext());
                    // The dialog opened here is closed by delModel on success or failure.
                    deleteControlle.request();
                }
            }).create().show();
        }

        @Override
        public void lookReplay(TiWenListItem item) {
            Intent intent = new Intent(getContext(), TiwenDiscussActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
        }

        @Override
        public void forward(TiWenListItem item) {
            Intent intent = new Intent(getContext(), TiWenForwardActivity.class);
            intent.putExtra("tiwenItem", item);
            // tiwenItem and from 1 are the extras TiWenLocalClassmeterFragment reads to take its
            // forwarding path.
            intent.putExtra("from", 1);
            startActivity(intent);
        }

        @Override
        public void history(TiWenListItem item) {
            Intent intent = new Intent(getContext(), TiwenHistoryActivity.class);
            intent.putExtra("pkid", item.pkid);
            startActivity(intent);
        }

        @Override
        public void edit(TiWenListItem item) {
            // Editing opens only when the item's questionerPkid equals the current user id,
            // ignoring case; for anyone else the tap is ignored.
            if (item != null && item.questionerPkid != null && userPkid()
                    .equalsIgnoreCase(item.questionerPkid)) {
                gotoEdit(item);
            }
        }
    };

    private TiWenDeleteController deleteControlle;

    public static TiWenMainFragment newInstance() {
        return new TiWenMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapt = new TiwenMainAdapt(getContext());
        mAdapt.setCallback(adaptCallback);
        mRecycleView.setAdapter(mAdapt);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL,
                false));
        // Passing this makes the fragment receive every page reply.
        newRequest = new TiwenPageList(this);
        // delModel is a field initializer, so it already exists when the controller is built here.
        deleteControlle = new TiWenDeleteController(delModel);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears inherited entries so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_new_home_work, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (item.getItemId() == R.id.action_new) {
            // A null item opens the editor for a new question.
            gotoEdit(null);
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and on every return, so changes made on other screens show up
        // in the list.
        onDataRefresh();
    }

    @Override
    public void onDataRefresh() {
        ProgressDialogHelper.showProgress(getContext());
        newRequest.refresh();
    }

    @Override
    public void onDataMore() {
        ProgressDialogHelper.showProgress(getContext());
        newRequest.loadMore();
    }

    protected TiwenPageList newRequest;

    @Override
    public void onSuccessDisplay(TiwenPageNetModel data) {
        // A refresh replaces the rows; a load-more reply is appended to them.
        if (newRequest.isRefresh()) {
            mAdapt.clearItems();
        }
        if (data.data != null && data.data.list != null) {
            mAdapt.addItems(data.data.list);
        }
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
        mRecycleView.setLoadingMore(true);
        ProgressDialogHelper.dismissProgress();
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // On failure the rows already shown are kept.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideProgress();
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getContext(), " 数据加载失败，请稍后重试");
    }

    private void gotoEdit(TiWenListItem item) {
        Intent intent = new Intent(getContext(), TiWenNewAcitvity.class);
        if (item != null)
            intent.putExtra("item", item);
        getActivity().startActivity(intent);
    }

    public UiDisplayListener<BaseModel> delModel = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            // Removes the position saved in del, not one looked up from the reply.
            mAdapt.removeItem(deleteControlle.delPostion);
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
        }
    };
}
