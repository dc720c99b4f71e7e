/*
 * Shows a teacher a six-column grid of students for the current class; tapping a student opens
 * that student's home screen with their pkid. The classes come from JSON stored in shared
 * preferences under "classes" and are sorted by pkid; the first one becomes the current class and
 * sets the title. Each class becomes an overflow menu item whose id is its pkid, and choosing one
 * switches classId and reloads the grid. Two buttons open the batch and statistics screens with
 * the current classId.
 */
package com.zalletia.ehomework.fragment.jingpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiTeacherHomeAdapter;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStdItemInfo;
import com.zalletia.ehomework.model.jingpi.JingpiStudentInfoModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetStudentController;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiBatchActivity;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiStatisticsActivity;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiStdHomeActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.StudentDeskNoItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.RetrofitError;

/*
 * 精批老师端首页
 */
public class EtaJingpiTeacherFragment extends BaseRecycleRefreshFragment {

    /**
     * Filled once in setUpRecycleView; onCreateOptionsMenu builds its items from this list.
     */
    private ArrayList<StudentClassInfo> classes = new ArrayList<>();
    /**
     * Current class id as a string; it stays null when no classes are stored.
     */
    private String classId;

    private JingpiGetStudentController controller;
    private EtaJingpiTeacherHomeAdapter adapter;

    public static EtaJingpiTeacherFragment newInstance() {
        return new EtaJingpiTeacherFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looks up the recycler and empty-list views only if mRecycleView is still unset, before
        // the base class continues.
        if (this.mRecycleView == null) {
            this.mRecycleView = (SuperRecyclerView) view.findViewById(R.id.recycle_view);
            tvListEmpty = (TextView) view.findViewById(R.id.tv_list_empty);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setUpRecycleView() {
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        adapter = new EtaJingpiTeacherHomeAdapter(getContext());
        adapter.setOnClickCallback(callback);
        mRecycleView.setAdapter(adapter);
        mRecycleView.getRecyclerView().addItemDecoration(new StudentDeskNoItemDecoration(getContext()));
        controller = new JingpiGetStudentController(listener);
        // The stored value is a JSON array of StudentClassInfo.
        String json = mSharedPreferencesHelper.getString("classes");
        if (StringHelper.notEmpty(json)){
            ArrayList<StudentClassInfo> clasess = new Gson().fromJson(json, new TypeToken<ArrayList<StudentClassInfo>>(){}.getType());
            // Ascending pkid order, so the lowest pkid becomes the starting class: pkids 12, 5, 9
            // sort to 5, 9, 12 and classId becomes "5".
            Collections.sort(clasess, new Comparator<StudentClassInfo>() {
                @Override
                public int compare(StudentClassInfo lhs, StudentClassInfo rhs) {
                    return (int) (lhs.pkid - rhs.pkid);
                }
            });
            classes.addAll(clasess);
            classId = String.valueOf(clasess.get(0).pkid);
            getActivity().setTitle(String.format("精批 %s", clasess.get(0).className));
        }
        // Without this, onCreateOptionsMenu would not be called and no class menu would appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jingpi_fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The order value starts at 1 and rises with each class, so the menu follows the sorted
        // list; each item id is the pkid cast to int, which onOptionsItemSelected matches later.
        int i = 1;
        for (StudentClassInfo cls: classes) {
            MenuItem item = menu.add(0, (int) cls.pkid, i, cls.className);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            i++;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finds the class whose pkid equals the item id; an unmatched id goes to the base class.
        for (StudentClassInfo cls: classes) {
            if (cls.pkid == item.getItemId()){
                getActivity().setTitle(String.format("精批 %s", cls.className));
                classId = String.valueOf(cls.pkid);
                controller.loadDataWithClassId(classId);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current class on every resume.
        controller.loadDataWithClassId(classId);
    }


    /**
     * A non-null response replaces the grid; a null one shows a toast and keeps the old grid.
     */
    private final UiDisplayListener<JingpiStudentInfoModel> listener = new UiDisplayListener<JingpiStudentInfoModel>() {
        @Override
        public void onSuccessDisplay(JingpiStudentInfoModel data) {
            if (data != null && data.data != null){
                adapter.replaceData(data.data);
            } else{
                ToastHelper.showAlert(getContext(), "后台返回的数据为空");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请检查网络或稍后重试");
        }
    };


    private final EtaJingpiTeacherHomeAdapter.onClickCallback callback = new EtaJingpiTeacherHomeAdapter.onClickCallback() {
        @Override
        public void click(EtaJingpiStdItemInfo stdItemInfo) {
            Intent intent = new Intent(getContext(), EtaJingpiStdHomeActivity.class);
            // The student pkid is sent as a string under "pkid".
            intent.putExtra("pkid", String.valueOf(stdItemInfo.pkid));
            startActivity(intent);
        }
    };

    @OnClick(R.id.tv_piyue)
    void clickPilinag(){
        Intent intent = new Intent(getContext(), EtaJingpiBatchActivity.class);
        // Passes the current classId, which may be null when no classes were stored.
        intent.putExtra("classPkid", classId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_statistics)
    void clickStatistics(){
        Intent intent = new Intent(getContext(), EtaJingpiStatisticsActivity.class);
        intent.putExtra("classPkid", classId);
        startActivity(intent);
    }

}
