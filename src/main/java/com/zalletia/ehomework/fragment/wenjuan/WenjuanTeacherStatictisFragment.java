/*
 * Shows per-item statistics for one wenjuan, identified by the pkid and clsId extras of the host
 * activity's intent. onCreate reads those ids, and setUpRecycleView then wires the adapter, its
 * callback and the WenjuanTeacherStatisticsController and loads data once. The ids must be read
 * first because the controller receives them when it is constructed. Tapping an item through the
 * adapter callback opens either an option statistics screen or a discussion screen. Results are
 * appended to the adapter, and a failure only shows a toast.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zalletia.ehomework.adapter.wenjuan.WenjuanTeacherStaticsAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.wenjuan.WenjuanStaticsItemSt;
import com.zalletia.ehomework.model.wenjuan.WenjuanTeacherStatictisModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanTeacherStatisticsController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanDiscussActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanOptStaticsActivity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class WenjuanTeacherStatictisFragment extends BaseRecycleRefreshFragment {


    private String pkid;
    private String clsId;
    private WenjuanTeacherStaticsAdapt wenjuanTeacherStaticsAdapt;
    /**
     * showOptDetail sends clsId and the tapped item's pkid as qPkid. showDiscuss instead sends the
     * fragment's own pkid as qPkid and the item's pkid as puzzlePkid, so qPkid carries a different
     * id for each target screen.
     */
    private WenjuanTeacherStaticsAdapt.Callback adaptCallback = new WenjuanTeacherStaticsAdapt.Callback() {
        @Override
        public void showOptDetail(WenjuanStaticsItemSt workStaticsItemSt) {

            Intent intent = new Intent(getContext(), WenjuanOptStaticsActivity.class);
            intent.putExtra("clsId", clsId);
            intent.putExtra("qPkid", workStaticsItemSt.pkid);
            startActivity(intent);

        }

        @Override
        public void showDiscuss(WenjuanStaticsItemSt workStaticsItemSt) {
            Intent intent = new Intent(getContext(), WenjuanDiscussActivity.class);
            intent.putExtra("qPkid", pkid);
            intent.putExtra("puzzlePkid", workStaticsItemSt.pkid);
            startActivity(intent);
        }
    };
    private WenjuanTeacherStatisticsController wenjuanTeacherStatisticsController;

    public WenjuanTeacherStatictisFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids come from the activity's intent rather than from fragment arguments, since
        // newInstance creates the fragment without arguments; a missing extra yields null.
        pkid = getActivity().getIntent().getStringExtra("pkid");
        clsId = getActivity().getIntent().getStringExtra("clsId");
    }

    public static WenjuanTeacherStatictisFragment newInstance() {
        return new WenjuanTeacherStatictisFragment();
    }


    @Override
    protected void setUpRecycleView() {
        wenjuanTeacherStaticsAdapt = new WenjuanTeacherStaticsAdapt(getContext());
        wenjuanTeacherStaticsAdapt.setCallback(adaptCallback);
        mRecycleView.setAdapter(wenjuanTeacherStaticsAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Load-more progress is hidden up front because this screen does not page.
        mRecycleView.hideMoreProgress();
        wenjuanTeacherStatisticsController = new WenjuanTeacherStatisticsController(pkid, clsId, uiDisplayListener);
        // This is the only load; unlike the main list, nothing reloads on resume.
        wenjuanTeacherStatisticsController.loadData();

    }

    /**
     * Pull-to-refresh does nothing here; data arrives only from the loadData call in
     * setUpRecycleView.
     */
    @Override
    public void onDataRefresh() {

    }


    @Override
    public void onDataMore() {

    }

    private UiDisplayListener<WenjuanTeacherStatictisModel> uiDisplayListener = new UiDisplayListener<WenjuanTeacherStatictisModel>() {
        @Override
        public void onSuccessDisplay(WenjuanTeacherStatictisModel data) {
            // Items are added without clearing first, and a null payload adds nothing.
            if (data.data != null) {
                wenjuanTeacherStaticsAdapt.addItems(data.data);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError error) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };
}
