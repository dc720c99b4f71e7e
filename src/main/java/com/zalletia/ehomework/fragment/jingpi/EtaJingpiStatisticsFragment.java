/*
 * Shows grading statistics for one class on one date. The user can switch class from the overflow
 * menu and change the date through a calendar screen. Setup reads the starting class id from the
 * intent, loads the class list cached as JSON in shared preferences sorted by pkid, and starts on
 * today's date as yyyy-MM-dd. Each change of class or date calls
 * JingpiGetStatisticsController.load with the current classId and date, and its listener replaces
 * the adapter data. The same classes list builds the menu and matches selected items, so menu item
 * ids are class pkids.
 */
package com.zalletia.ehomework.fragment.jingpi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.adapter.jingpi.EtaJingpiStatisticsAdapter;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.model.jingpi.JingpiStatisticsModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetStatisticsController;
import com.zalletia.ehomework.ui.CommonCalendarActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import retrofit.RetrofitError;

public class EtaJingpiStatisticsFragment extends BaseRecycleRefreshFragment implements EtaJingpiStatisticsAdapter.Callback {
    /**
     * Request code for CommonCalendarActivity, and the only result that onActivityResult handles.
     */
    private static final int request_date = 0X01;
    private ArrayList<StudentClassInfo> classes = new ArrayList<StudentClassInfo>();
    private JingpiGetStatisticsController getStatisticsController;
    private EtaJingpiStatisticsAdapter adapter;
    private String classId;
    private String date;


    public static final EtaJingpiStatisticsFragment newInstance() {
        return new EtaJingpiStatisticsFragment();
    }

    @Override
    protected void setUpRecycleView() {
        classId = getActivity().getIntent().getStringExtra("classPkid");
        // The "classes" preference holds a JSON array of StudentClassInfo. When it is empty, the
        // class list and the menu stay empty.
        String classes = mSharedPreferencesHelper.getString("classes");
        if (StringHelper.notEmpty(classes)) {
            ArrayList<StudentClassInfo> clasess = new Gson().fromJson(classes, new TypeToken<ArrayList<StudentClassInfo>>() {
            }.getType());
            Collections.sort(clasess, new Comparator<StudentClassInfo>() {
                @Override
                public int compare(StudentClassInfo lhs, StudentClassInfo rhs) {
                    // Sorts ascending by pkid: for pkids 3 and 5 the difference 3 - 5 = -2 puts 3
                    // first. The difference is cast to int before it is returned.
                    return (int) (lhs.pkid - rhs.pkid);
                }
            });
            // Copied into the field after sorting, so the menu order follows pkid.
            this.classes.addAll(clasess);
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Starts on today's date in the device's default time zone, and the adapter shows the same
        // string.
        date = sDateFormat.format(new Date());
        adapter = new EtaJingpiStatisticsAdapter(getContext());
        adapter.setCallback(this);
        adapter.setDate(date);
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        getStatisticsController = new JingpiGetStatisticsController(dataChangeListener);
        // The first load happens here, because onDataRefresh and onDataMore are empty; after this,
        // only date and class changes reload the data.
        getStatisticsController.load(classId, date);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    private UiDisplayListener<JingpiStatisticsModel> dataChangeListener = new UiDisplayListener<JingpiStatisticsModel>() {
        @Override
        public void onSuccessDisplay(JingpiStatisticsModel data) {
            adapter.replaceData(data.data);
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "网络加载失败，请稍后重试");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_date && resultCode == Activity.RESULT_OK) {
            // The calendar returns the chosen date in the "date" extra. Both the adapter and the
            // reload use it, and classId stays the same.
            date = data.getStringExtra("date");
            adapter.setDate(date);
            getStatisticsController.load(classId, date);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dateChange(String date) {
        Intent intent = new Intent(getActivity(), CommonCalendarActivity.class);
        startActivityForResult(intent, request_date);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int i = 1;
        for (StudentClassInfo cls : classes) {
            // Each class pkid, cast to int, becomes its menu item id, and the order counts up from
            // 1 along the sorted list. For example, classes 3 and 5 give item 3 at order 1 and
            // item 5 at order 2.
            MenuItem item = menu.add(0, (int) cls.pkid, i, cls.className);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            i++;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        for (StudentClassInfo cls : classes) {
            // Maps the selected id back to its class and reloads with the current date. Ids that
            // match no class fall through to the superclass.
            if (cls.pkid == item.getItemId()) {
                classId = String.valueOf(cls.pkid);
                getStatisticsController.load(classId, date);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
