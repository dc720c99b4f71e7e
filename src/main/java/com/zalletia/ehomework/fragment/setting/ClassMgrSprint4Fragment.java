/*
 * Lists the user's classes from a JSON copy kept in shared preferences and lets the user open, add
 * or leave them. refreshClass rebuilds the adapter from the stored "classes" string, both when the
 * list is set up and after any activity result, such as a return from the add-class screen.
 * Tapping a row opens the student list for that class. Context item 0 asks the server to leave the
 * class, then rewrites the stored JSON and the "isNeedSetting" flag from what the adapter holds.
 * The options menu leads to adding a class or completing personal info.
 */
package com.zalletia.ehomework.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.setting.ClassMgrSprint4Adapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.ui.setting.CompletePersonInfoActivity;
import com.zalletia.ehomework.ui.setting.JoinClassSprint4Activity;
import com.zalletia.ehomework.ui.teacher.ManageStudentListActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClassMgrSprint4Fragment extends BaseRecycleRefreshFragment {
    /**
     * Holds the classes on screen; deleteItem writes the stored copy back from this adapter's
     * list.
     */
    private ClassMgrSprint4Adapter mAdapter;

    public static ClassMgrSprint4Fragment newInstance() {
        return new ClassMgrSprint4Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, so the add and continue items
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected void setUpRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Loading more is turned off; the whole list comes from local storage at once.
        mRecycleView.setLoadingMore(false);
        mAdapter = new ClassMgrSprint4Adapter(getActivity());
        mAdapter.setOnItemClick(new ClassMgrSprint4Adapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // A null row is ignored; otherwise the row's pkid is passed as the "pkid" extra to
                // the student list screen.
                StudentClassInfo info = mAdapter.getItemData(pos);
                if (info != null) {
                    Intent intent = new Intent(getActivity(), ManageStudentListActivity.class);
                    intent.putExtra("pkid",info.pkid);
                    startActivity(intent);
                }
            }
        });

        // Fills the adapter before it is attached. refreshClass clears the adapter first, so later
        // calls never duplicate rows.
        refreshClass();

        mRecycleView.setAdapter(mAdapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from storage for every request code and result code, a cancelled return
        // included.
        refreshClass();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_class_mgr, menu);
    }

    /**
     * 上下文菜单项 0 为删除班级
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // After id 0 is handled, control still falls through to the superclass, and its result is
        // returned.
        switch (item.getItemId()) {
            case 0:
                deleteItem();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The two own menu items report the event as handled; any other item goes to the
        // superclass.
        if (item.getItemId() == R.id.menu_add) {
            gotoAddClass();
            result = true;
        } else if (item.getItemId() == R.id.menu_continue) {
            gotoContinue();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * 去添加班级
     */
    protected void gotoAddClass() {
        // Request code 0 is never checked, because onActivityResult reloads the list after any
        // result.
        startActivityForResult(new Intent(getActivity(), JoinClassSprint4Activity.class), 0);
    }

    /**
     * 去完成资料
     */
    protected void gotoContinue() {
        startActivity(new Intent(getActivity(), CompletePersonInfoActivity.class));
    }

    /**
     * 删除班级
     */
    protected void deleteItem() {
        // The index comes from the adapter's deletePosition and is captured for the callback,
        // which removes the row at that same index once the server accepts.
        final int index = mAdapter.deletePosition();
        StudentClassInfo clsInfo = mAdapter.getItemData(index);
        // No request is sent when getItemData returns null for that index.
        if (clsInfo != null) {
            // The dialog is dismissed in both the success callback and the failure callback.
            ProgressDialogHelper.showProgress(getContext());
            AppApplication.getAppApiService().outClass(String.valueOf(clsInfo.pkid), new Callback<BaseModel>() {
                @Override
                public void success(BaseModel classModel, Response response) {
                    ProgressDialogHelper.dismissProgress();
                    // Only a successful reply removes the row. A failed reply with a body shows
                    // its desc text, and a null body does neither.
                    if (classModel != null && classModel.isSuccess()) {
                        mAdapter.removeItem(index);
                    } else if (classModel != null) {
                        ToastHelper.showAlert(getContext(), classModel.desc);
                    }

                    // The stored copy is rewritten after every reply, even one that removed
                    // nothing. An empty list stores an empty string and sets isNeedSetting to
                    // true.
                    List<StudentClassInfo> classInfos = mAdapter.getDataList();
                    if (classInfos != null && classInfos.size() > 0) {
                        mSharedPreferencesHelper.putString("classes", new Gson().toJson(classInfos));
                    } else {
                        mSharedPreferencesHelper.putString("classes", "");
                    }
                    mSharedPreferencesHelper.putBoolean("isNeedSetting", classInfos == null || classInfos.size() <= 0);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure leaves both the list and the stored copy unchanged and
                    // shows the error message.
                    ProgressDialogHelper.dismissProgress();
                    ToastHelper.showAlert(getContext(), error.getMessage());
                }
            });
        }
    }

    /**
     * 刷新班级数据
     */
    protected void refreshClass() {
        // Clearing first makes each call a full reload from storage rather than an append.
        mAdapter.clearItems();
        String classes = mSharedPreferencesHelper.getString("classes");
        if (StringHelper.notEmpty(classes)) {
            // The TypeToken carries the ArrayList<StudentClassInfo> type, so Gson builds
            // StudentClassInfo objects and not generic maps.
            ArrayList<StudentClassInfo> cls = new Gson().fromJson(classes, new TypeToken<ArrayList<StudentClassInfo>>() {
            }.getType());
            mAdapter.addItems(cls);
        } else {
            // tvListEmpty may be null, so the hint text is set only when that view exists.
            if (tvListEmpty != null) {
                tvListEmpty.setText("添加班级后才能使用");
            }
        }
    }
}
