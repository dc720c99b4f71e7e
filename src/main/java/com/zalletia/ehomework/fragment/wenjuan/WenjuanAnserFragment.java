/*
 * Shows one student's answers to one questionnaire. The questionnaire id and student id come from
 * the activity intent, and the data is loaded once through WenjuanGetAnswerController into the
 * adapter. When an item's discuss action fires, WenjuanDiscussActivity opens with the
 * questionnaire id and the chosen puzzle id. Refresh and load-more do nothing.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.zalletia.ehomework.adapter.wenjuan.WenjuanAnserItemAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.wenjuan.WenjuanGetAnserModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanGetAnswerController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanDiscussActivity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class WenjuanAnserFragment extends BaseRecycleRefreshFragment {

    public static WenjuanAnserFragment newInstance() {
        return new WenjuanAnserFragment();
    }

    private WenjuanGetAnswerController wenjuanGetAnswerController;
    private WenjuanAnserItemAdapt wenjuanAnserItemAdapt;
    private String qPkid;
    private String studentPkid;

    @Override
    protected void setUpRecycleView() {
        // Either extra may be null; it is passed to the controller unchanged.
        qPkid = getActivity().getIntent().getStringExtra("pkid");
        studentPkid = getActivity().getIntent().getStringExtra("stdPkid");
        wenjuanAnserItemAdapt = new WenjuanAnserItemAdapt(getContext());
        mRecycleView.setAdapter(wenjuanAnserItemAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        wenjuanGetAnswerController = new WenjuanGetAnswerController(qPkid, studentPkid, loadDataListener);
        // This is the only load. Its result is appended by loadDataListener, and the refresh hooks
        // never call it again.
        wenjuanGetAnswerController.loadData();

        wenjuanAnserItemAdapt.setCallback(adaptCallback);
    }

    private UiDisplayListener<WenjuanGetAnserModel> loadDataListener = new UiDisplayListener<WenjuanGetAnserModel>() {
        @Override
        public void onSuccessDisplay(WenjuanGetAnserModel data) {
            if (data.data != null) {
                wenjuanAnserItemAdapt.addItems(data.data);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };

    /**
     * Left empty: the list is fetched once in setUpRecycleView and never reloaded.
     */
    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    private WenjuanAnserItemAdapt.Callback adaptCallback = new WenjuanAnserItemAdapt.Callback() {
        @Override
        public void discuss(String puzzle) {
            Intent intent = new Intent(WenjuanAnserFragment.this.getContext(), WenjuanDiscussActivity.class);
            // WenjuanDiscussFragment reads these two extras under the same keys, "qPkid" and
            // "puzzlePkid".
            intent.putExtra("qPkid", qPkid);
            intent.putExtra("puzzlePkid", puzzle);
            WenjuanAnserFragment.this.startActivity(intent);
        }
    };
}
