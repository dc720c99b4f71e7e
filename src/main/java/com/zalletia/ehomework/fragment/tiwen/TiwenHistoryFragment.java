/*
 * Shows a vertical list of history entries for the question whose id comes from the "pkid" intent
 * extra, on a light grey background. The entries are loaded once, inside setUpRecycleView. The
 * refresh and load-more callbacks are empty, so that first load is the only one, and a failed load
 * shows a toast.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;

import com.zalletia.ehomework.adapter.tiwen.TiwenHistoryAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.tiwen.TiwenHistoryModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.tiwen.TiwenGetHistoryController;
import com.zalletia.ehomework.utils.ToastHelper;

import retrofit.RetrofitError;

public class TiwenHistoryFragment extends BaseRecycleRefreshFragment {

    private String qPikd;
    private TiwenHistoryAdapt adapt;
    private TiwenGetHistoryController tiwenGetHistoryController;

    @Override
    protected void setUpRecycleView() {
        // Null if the intent lacks "pkid", and passed to the controller unchanged.
        qPikd = getActivity().getIntent().getStringExtra("pkid");
        adapt = new TiwenHistoryAdapt(getContext());
        mRecycleView.setAdapter(adapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setBackgroundColor(Color.parseColor("#eeeeee"));
        tiwenGetHistoryController = new TiwenGetHistoryController(qPikd, uiDisplayListener);
        tiwenGetHistoryController.loadData();
    }

    public static TiwenHistoryFragment newInstance() {
        return new TiwenHistoryFragment();
    }


    /**
     * Left empty, so pull-to-refresh never reloads the history.
     */
    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    private UiDisplayListener<TiwenHistoryModel> uiDisplayListener = new UiDisplayListener<TiwenHistoryModel>() {
        @Override
        public void onSuccessDisplay(TiwenHistoryModel data) {
            // The returned entries are appended to the adapter, and a null list adds nothing.
            if (data.data != null)
                adapt.addItems(data.data);
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };
}
