/*
 * Lists the student's per-question choice results for one homework. The adapter is created once
 * with hwId and clsId from the arguments, and it is kept across view recreation. Every
 * onCreateView attaches the adapter and calls getMyWrongList with hwId. A non-null response
 * replaces the rows, and failures are ignored.
 */
package com.zalletia.ehomework.fragment.student;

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
 * 选择题批改结果展示Fragment
 */
public class StudentChoiceQuestionStaticsFragment extends BaseRecycleRefreshFragment {

    /**
     * This field lives on the fragment, so it survives view destruction, and the null check below
     * creates it only once.
     */
    private ChoiceQuestionRightRateAdapter _adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (_adapter == null) {
            _adapter = new ChoiceQuestionRightRateAdapter(getActivity());

            // The arguments must be set before the view is created; clsId may be absent, and then
            // it is null.
            _adapter.hwId = getArguments().getString("hwId");

            _adapter.clsId = getArguments().getString("clsId");

        }
        mRecycleView.setAdapter(_adapter);

        // Runs each time the view is created, not only the first time, and replaces the rows.
        loadChoiceData();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onDataRefresh() {

        // The page has no paging, so refresh and load-more only stop their indicators without
        // reloading.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {

        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    protected void loadChoiceData() {

        String pkId = getArguments().getString("hwId");

        AppApplication.getAppApiService().getMyWrongList(pkId, new Callback<ChoiceQuestionRightStaticsModel>() {
            @Override
            public void success(ChoiceQuestionRightStaticsModel choiceQuestionRightStaticsModel, Response response) {
                if (choiceQuestionRightStaticsModel != null && choiceQuestionRightStaticsModel.data != null) {
                    // Clearing first keeps repeated loads, one per view creation, from duplicating
                    // rows.
                    _adapter.clearItems();
                    _adapter.addItems(choiceQuestionRightStaticsModel.data);
                }
            }

            // On failure the rows already shown stay unchanged, and no message is shown.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


}
