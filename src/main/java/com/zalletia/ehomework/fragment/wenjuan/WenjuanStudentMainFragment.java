/*
 * Shows the student's questionnaire list with pull-to-refresh and paged loading. setUpRecycleView
 * creates the adapter, divider and controller. onResume reloads from the first page each time the
 * screen returns. Both refresh and load-more show a progress dialog and call the controller. The
 * shared listener uses the controller's isRefresh state to decide whether to replace or append
 * rows.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.support.v7.widget.LinearLayoutManager;

import com.zalletia.ehomework.adapter.wenjuan.WenjuanStudentMainAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.wenjuan.WenjuanStudentListModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanStudentMainController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class WenjuanStudentMainFragment extends BaseRecycleRefreshFragment {


    private WenjuanStudentMainController wenjuanStudentMainController;
    private WenjuanStudentMainAdapt wenjuanStudentMainAdapt;

    public static WenjuanStudentMainFragment newInstance() {
        return new WenjuanStudentMainFragment();
    }

    @Override
    protected void setUpRecycleView() {

        // The base setup runs first, and then this screen's adapter, layout manager and controller
        // are attached.
        super.setUpRecycleView();
        wenjuanStudentMainAdapt=new WenjuanStudentMainAdapt(getContext());
        mRecycleView.setAdapter(wenjuanStudentMainAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        wenjuanStudentMainController=new WenjuanStudentMainController(uiDisplayListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed every time the fragment resumes, including the first time, so no
        // separate first load is needed.
        onDataRefresh();
    }

    @Override
    public void onDataRefresh() {

        ProgressDialogHelper.showProgress(getContext());
        wenjuanStudentMainController.refresh();

    }

    @Override
    public void onDataMore() {

        ProgressDialogHelper.showProgress(getContext());
        wenjuanStudentMainController.loadMore();

    }

    private UiDisplayListener<WenjuanStudentListModel> uiDisplayListener=new UiDisplayListener<WenjuanStudentListModel>() {
        @Override
        public void onSuccessDisplay(WenjuanStudentListModel data) {

            // After a refresh the old rows are cleared before the new page is added, while a
            // load-more page is appended to them.
            if(wenjuanStudentMainController.isRefresh()) {
                wenjuanStudentMainAdapt.clearItems();
            }
            // Only data.data.list is checked, so a reply whose data is null throws at this line.
            if (data.data.list != null&&data.data.list.size()>0) {
                wenjuanStudentMainAdapt.addItems(data.data.list);
            }

            // Success and failure both stop the swipe spinner, hide the more-progress view and
            // dismiss the dialog, so none of them stays up.
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {

            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getContext(),"数据加载失败，请稍候重试");
        }
    };


}
