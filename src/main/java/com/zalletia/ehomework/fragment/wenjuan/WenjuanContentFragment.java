/*
 * Lists the puzzles of one questionnaire, whose id comes from the "wenjuanPkid" extra. The
 * controller is built in setUpRecycleView but loads only through onDataRefresh, which onResume
 * calls, so the list is fetched again each time the fragment resumes. Each success replaces the
 * adapter's contents. If the adapter then reports exactly one item, WenjuanNewContentActivity is
 * opened, at most once per fragment instance.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zalletia.ehomework.adapter.wenjuan.WenjuanContentAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.wenjuan.WenjuanContentListModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanPuzzleController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanNewContentActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class WenjuanContentFragment extends BaseRecycleRefreshFragment {

    public static WenjuanContentFragment newInstance() {
        return new WenjuanContentFragment();
    }

    private WenjuanContentAdapt wenjuanContentAdapt;
    private WenjuanPuzzleController wenjuanPuzzleController;
    /**
     * Cleared after the first automatic jump. Coming back triggers onResume and another reload,
     * and the flag stops that reload from opening the new-content screen again.
     */
    private boolean autoGotoNew = true;
    private String wenjuanPkid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wenjuanPkid = getActivity().getIntent().getStringExtra("wenjuanPkid");
    }

    @Override
    protected void setUpRecycleView() {
        wenjuanContentAdapt = new WenjuanContentAdapt(getContext(), wenjuanPkid);
        mRecycleView.setAdapter(wenjuanContentAdapt);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // This list does not page; onDataMore hides the indicator in the same way.
        mRecycleView.hideMoreProgress();

        // No load starts here; the first request comes from onResume through onDataRefresh.
        wenjuanPuzzleController = new WenjuanPuzzleController(wenjuanPkid, uiDisplayListener);
    }

    @Override
    public void onDataRefresh() {
        ProgressDialogHelper.showProgress(getContext());
        wenjuanPuzzleController.loadData();
    }

    @Override
    public void onDataMore() {
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, such as on return from WenjuanNewContentActivity,
        // so that new puzzles appear.
        onDataRefresh();
    }

    private UiDisplayListener<WenjuanContentListModel> uiDisplayListener = new UiDisplayListener<WenjuanContentListModel>() {
        @Override
        public void onSuccessDisplay(WenjuanContentListModel data) {
            // Cleared first so that repeated reloads replace the list instead of adding to it.
            wenjuanContentAdapt.clearItems();

            if (data.data != null && data.data.puzzles != null) {
                wenjuanContentAdapt.addItems(data.data.puzzles);
            }

            ProgressDialogHelper.dismissProgress();
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            mRecycleView.hideMoreProgress();

            // The count is taken after the new items are added. For example, a first load that
            // leaves one item opens the screen and sets the flag false, and a later reload that
            // again leaves one item does nothing.
            if (wenjuanContentAdapt.getItemCount() == 1
                    && autoGotoNew) {
                autoGotoNew = false;
                Intent intent = new Intent(getContext(), WenjuanNewContentActivity.class);
                // A null id is sent as "-1".
                intent.putExtra("pkid", wenjuanPkid == null ? "-1" : wenjuanPkid);
                startActivity(intent);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            // Shows the RetrofitError message as it is, rather than a fixed text.
            ToastHelper.showAlert(getContext(), retrofitError.getMessage());
            mRecycleView.hideMoreProgress();
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
        }
    };
}
