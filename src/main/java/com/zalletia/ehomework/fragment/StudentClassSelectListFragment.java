/*
 * Shows the classes of one school as a multi-select list and builds the chosen classes into the
 * profile setting passed in through the arguments. The list loads from the server when the
 * activity is created and on each pull-to-refresh. Loaded classes that the passed-in setting
 * already holds come up preselected. The confirm menu item collects the selection: for a teacher
 * login the updated setting is posted on the EventBus, and otherwise it is validated and sent to
 * the server. A successful student save stores the setting in shared preferences and opens
 * HomeActivity, with the class load reported to this fragment and the update reported to
 * updateStudentSettingUiListener.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.MultipleStudentClassAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.StudentClassInfoModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.StudentClassController;
import com.zalletia.ehomework.network.controller.account.UpdateUserInfoController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.ui.HomeActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * 功能：学生班级选择列表
 */
public class StudentClassSelectListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<StudentClassInfoModel> {

    /**
     * School whose classes are requested; it stays null when no setting was passed in and is then
     * sent as is.
     */
    private String mSchoolId;
    /**
     * Created on the first refresh and reused for each later one, with this fragment as its
     * listener.
     */
    private StudentClassController mStudentClassController;
    /**
     * Holds the loaded classes and the multi-select positions that onSave reads.
     */
    private MultipleStudentClassAdapter mMultipleStudentClassAdapter;
    /**
     * Setting being edited; onSave creates it if none came in the arguments, and both save paths
     * hand on this same object.
     */
    private ProfileSettingParam mProfileSettingParam;

    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Created on the first student save and reports to updateStudentSettingUiListener.
     */
    private UpdateUserInfoController mUpdateUserInfoController;
    /**
     * True while an update request is in flight; onSaveSetting ignores further saves until a
     * callback resets it, so a second tap on confirm sends no duplicate request.
     */
    private boolean isLoading;

    /**
     * Stores the setting under the key "data", which onCreate reads back, so it stays in the
     * fragment arguments when the fragment is recreated.
     */
    public static StudentClassSelectListFragment newInstance(ProfileSettingParam profileSettingParam) {
        StudentClassSelectListFragment fragment = new StudentClassSelectListFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", profileSettingParam);
        fragment.setArguments(args);
        return fragment;
    }

    public StudentClassSelectListFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProfileSettingParam = getArguments().getParcelable("data");
            if (mProfileSettingParam != null)
                mSchoolId = mProfileSettingParam.schoolId;
        }
        // Needed for onCreateOptionsMenu to run, which is where the confirm item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * 初始化Ui相关信息
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh calls onRefresh on this fragment.
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The adapter is only created here; it is attached to the list on the first load result,
        // in onSuccessDisplay or onFailDisplay.
        mMultipleStudentClassAdapter = new MultipleStudentClassAdapter(getActivity());
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (mStudentClassController == null) {
            mStudentClassController = new StudentClassController(this);
        }
        mStudentClassController.getStudentClass(mSchoolId);
    }

    /**
     * Receives the result of the student's profile update; every outcome first clears isLoading
     * and dismisses the progress dialog, so a later save can run.
     */
    private UiDisplayListener<BaseModel> updateStudentSettingUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                // Only status "0000" counts as success. Any other status closes the progress
                // dialog and shows the server error message.
                if ("0000".equalsIgnoreCase(data.status)) {
                    // On success, the selected classes and the whole setting are stored as JSON
                    // and isNeedSetting is set to false. HomeActivity is then started with
                    // CLEAR_TOP, and this activity finishes with RESULT_OK.
                    mSharedPreferencesHelper.putString("classes", new Gson().toJson(mProfileSettingParam.classes));
                    mSharedPreferencesHelper.putString("settingInfo", mProfileSettingParam.toJson());
                    mSharedPreferencesHelper.putBoolean("isNeedSetting", false);
                    getActivity().setResult(Activity.RESULT_OK);
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    ToastHelper.showAlert(getActivity(), R.string.toast_setting_success);
                } else {
                    ToastHelper.showAlert(getActivity(), R.string.server_error);
                }
            } else {
                // A null response gets the same server error message as a failed status.
                ToastHelper.showAlert(getActivity(), R.string.server_error);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getActivity(), R.string.server_error);
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The confirm item is consumed here; any other item goes to the default handling.
        boolean result = false;
        if (item.getItemId() == R.id.action_confirm) {
            onSave();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 保存数据
     */
    private void onSave() {
        // When no class is selected, only a prompt is shown and the setting is left unchanged.
        if (mMultipleStudentClassAdapter.isSelectedData()) {
            if (mProfileSettingParam == null) mProfileSettingParam = new ProfileSettingParam();
            ArrayList<StudentClassInfo> classes = new ArrayList<>();
            // Collects the selected classes in the order of getMultiSelectPositions, each position
            // being an index into the adapter's items. With items [A, B, C] and positions [2, 0],
            // classes becomes [C, A].
            for (int i = 0; i < mMultipleStudentClassAdapter.getMultiSelectPositions().size(); i++) {
                StudentClassInfo classInfo = mMultipleStudentClassAdapter.getItemData(mMultipleStudentClassAdapter.getMultiSelectPositions().get(i));
                classes.add(classInfo);
            }
            // The id and name strings are built by Utils from the same list, and the list itself
            // is kept for preselection and storage.
            mProfileSettingParam.classId = Utils.studentClassIdArrayToStr(classes);
            mProfileSettingParam.className = Utils.studentClassNameArrayToStr(classes);
            mProfileSettingParam.classes = classes;
            // A teacher login does not save here: the filled setting is posted on the default
            // EventBus. A student login goes on to validation and the server update.
            if (Utils.isTeacherLogin()) {
                EventBus.getDefault().post(mProfileSettingParam);
            } else {
                onSaveSetting();
            }
        } else {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_class_empty));
        }

    }

    /**
     * Called only from onSave after mProfileSettingParam has been made non-null, which
     * checkSelectData relies on.
     */
    private void onSaveSetting() {
        if (checkSelectData() && !isLoading) {
            if (mUpdateUserInfoController == null) {
                mUpdateUserInfoController = new UpdateUserInfoController(updateStudentSettingUiListener);
            }
            // The flag is set and the dialog shown before the request, so either callback can undo
            // both.
            isLoading = true;
            ProgressDialogHelper.showProgress(getActivity());
            mUpdateUserInfoController.updateUserInfo(mProfileSettingParam.classId, mProfileSettingParam.manageId);
        }
    }

    /**
     * 数据验证
     */
    private boolean checkSelectData() {
        // Checks district, school type, school and class in that order and shows the message for
        // the first empty one only; it returns true only when all four are filled.
        boolean result = false;
        if (StringHelper.isEmpty(mProfileSettingParam.districtName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_distance_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.schoolTypeName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_type_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.schoolName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.className)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_class_empty));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Only controllers that were created get their listener cleared. The dialog is dismissed
        // in case an update is still pending.
        super.onDestroy();
        if (mStudentClassController != null)
            mStudentClassController.setUiDisplayListener(null);
        if (mUpdateUserInfoController != null)
            mUpdateUserInfoController.setUiDisplayListener(null);
        ProgressDialogHelper.dismissProgress();
    }

    @Override
    public void onSuccessDisplay(StudentClassInfoModel data) {
        // The refresh indicator stops for every outcome, and the adapter is attached on the first
        // result.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null)
            mRecycleView.setAdapter(mMultipleStudentClassAdapter);
        if (data != null) {
            // A response with any other status leaves the list as it was; only a null response
            // shows an error.
            if ("0000".equals(data.status)) {
                // The list is emptied on every successful load, so a null or empty class list
                // clears it.
                mMultipleStudentClassAdapter.clearItems();
                if (data.data != null && data.data.size() > 0) {
                    mMultipleStudentClassAdapter.addItems(data.data);
                    // Reselects the classes the setting already holds, mapped to their positions
                    // in the newly loaded list.
                    if (mProfileSettingParam != null)
                        mMultipleStudentClassAdapter.addSelectPositions(findStudentClassIndexes(data.data, mProfileSettingParam.classes));
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // Same attach-once step as on success, so the list is attached even when the first load
        // fails.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null)
            mRecycleView.setAdapter(mMultipleStudentClassAdapter);
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    /**
     * 获取学生班级index
     */
    private ArrayList<Integer> findStudentClassIndexes(ArrayList<StudentClassInfo> classes, ArrayList<StudentClassInfo> selectClasses) {
        // Matches by StudentClassInfo.equals through contains and indexOf, so a class missing from
        // the loaded list is skipped and each match gives its first index. With classes [A, B, C]
        // and selectClasses [C, X, A], the result is [2, 0]. Null or empty input gives an empty
        // list.
        ArrayList<Integer> selects = new ArrayList<>();
        if (classes != null && classes.size() > 0 && selectClasses != null && selectClasses.size() > 0) {
            for (int i = 0; i < selectClasses.size(); i++) {
                if (classes.contains(selectClasses.get(i)))
                    selects.add(classes.indexOf(selectClasses.get(i)));
            }
        }
        return selects;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here and onPageEnd in onPause are paired under the same
        // TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
