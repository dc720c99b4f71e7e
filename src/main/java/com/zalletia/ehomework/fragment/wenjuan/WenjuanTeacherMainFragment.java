/*
 * Shows a teacher's wenjuan list in a pull-to-refresh, load-more RecyclerView, with a menu action
 * that opens WenjuanNewActivity. setUpRecycleView builds the adapter and the
 * WenjuanTeacherMainController, and the controller reports back through uiDisplayListener.
 * onDataRefresh and onDataMore both show a progress dialog and then ask the controller for data.
 * The listener clears the adapter when the controller is in refresh mode and appends otherwise,
 * then stops every loading indicator. Because onResume refreshes, the list reloads each time the
 * fragment comes back into view, including after returning from WenjuanNewActivity.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.wenjuan.WenjuanTeacherMainAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.wenjuan.WenjuanItemSt;
import com.zalletia.ehomework.model.wenjuan.WenjuanTeacherListModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanTeacherMainController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanNewActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class WenjuanTeacherMainFragment extends BaseRecycleRefreshFragment {

    private WenjuanTeacherMainAdapt wenjuanTeacherMainAdapt;
    private WenjuanTeacherMainController wenjuanTeacherMainController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu for this fragment, so the add
        // item would not appear.
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already placed by the host activity or other fragments, leaving only the
        // single add item below.
        menu.clear();
        String menuTitle = "新建";
        // The item's id is Menu.NONE (0), and onOptionsItemSelected recognises the add action by
        // that id.
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, menuTitle);
        item.setIcon(R.drawable.icon_add_homework);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Any selected item whose id is 0 counts as the add action; every other id goes to the
        // superclass.
        if (item.getItemId() == Menu.NONE) {
            handled = true;
            newWenjuan(null);
        } else {
            handled = super.onOptionsItemSelected(item);

        }
        return handled;
    }

    private void newWenjuan(WenjuanItemSt workItemSt) {
        // Opens the creation screen with no extras; when it closes and this fragment resumes,
        // onResume reloads the list.
        Intent intent = new Intent(getContext(), WenjuanNewActivity.class);
        startActivity(intent);

    }

    @Override
    protected void setUpRecycleView() {
        super.setUpRecycleView();
        wenjuanTeacherMainAdapt = new WenjuanTeacherMainAdapt(getContext());

        mRecycleView.setAdapter(wenjuanTeacherMainAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // uiDisplayListener is a field initializer, so it is already set when it is passed here.
        // onDataRefresh and onDataMore use this controller, so this method must run before either
        // of them.
        wenjuanTeacherMainController = new WenjuanTeacherMainController(uiDisplayListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the first display and each return from another screen fetch
        // fresh data.
        onDataRefresh();
    }

    public static WenjuanTeacherMainFragment newInstance() {
        return new WenjuanTeacherMainFragment();
    }


    @Override
    public void onDataRefresh() {
        ProgressDialogHelper.showProgress(getContext());
        wenjuanTeacherMainController.refresh();
    }

    @Override
    public void onDataMore() {
        ProgressDialogHelper.showProgress(getContext());
        wenjuanTeacherMainController.loadMore();
    }

    private UiDisplayListener<WenjuanTeacherListModel> uiDisplayListener = new UiDisplayListener<WenjuanTeacherListModel>() {
        @Override
        public void onSuccessDisplay(WenjuanTeacherListModel data) {
            // A refresh replaces the list by clearing it first, so a refresh that returns a null
            // or empty list leaves it empty. A load-more keeps the current items and appends.
            if (wenjuanTeacherMainController.isRefresh()) {
                wenjuanTeacherMainAdapt.clearItems();
            }
            if (data.data.list != null && data.data.list.size() > 0) {
                wenjuanTeacherMainAdapt.addItems(data.data.list);
            }
            // Indicators are reset on success as well as on failure, so neither the spinner nor
            // the dialog stays up.
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
        }

        @Override
        public void onFailDisplay(RetrofitError error) {
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };

}
