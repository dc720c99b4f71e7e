/*
 * Shows one student's answers to a homework's multiple-choice questions as a list. onCreate reads
 * the homework and student ids from the arguments, and onCreateView sends the request as soon as
 * the base class has built the view. The callback builds the adapter from the response and puts it
 * on the list, so nothing is shown until the request finishes. Pull-to-refresh and load-more only
 * stop their indicators and never request the data again. mRecycleView and tvListEmpty are
 * inherited fields.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ChoiceQuestionAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;
import com.zalletia.ehomework.model.ChoiceStanderAnswerModel;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChoiceQuestionAnswerFragment extends BaseRecycleRefreshFragment {

    /**
     * Read from the "studentId" argument and passed unchanged to the request.
     */
    private String _studentId;
    /**
     * Read from the "hwId" argument and sent as the first request parameter.
     */
    private String _hwPkid;

    /**
     * Replaced by a new adapter on every response, whether it succeeded or failed.
     */
    private ChoiceQuestionAdapter _adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // that holds these keys.
        this._hwPkid = getArguments().getString("hwId");
        this._studentId = getArguments().getString("studentId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The request starts before onViewCreated has set up the list, and its callback arrives
        // later.
        loadChoiceData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more is switched off because the whole answer list arrives in a single response.
        mRecycleView.setLoadingMore(false);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onDataRefresh() {
        // Refresh does not reload; it only stops the spinner so the gesture does not stay active.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onDataMore() {
        // Same as refresh: there is no paging, so only the indicators are hidden.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }
    //******************call http service***************************
    protected void loadChoiceData() {
        AppApplication.getAppApiService().getOnePersonAllSelection(this._hwPkid, this._studentId,
                new Callback<ChoiceStanderAnswerModel>() {

                    @Override
                    public void success(ChoiceStanderAnswerModel choiceStanderAnswerModel, Response response) {
                        ProgressDialogHelper.dismissProgress();
                        // The view may have been destroyed before the response arrived, and then
                        // there is no list to fill.
                        if (mRecycleView == null) return;
                        // The data is shown only if at least one item has a non-empty answer. For
                        // answers null, "" and "B", the loop stops at the third item with true. If
                        // every answer is null or empty, the list is left empty.
                        boolean hasRightAnswer = false;
                        for (ChoiceQuestionSt item : choiceStanderAnswerModel.data) {
                            if (item.answer != null && item.answer.length() > 0) {
                                hasRightAnswer = true;
                                break;
                            }
                        }
                        if (hasRightAnswer) {
                            _adapter = new ChoiceQuestionAdapter(getActivity(), choiceStanderAnswerModel.data);
                        } else {
                            // A null list gives an empty adapter, so the empty view appears with
                            // the text set on the next line.
                            _adapter = new ChoiceQuestionAdapter(getActivity(), null);
                            tvListEmpty.setText("选择题答案未上传");
                        }
                        mRecycleView.setAdapter(_adapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The failure path does not dismiss the progress dialog, unlike success.
                        if (mRecycleView == null) return;
                        // An empty adapter is still attached so the list shows its empty state and
                        // not a blank area.
                        _adapter = new ChoiceQuestionAdapter(getActivity(), null);
                        mRecycleView.setAdapter(_adapter);
                        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
                    }
                }
        );
    }

}
