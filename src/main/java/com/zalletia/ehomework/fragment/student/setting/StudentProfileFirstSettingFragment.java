/*
 * Lets a student pick district, school type, school and class, then saves the class to the server.
 * The screen holds one ProfileSettingParam, and each row opens a selection activity with it in the
 * "data" extra. Any ProfileSettingParam posted on the default EventBus replaces it and redraws the
 * four labels. The rows must be filled in order, since each selection screen opens only once the
 * previous field is set. The next menu action validates all four names, then sends classId and
 * manageId. A "0000" reply saves the param to shared preferences and returns to HomeActivity.
 */
package com.zalletia.ehomework.fragment.student.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.UpdateUserInfoController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.ui.HomeActivity;
import com.zalletia.ehomework.ui.ProvinceSelectListActivity;
import com.zalletia.ehomework.ui.SchoolSelectListActivity;
import com.zalletia.ehomework.ui.SchoolTypeSelectListActivity;
import com.zalletia.ehomework.ui.StudentClassSelectListActivity;
import com.zalletia.ehomework.ui.student.StudentProfileSecondActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * 学生端，我的--修改资料 ：第一个设置界面(辖区，学校类别，学校，班级)
 */
public class StudentProfileFirstSettingFragment extends BaseFragment implements UiDisplayListener<BaseModel> {

    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_school_type)
    TextView mTvSchoolType;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.tv_teacher_class)
    TextView mTvTeacherClass;

    /**
     * Never null after onCreate: the argument, the saved "settingInfo" JSON or a new empty
     * instance fills it, and onEvent ignores null.
     */
    private ProfileSettingParam mProfileSettingParam;
    private UpdateUserInfoController mUpdateUserInfoController;
    /**
     * Blocks a second save while the update request is in flight; both callbacks clear it.
     */
    private boolean isLoading;

    public static StudentProfileFirstSettingFragment newInstance(ProfileSettingParam profileSettingParam) {
        StudentProfileFirstSettingFragment fragment = new StudentProfileFirstSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", profileSettingParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments onCreate also skips the saved "settingInfo", so the screen starts from an
     * empty param.
     */
    public static StudentProfileFirstSettingFragment newInstance() {
        return new StudentProfileFirstSettingFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_student_profile_first_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The saved "settingInfo" JSON, written after a successful save, takes precedence over
            // the passed param whenever it is non-empty.
            mProfileSettingParam = getArguments().getParcelable("data");
            String value = mSharedPreferencesHelper.getString("settingInfo");
            if (StringHelper.notEmpty(value)) {
                mProfileSettingParam = new Gson().fromJson(value, ProfileSettingParam.class);
            }
        }
        // Covers a null argument, and stored JSON that Gson parses to null.
        if (mProfileSettingParam == null) {
            mProfileSettingParam = new ProfileSettingParam();
        }

        setHasOptionsMenu(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so the labels can show whatever param onCreate produced.
        updateTeacherProfileSetting();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_teacher_settting_first, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The next item saves the selection directly through onSaveSetting.
        if (item.getItemId() == R.id.action_next) {
            ret = true;
            onSaveSetting();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Validation runs before the isLoading check, so a repeated tap during a request only shows a
     * toast when a field is empty. Either callback dismisses the progress dialog.
     */
    private void onSaveSetting() {
        if (checkSelectData()) {
            if (!isLoading) {
                if (mUpdateUserInfoController == null) {
                    mUpdateUserInfoController = new UpdateUserInfoController(this);
                }
                isLoading = true;
                ProgressDialogHelper.showProgress(getActivity());
                mUpdateUserInfoController.updateUserInfo(mProfileSettingParam.classId, mProfileSettingParam.manageId);
            }
        }
    }

    /**
     * Opens the second settings screen with request code 0; onActivityResult finishes this
     * activity when that screen returns RESULT_OK.
     */
    private void onNextSetting() {
        if (checkSelectData()) {
            Intent intent = new Intent(getActivity(), StudentProfileSecondActivity.class);
            intent.putExtra("data", mProfileSettingParam);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Checks the four names in order and reports only the first empty one. With a district chosen
     * but no school type, the school-type toast shows and nothing is sent.
     */
    private boolean checkSelectData() {
        boolean ret = false;
        if (StringHelper.isEmpty(mProfileSettingParam.districtName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_distance_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.schoolTypeName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_type_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.schoolName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.className)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_class_empty));
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * EventBus calls this for each ProfileSettingParam posted to the default bus. The whole object
     * is replaced, not merged, so the posted param must carry every earlier choice.
     */
    public void onEvent(ProfileSettingParam param) {
        if (param != null) {
            mProfileSettingParam = param;

            LogUtils.d(TAG, "param = " + param.toJson());
            updateTeacherProfileSetting();
        }
    }

    /**
     * Only non-empty names are written, so a label keeps its old text when that name is empty.
     * With districtName empty, mTvDistance still shows the previous district or the layout's
     * default.
     */
    private void updateTeacherProfileSetting() {
        if (mProfileSettingParam != null) {
            if (StringHelper.notEmpty(mProfileSettingParam.districtName)) {
                mTvDistance.setText(mProfileSettingParam.districtName);
            }
            if (StringHelper.notEmpty(mProfileSettingParam.schoolTypeName)) {
                mTvSchoolType.setText(mProfileSettingParam.schoolTypeName);
            }
            if (StringHelper.notEmpty(mProfileSettingParam.schoolName)) {
                mTvSchool.setText(mProfileSettingParam.schoolName);
            }
            if (StringHelper.notEmpty(mProfileSettingParam.className)) {
                mTvTeacherClass.setText(mProfileSettingParam.className);
            }
        }
    }

    @OnClick(R.id.ll_distance)
    void selectDistrict() {
        // The district has no prerequisite and can always be chosen.
        Intent intent = new Intent(getActivity(), ProvinceSelectListActivity.class);
        intent.putExtra("data", mProfileSettingParam);
        startActivity(intent);
    }

    @OnClick(R.id.ll_school_type)
    void selectSchoolType() {
        // Each later row checks a different field: school type needs districtName, school needs
        // the schoolType value and class needs schoolId. These are not the display names that
        // checkSelectData checks.
        if (mProfileSettingParam == null || StringHelper.isEmpty(mProfileSettingParam.districtName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_distance_empty));
        } else {
            Intent intent = new Intent(getActivity(), SchoolTypeSelectListActivity.class);
            intent.putExtra("data", mProfileSettingParam);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_school)
    void selectSchool() {
        if (mProfileSettingParam == null || StringHelper.isEmpty(mProfileSettingParam.schoolType)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_type_empty));
        } else {
            Intent intent = new Intent(getActivity(), SchoolSelectListActivity.class);
            intent.putExtra("data", mProfileSettingParam);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_teacher_class)
    void selectClass() {
        if (mProfileSettingParam == null || StringHelper.isEmpty(mProfileSettingParam.schoolId)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_empty));
        } else {
            Intent intent = new Intent(getActivity(), StudentClassSelectListActivity.class);
            intent.putExtra("data", mProfileSettingParam);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches onNextSetting; the super call runs whatever the result.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Detaches this fragment from the controller once it is destroyed.
        if (mUpdateUserInfoController != null) {
            mUpdateUserInfoController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onSuccessDisplay(BaseModel data) {
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        // A status other than "0000" dismisses the progress dialog and shows the server error message.
        if (data != null) {
            if ("0000".equalsIgnoreCase(data.status)) {
                // Stores the classes list and the whole param as JSON. "settingInfo" is what
                // onCreate reads back the next time this screen opens with arguments.
                mSharedPreferencesHelper.putString("classes", new Gson().toJson(mProfileSettingParam.classes));
                mSharedPreferencesHelper.putString("settingInfo", mProfileSettingParam.toJson());
                getActivity().setResult(Activity.RESULT_OK);

                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // CLEAR_TOP brings an existing HomeActivity forward and removes the activities
                // above it in the task; this host is then finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();

                ToastHelper.showAlert(getActivity(), R.string.toast_setting_success);
            } else {
                ToastHelper.showAlert(getActivity(), R.string.server_error);
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // Resetting the flag lets the user retry the save.
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.server_error);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
