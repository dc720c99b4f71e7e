/*
 * Loads per-option data for the homework, class and puzzle ids found in the activity's intent, and
 * shows it in an expandable list with an empty-state view. onViewCreated creates the adapter,
 * attaches it, and calls freshData. freshData sends the API request and shows a progress dialog.
 * The callback replaces the adapter's data and switches the empty view.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentChoiceOptListAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.ChoiseOptPersonCountModel;
import com.zalletia.ehomework.utils.ProgressDialogHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentChoiceOptFragment extends BaseFragment {

    @Bind(R.id.el_content)
    ExpandableListView elContent;
    @Bind(R.id.layout_empty)
    LinearLayout llEmpty;
    protected StudentChoiceOptListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_student_choice_opt;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new StudentChoiceOptListAdapter(getContext());
        elContent.setAdapter(adapter);
        // The adapter is given the list view as well as being set on it.
        adapter.setListView(elContent);
        freshData();
    }

    protected void freshData() {
        // Missing extras come back as null and are sent to getSelectionDetail as null.
        String hwId = getActivity().getIntent().getStringExtra("workId");
        String clsId = getActivity().getIntent().getStringExtra("classId");
        String orderId = getActivity().getIntent().getStringExtra("puzzleId");
        // The dialog shown here is dismissed in both the success and the failure callback.
        ProgressDialogHelper.showProgress(getContext());
        AppApplication.getAppApiService().getSelectionDetail(hwId, clsId, orderId, new Callback<ChoiseOptPersonCountModel>() {
            @Override
            public void success(ChoiseOptPersonCountModel choiseOptPersonCountModel, Response response) {
                // Clearing first makes a repeated freshData replace the list instead of adding to
                // it.
                adapter.clearData();
                adapter.appendData(choiseOptPersonCountModel.data);
                // The empty view is shown only when the response has zero entries.
                switchView(choiseOptPersonCountModel.data.size() == 0);
                ProgressDialogHelper.dismissProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the earlier data stays, and the empty view is shown only if the
                // adapter has nothing left from a previous load.
                switchView(adapter.isEmpty());
                ProgressDialogHelper.dismissProgress();
            }
        });
    }

    /**
     * true makes the empty layout visible, and false removes it from the layout with GONE.
     */
    protected void switchView(Boolean showEmpty) {
        llEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }
}
