/*
 * Lists the students who picked one option of a choice question. newInstance stores pkId, clsId,
 * order and opt as string arguments. onCreateView attaches one reusable adapter and calls
 * loadData, which sends all four values to getOneSelectionDetail and replaces the rows when both
 * the response and its data are non-null. A failed call leaves the list as it was. Pull-to-refresh
 * and load-more only stop their indicators, so data is fetched only when the view is created.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.adapter.ChoiceOptStudentAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.model.ChoiceOptStudentInfoModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

//选择某个选项的所有学生
public class ChoiceOptStudentFragment extends BaseRecycleRefreshFragment {
    private ChoiceOptStudentAdapter _adapter;

    /**
     * All four values are kept as strings in the arguments, so order and opt reach the request
     * exactly as the caller passed them, and they survive the fragment being recreated.
     */
    public static ChoiceOptStudentFragment newInstance(String pkId, String clsId, String order, String opt) {
        Bundle args = new Bundle();
        args.putString("pkId", pkId);
        args.putString("clsId", clsId);
        args.putString("order", order);
        args.putString("opt", opt);

        ChoiceOptStudentFragment fragment = new ChoiceOptStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created once. A rebuilt view is given the same adapter instead of a new
        // one, and the reload replaces its rows.
        if (_adapter == null) {
            _adapter = new ChoiceOptStudentAdapter(getActivity());
        }
        // The adapter is attached here, before onViewCreated installs the layout manager, and no
        // divider is added to this list.
        mRecycleView.setAdapter(_adapter);
        loadData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more is switched off and a vertical LinearLayoutManager is set; this runs after
        // onCreateView has already started the request.
        mRecycleView.setLoadingMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDataRefresh() {
        // Pulling to refresh does not reload the data; it only stops the spinner and the
        // more-progress indicator.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    /**
     * Reads the arguments on each call, which needs the Bundle that newInstance sets; a fragment
     * made without it has no arguments to read.
     */
    protected void loadData() {
        final String pkId = getArguments().getString("pkId");
        final String clsId = getArguments().getString("clsId");
        final String order = getArguments().getString("order");
        final String opt = getArguments().getString("opt");

        AppApplication.getAppApiService()
                .getOneSelectionDetail(pkId, clsId, order, opt, new Callback<ChoiceOptStudentInfoModel>() {
                    @Override
                    public void success(ChoiceOptStudentInfoModel choiceOptStudentInfoModel, Response response) {
                        // Clearing before adding means that a reload after the view is rebuilt
                        // replaces the students rather than appending them a second time.
                        if (choiceOptStudentInfoModel != null && choiceOptStudentInfoModel.data != null) {
                            _adapter.clearItems();
                            _adapter.addItems(choiceOptStudentInfoModel.data);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }
}
