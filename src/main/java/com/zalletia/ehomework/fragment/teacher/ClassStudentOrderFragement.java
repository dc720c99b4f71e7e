/*
 * Shows the per-student list returned by getPersonalRightCount for one homework and class.
 * newInstance puts pkId and clsId into the fragment's arguments. Each time the view is created,
 * the single adapter is reattached and loadChoiceData reloads the rows. Refresh and load-more
 * gestures only stop their spinners.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.adapter.ChoiceQuestionStudentOrderAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.ChoiceQuestionOrderModel;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClassStudentOrderFragement extends BaseRecycleRefreshFragment {

    private ChoiceQuestionStudentOrderAdapter _adapter;

    /**
     * Both ids must be non-null for loadChoiceData to send any request.
     */
    public static ClassStudentOrderFragement newInstance(String pkId, String clsId){
        Bundle bundle = new Bundle();
        bundle.putString("pkId",pkId);
        bundle.putString("clsId" , clsId);
        ClassStudentOrderFragement fragment = new ClassStudentOrderFragement();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (_adapter == null) {
            _adapter = new ChoiceQuestionStudentOrderAdapter(getActivity());
        }
        mRecycleView.setAdapter(_adapter);
        // 添加分割线
        mRecycleView.getRecyclerView().addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        loadChoiceData();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDataRefresh() {
        // Refreshing does not reload; it just stops the spinners.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {
        // Same as refresh: the spinners stop and no further page is requested.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }
    protected void loadChoiceData() {

        // getArguments() is used without a check, so the fragment must come from newInstance or
        // otherwise have arguments set.
        String pkId = getArguments().getString("pkId");
        String clsId = getArguments().getString("clsId");
        // If either id is missing, nothing is requested and the current rows stay.
        if(pkId == null || clsId == null){
            return;
        }
        // The homework id is stored on the adapter before the request is sent.
        _adapter.hwId = pkId;
        AppApplication.getAppApiService().getPersonalRightCount(pkId, clsId, new Callback<ChoiceQuestionOrderModel>() {
            @Override
            public void success(ChoiceQuestionOrderModel choiceQuestionRightStaticsModel, Response response) {
                // Rows are cleared on every success, even when the body or its data is null, so
                // such a reply empties the list. ChoiseQuestionOptPersonListFragment keeps its
                // rows in that case.
                _adapter.clearItems();
                if (choiceQuestionRightStaticsModel != null && choiceQuestionRightStaticsModel.data != null) {
                    _adapter.addItems(choiceQuestionRightStaticsModel.data);
                }
            }

            // Errors are ignored; the existing rows remain and no message is shown.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
