/*
 * Lists the students who picked a given option on one choice question of a homework in a class.
 * newInstance stores pkId, clsId, puzzleOrder and opt as fragment arguments. Each time the view is
 * created, the single adapter is reattached and loadData fetches the list through
 * getOneSelectionDetail, replacing the adapter's rows on success. Pull-to-refresh and load-more
 * only stop their spinners and fetch nothing.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.adapter.ChoiceOptPersonListAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.ChoiceOptStudentInfoModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChoiseQuestionOptPersonListFragment extends BaseRecycleRefreshFragment {

    private ChoiceOptPersonListAdapter _adapter;

    /**
     * pkId is later sent as the homework id. Any of the four values may be null and is passed on
     * unchanged.
     */
    public static ChoiseQuestionOptPersonListFragment newInstance(String pkId, String clsId, String puzzleOrder, String opt){
        Bundle bundle = new Bundle();
        bundle.putString("pkId",pkId);
        bundle.putString("clsId",clsId);
        bundle.putString("puzzleOrder" , puzzleOrder);
        bundle.putString("opt",opt);
        ChoiseQuestionOptPersonListFragment fragment = new ChoiseQuestionOptPersonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created once per fragment instance and set on the view each time it is
        // created. loadData still runs on every view creation and replaces the rows.
        if (_adapter == null) {
            _adapter = new ChoiceOptPersonListAdapter(getActivity());
        }
        mRecycleView.setAdapter(_adapter);
        loadData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more is switched off; loadData gets the whole list in one call with no paging
        // values.
        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDataRefresh() {
        // Refreshing does not reload; it just stops the spinners, so the rows change only when the
        // view is created again.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {
        // Same as refresh: the spinners stop and no further page is requested.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    protected void loadData() {

        Bundle bundle = getArguments();
        // Without arguments no request is made and the adapter keeps whatever rows it already has.
        if (bundle != null) {
            String hwId = bundle.getString("pkId");
            String clsId = bundle.getString("clsId");
            String puzzleOrder = bundle.getString("puzzleOrder");
            String opt = bundle.getString("opt");
            AppApplication.getAppApiService().getOneSelectionDetail(hwId, clsId, puzzleOrder, opt, new Callback<ChoiceOptStudentInfoModel>() {
                @Override
                public void success(ChoiceOptStudentInfoModel choiceOptStudentInfoModel, Response response) {
                    // A null body or null data leaves the current rows in place; otherwise they
                    // are cleared first so a reload replaces rather than appends.
                    if (choiceOptStudentInfoModel != null && choiceOptStudentInfoModel.data != null) {
                        _adapter.clearItems();
                        _adapter.addItems(choiceOptStudentInfoModel.data);
                    }
                }

                // Errors are ignored, so earlier rows stay shown and no message appears.
                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }
}
