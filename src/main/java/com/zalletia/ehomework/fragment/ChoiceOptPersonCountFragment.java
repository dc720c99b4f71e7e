/*
 * Shows, as a vertical divided list, how everyone answered one choice question. newInstance stores
 * pkId and clsId in the arguments. onCreateView attaches the adapter and a divider and calls
 * loadChoiceData, which copies both IDs onto the adapter and fetches the rows with
 * getSelectionDetail. A successful response with non-null data replaces the adapter's rows, and a
 * failed call leaves them as they were. Pull-to-refresh and load-more only stop their indicators,
 * so data is fetched again only when the view is created.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.adapter.ChoiceOptPersonCountAdapt;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.ChoicePersonCountModel;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

//选择题所有人选择情况
public class ChoiceOptPersonCountFragment extends BaseRecycleRefreshFragment {
    /**
     * Created once per fragment instance and kept across view recreation; each new view is given it.
     */
    private ChoiceOptPersonCountAdapt _adapter;

    /**
     * The IDs live in the argument Bundle rather than in fields, so loadChoiceData can read them
     * again after the system recreates the fragment.
     */
    public static ChoiceOptPersonCountFragment newInstance(String pkId, String clsId) {
        Bundle args = new Bundle();
        args.putString("pkId", pkId);
        args.putString("clsId", clsId);

        ChoiceOptPersonCountFragment fragment = new ChoiceOptPersonCountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onCreateView can run again when the view is rebuilt. The guard keeps one adapter, which
        // the new view gets with its own divider, and the reload replaces the rows.
        if (_adapter == null) {
            _adapter = new ChoiceOptPersonCountAdapt(getActivity());
        }
        mRecycleView.setAdapter(_adapter);
        // The divider's vertical orientation matches the LinearLayoutManager that onViewCreated
        // installs.
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        loadChoiceData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so the adapter is already attached and the
        // request already started by the time load-more is turned off and the layout manager is
        // set.
        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDataRefresh() {
        // A pull does not fetch anything; it only stops the refresh spinner and the more-progress
        // indicator, so the rows shown do not change.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    protected void loadChoiceData() {
        final String pkId = getArguments().getString("pkId");
        final String clsId = getArguments().getString("clsId");

        // The adapter gets the IDs before the request is sent, so they are set even when the
        // request fails.
        _adapter.hwId = pkId;
        _adapter.clsId = clsId;
        AppApplication.getAppApiService()
                .getSelectionDetail(pkId, clsId, new Callback<ChoicePersonCountModel>() {
                    @Override
                    public void success(ChoicePersonCountModel choicePersonCountModel, Response response) {
                        // Rows are replaced only when both the model and its data are non-null.
                        // Clearing before adding keeps a reload, for example after the view is
                        // rebuilt, from duplicating rows.
                        if (choicePersonCountModel != null && choicePersonCountModel.data != null) {
                            _adapter.clearItems();
                            _adapter.addItems(choicePersonCountModel.data);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }
}
