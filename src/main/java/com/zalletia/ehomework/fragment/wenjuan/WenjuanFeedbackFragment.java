/*
 * Loads the questions of one questionnaire for the user to answer, then submits the answers. The
 * id comes from the "pkid" extra in setUpRecycleView and drives both the load and the submit. A
 * single menu item with id 0 calls saveSubmit. That method collects each question's feedback from
 * the adapter, builds a JSON array with the app's Gson and sends it through a submit controller
 * created on first use. On success it moves to WenjuanAnserActivity for the same questionnaire and
 * finishes the current activity; on failure it shows a toast and keeps the form.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.adapter.wenjuan.WenjuanFeedbackContentAdapt;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.wenjuan.WenjuanFeedbackModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanGetQuestionController;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanSubmitFeedbackController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanAnserActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

public class WenjuanFeedbackFragment extends BaseRecycleRefreshFragment {

    public static WenjuanFeedbackFragment newInstance() {
        return new WenjuanFeedbackFragment();
    }

    private WenjuanFeedbackContentAdapt wenjuanFeedbackContentAdapt;
    private WenjuanGetQuestionController wenjuanGetQuestionController;
    private WenjuanSubmitFeedbackController wenjuanSubmitFeedbackConroller;
    private String qPkid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes the other menu items so that only the submit action shows.
        menu.clear();
        String menuTitle = "完成";
        // Group 0, id 0, order 0. onOptionsItemSelected matches on id 0.
        menu.add(0, 0, 0, menuTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Any other item id goes to the superclass and returns its result.
        if (item.getItemId() == 0) {
            saveSubmit();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);

        }
        return result;
    }

    public void saveSubmit() {
        List<WenJuanContentItemSt> list = wenjuanFeedbackContentAdapt.getDataList();
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        // Questions with null or empty feedback are skipped. An item with pkid "7" and feedback
        // ["A","C"] becomes a map with pkid "7" and answers "A,C".
        for (WenJuanContentItemSt item : list) {
            ArrayList<String> feedback = item.getFeedback();
            if (feedback != null && feedback.size() != 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("pkid", item.pkid);
                map.put("answers", TextUtils.join(",", feedback));
                result.add(map);
            }
        }

        // If no question has feedback, only a toast appears and no request is sent.
        if (result.size() == 0) {
            ToastHelper.showAlert(getContext(), "没有反馈数据");
        } else {
            if (wenjuanSubmitFeedbackConroller == null) {
                // Created on the first submit with the qPkid read in setUpRecycleView, then reused
                // for retries.
                wenjuanSubmitFeedbackConroller = new WenjuanSubmitFeedbackController(qPkid, submitResultListener);
            }
            // Gson turns the list of maps into a JSON array of objects with "pkid" and "answers"
            // keys. HashMap does not fix the key order.
            String content = AppApplication.gson().toJson(result);
            ProgressDialogHelper.showProgress(getContext());
            wenjuanSubmitFeedbackConroller.submit(content);
        }
    }

    @Override
    protected void setUpRecycleView() {
        wenjuanFeedbackContentAdapt = new WenjuanFeedbackContentAdapt(getContext());
        mRecycleView.setAdapter(wenjuanFeedbackContentAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Read here, so the load and every later submit use the same id.
        qPkid = getActivity().getIntent().getStringExtra("pkid");

        wenjuanGetQuestionController = new WenjuanGetQuestionController(qPkid, uiDisplayListener);
        // Loaded only once; the refresh and load-more hooks are empty, and the listener appends
        // the response.
        wenjuanGetQuestionController.loadData();
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    private UiDisplayListener<WenjuanFeedbackModel> uiDisplayListener
            = new UiDisplayListener<WenjuanFeedbackModel>() {
        @Override
        public void onSuccessDisplay(WenjuanFeedbackModel data) {
            if (data.data != null) {
                wenjuanFeedbackContentAdapt.addItems(data.data);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(WenjuanFeedbackFragment.this.getContext(), "加载失败，请稍候重试");
        }
    };

    private UiDisplayListener<BaseModel> submitResultListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            // Finishing after starting the answer screen takes the feedback form off the back
            // stack.
            ProgressDialogHelper.dismissProgress();
            Intent intent = new Intent(WenjuanFeedbackFragment.this.getContext(), WenjuanAnserActivity.class);
            intent.putExtra("pkid", qPkid);
            startActivity(intent);
            getActivity().finish();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            // The answers stay in the adapter, so choosing the menu item again resubmits them.
            ToastHelper.showAlert(WenjuanFeedbackFragment.this.getContext(), "反馈失败，请稍候重试");
        }
    };
}
