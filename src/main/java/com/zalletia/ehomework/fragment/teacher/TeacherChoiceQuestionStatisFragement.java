/*
 * Shows the per-question correctness rates for the choice questions of one homework in one class,
 * using the "pkId" and "clsId" arguments from newInstance. After the adapter is attached,
 * loadChoiceData requests getSelectionAccuracy through the application's API service and replaces
 * the rows on success. Pull-to-refresh and load-more never fetch again; they only stop their
 * indicators, and load-more is switched off once the view exists.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.adapter.ChoiceQuestionRightRateAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.ChoiceQuestionRightStaticsModel;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 老师选择题正确率列表
 */
public class TeacherChoiceQuestionStatisFragement extends BaseRecycleRefreshFragment {
    private ChoiceQuestionRightRateAdapter _adapter;

    /**
     * loadChoiceData reads both keys from the arguments, so the fragment has to be created through
     * this factory.
     */
    public static TeacherChoiceQuestionStatisFragement newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        args.putString("pkId", param1);
        args.putString("clsId", param2);

        TeacherChoiceQuestionStatisFragement fragment = new TeacherChoiceQuestionStatisFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created once per fragment instance; it and the divider are set on each new
        // view, and loadChoiceData below runs on every view creation and replaces the rows.
        if (_adapter == null) {
            _adapter = new ChoiceQuestionRightRateAdapter(getActivity());
        }
        mRecycleView.setAdapter(_adapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        loadChoiceData();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All rows arrive in one response, so load-more is disabled.
        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDataRefresh() {
        // Only resets the spinner; the data is fetched again only when the view is recreated.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    protected void loadChoiceData() {
        String hwId = getArguments().getString("pkId");
        String clsId = getArguments().getString("clsId");
        // The adapter is given the homework and class IDs along with the rows it will show.
        _adapter.hwId = hwId;
        _adapter.clsId = clsId;
        AppApplication.getAppApiService().getSelectionAccuracy(hwId, clsId, new Callback<ChoiceQuestionRightStaticsModel>() {
            @Override
            public void success(ChoiceQuestionRightStaticsModel choiceQuestionRightStaticsModel, Response response) {
                // Rows are replaced only when both the body and its data list are non-null; on
                // failure nothing happens, with no toast and the old rows kept.
                if (choiceQuestionRightStaticsModel != null && choiceQuestionRightStaticsModel.data != null) {
                    _adapter.clearItems();
                    _adapter.addItems(choiceQuestionRightStaticsModel.data);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

}
