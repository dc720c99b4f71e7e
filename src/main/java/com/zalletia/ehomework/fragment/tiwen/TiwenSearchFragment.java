/*
 * Searches for people by keyword and area and collects a selection from the results. On view
 * creation the adapter gets a selection passed in the intent, and a TiwenAlreadSelectController
 * load appends its list to the adapter. The adapter's search callback starts a query on a
 * TiwenSearchNetController that is created on first use. Load-more pages that same controller. The
 * bSearch flag stops a second request from starting while one is pending, and both branches of the
 * result listener clear it again. searchReslut hands back whatever the adapter reports as the
 * result.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalletia.ehomework.adapter.tiwen.TiwenSearchAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.model.tiwen.TiwenClassmateModel;
import com.zalletia.ehomework.model.tiwen.TiwenSearchResultPageModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.tiwen.TiwenAlreadSelectController;
import com.zalletia.ehomework.network.controller.tiwen.TiwenSearchNetController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class TiwenSearchFragment extends BaseRecycleRefreshFragment {
    private TiwenSearchAdapt searchAdapt;
    private TiwenSearchNetController searchNetController;
    private TiwenAlreadSelectController tiwenAlreadSelectController;
    private String wentiPkid;
    /**
     * True while a search or load-more request is pending. The search callback ignores new input
     * while it is set.
     */
    private boolean bSearch;
    public static TiwenSearchFragment newInstance() {
        return new TiwenSearchFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchAdapt = new TiwenSearchAdapt(getContext());
        searchAdapt.setCallback(searchAdaptCallback);
        mRecycleView.setAdapter(searchAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // A missing or empty extra becomes "-1". The search controller is built with this value.
        wentiPkid = getActivity().getIntent().getStringExtra("wentiPkid");
        if (wentiPkid == null || wentiPkid.length() == 0) {
            wentiPkid = "-1";
        }

        // A selection carried in by the intent is handed to the adapter before any search runs.
        ArrayList<TiwenSearchUserInfoSt> already = getActivity().getIntent().getParcelableArrayListExtra("already");
        if (already != null) {
            searchAdapt.setAlreadyResult(already);
        }

        // The hotSearch listener appends the response to the adapter without clearing it, so these
        // items sit after any restored selection.
        tiwenAlreadSelectController = new TiwenAlreadSelectController(hotSearch);
        tiwenAlreadSelectController.loadData();
    }

    @Override
    public void onDataRefresh() {
        // Refresh reloads nothing; it only stops the swipe spinner.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public void onDataMore() {
        // The search controller exists only after the first search. Before that there is nothing
        // to page, so the more-progress indicator is hidden at once.
        if (searchNetController != null) {
            ProgressDialogHelper.showProgress(getContext());
            searchNetController.loadMore();
            // Setting the flag here makes the search callback drop any keyword that arrives while
            // the next page loads.
            bSearch = true;
        }
        else {
            mRecycleView.hideMoreProgress();
        }
    }

    private UiDisplayListener<TiwenClassmateModel> hotSearch = new UiDisplayListener<TiwenClassmateModel>() {
        @Override
        public void onSuccessDisplay(TiwenClassmateModel data) {
            if (data.data != null) {
                searchAdapt.addItems(data.data);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };

    private TiwenSearchAdapt.Callback searchAdaptCallback = new TiwenSearchAdapt.Callback() {
        @Override
        public void search(String keyword, String area) {
            if (searchNetController == null) {
                // Built once, with the wentiPkid value in effect at the first search, and reused
                // for every later search and page.
                searchNetController = new TiwenSearchNetController(wentiPkid, searchResultPageModelUiDisplayListener);
            }
            // While a request is pending, the keyword is dropped rather than queued. The user has
            // to search again after the result arrives.
            if (!bSearch) {
                bSearch = true;
                ProgressDialogHelper.showProgress(getContext());
                searchNetController.search(keyword, area);
            }
        }
    };

    public UiDisplayListener<TiwenSearchResultPageModel> searchResultPageModelUiDisplayListener = new UiDisplayListener<TiwenSearchResultPageModel>() {
        @Override
        public void onSuccessDisplay(TiwenSearchResultPageModel data) {
            // A new search (isRefresh true) calls clean() on the adapter before adding items. A
            // load-more page is appended to what is already shown.
            if (searchNetController.isRefresh()) {
                searchAdapt.clean();
            }
            if (data.data != null && data.data.list != null) {
                searchAdapt.addItems(data.data.list);
            }
            // Both the success and failure paths hide the progress views and clear bSearch;
            // otherwise every later search would be ignored.
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
            bSearch = false;
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            mRecycleView.hideMoreProgress();
            ProgressDialogHelper.dismissProgress();
            bSearch = false;
        }
    };

    public ArrayList<TiwenSearchUserInfoSt> searchReslut() {
        return searchAdapt.getResult();
    }
}
