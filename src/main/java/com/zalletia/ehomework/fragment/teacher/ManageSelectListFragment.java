/*
 * Lets the user say whether they manage a class and, if so, which one, working on a
 * ProfileSettingParam passed in the arguments. setUpViewComponent fills the class list from that
 * param and preselects the stored managed class. The yes and no frames switch the mode through
 * updateManageStatus. The save menu action calls onSaveManage, which writes the choice into the
 * param, and then onSaveSetting, which validates the whole param and sends classId and manageId
 * through UpdateUserInfoController. On a successful reply the param is stored in shared
 * preferences, HomeActivity is started and this activity finishes.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentClassAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.account.UpdateUserInfoController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.ui.HomeActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.zalletia.ehomework.view.PictureLinearLayoutManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class ManageSelectListFragment extends BaseFragment implements UiDisplayListener<BaseModel> {

    /**
     * The mode as chosen on screen; onSaveManage reads it, and only updateManageStatus changes it.
     */
    private boolean isManage = false;
    /**
     * Set while an update request is in flight so repeated save taps send one request; both
     * callbacks clear it.
     */
    private boolean isLoading;
    private ProfileSettingParam mProfileSettingParam;
    private UpdateUserInfoController mUpdateUserInfoController;
    private StudentClassAdapter mStudentClassAdapter;

    @Bind(R.id.rv_class)
    RecyclerView mRvClass;
    @Bind(R.id.iv_check_yes)
    ImageView mIvCheckYes;
    @Bind(R.id.iv_check_no)
    ImageView mIvCheckNo;

    public static ManageSelectListFragment newInstance(ProfileSettingParam param) {
        ManageSelectListFragment fragment = new ManageSelectListFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", param);
        fragment.setArguments(args);
        return fragment;
    }

    public ManageSelectListFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProfileSettingParam = getArguments().getParcelable("data");
        }
        // Needed for the save item inflated in onCreateOptionsMenu to appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Set up RecyclerView
        mRvClass.setLayoutManager(new PictureLinearLayoutManager(getActivity()));
        mRvClass.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
        mStudentClassAdapter = new StudentClassAdapter(getActivity());
        mRvClass.setAdapter(mStudentClassAdapter);
        if (mProfileSettingParam != null) {
            if (mProfileSettingParam.classes != null) {
                mStudentClassAdapter.addItems(mProfileSettingParam.classes);
                // Preselects the row whose pkid matches the stored manageId, or -1 when no row
                // matches.
                mStudentClassAdapter.setCurrentSelect(findStudentClassIndex(mProfileSettingParam.classes,
                        mProfileSettingParam.manageId));
            }
            // The mode is restored from the param even when it carries no class list.
            updateManageStatus(mProfileSettingParam.isManage);
        }
    }

    /**
     * Manage mode shows the yes icon and the class list and hides the no icon; the other mode is
     * the reverse.
     */
    private void updateManageStatus(boolean isManage) {
        ViewHelper.setGone(mIvCheckYes, !isManage);
        ViewHelper.setGone(mRvClass, !isManage);
        ViewHelper.setGone(mIvCheckNo, isManage);
        this.isManage = isManage;
    }

    /**
     * Compares as text, ignoring case, because pkid is turned into a string with String.valueOf,
     * and returns the first match. A null or empty list, or an empty id, gives -1. For pkids 4 and
     * 9 and the id "9", the result is 1.
     */
    private int findStudentClassIndex(ArrayList<StudentClassInfo> classes, String classPkId) {
        if (classes != null && classes.size() > 0 && StringHelper.notEmpty(classPkId)) {
            for (int i = 0; i < classes.size(); i++) {
                if (classPkId.equalsIgnoreCase(String.valueOf(classes.get(i).pkid))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @OnClick(R.id.fl_check_yes)
    void onManageYes() {
        updateManageStatus(true);
        // Entering manage mode clears the selection, so a class must be picked again before saving
        // succeeds.
        mStudentClassAdapter.setCurrentSelect(-1);
    }

    @OnClick(R.id.fl_check_no)
    void onManageNo() {
        // The selection is left as it is; in this mode onSaveManage ignores it and saves an empty
        // manageId.
        updateManageStatus(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_question_answer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            onSaveManage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSaveManage() {
        if (isManage) {
            // Manage mode needs a selected row; -1 means none, and then a prompt is shown instead
            // of saving.
            if (mStudentClassAdapter.getCurrentSelect() >= 0) {
                if (mProfileSettingParam == null) {
                    mProfileSettingParam = new ProfileSettingParam();
                }
                mProfileSettingParam.isManage = isManage;
                if (isManage) {
                    StudentClassInfo studentClassInfo = mStudentClassAdapter.getItemData(
                            mStudentClassAdapter.getCurrentSelect());
                    // manageId is stored as the text of the selected class's pkid, the same form
                    // findStudentClassIndex compares against.
                    mProfileSettingParam.manageId = String.valueOf(studentClassInfo.pkid);
                    mProfileSettingParam.manageClassName = mStudentClassAdapter.getTitleName(
                            mStudentClassAdapter.getCurrentSelect());
                }
                onSaveSetting();
            } else {
                ToastHelper.showConfirm(getActivity(),
                        getActivity().getString(R.string.toast_select_manage_empty));
            }
        } else {
            // When not managing, the flag changes and the earlier managed class is cleared.
            if (mProfileSettingParam == null) {
                mProfileSettingParam = new ProfileSettingParam();
            }
            mProfileSettingParam.isManage = isManage;
            mProfileSettingParam.manageId = "";
            mProfileSettingParam.manageClassName = "";
            onSaveSetting();
        }
    }

    private void onSaveSetting() {
        // checkSelectData requires a non-empty manageId only in manage mode. It expects
        // mProfileSettingParam to be non-null, which both branches of onSaveManage ensure.
        if (checkSelectData() && !isLoading) {
            if (mUpdateUserInfoController == null) {
                mUpdateUserInfoController = new UpdateUserInfoController(this);
            }
            // The flag is set before the request goes out, so further save taps are ignored until
            // a callback clears it.
            isLoading = true;
            ProgressDialogHelper.showProgress(getActivity());
            // Only classId and manageId are sent; the other fields are just checked here and
            // stored locally on success.
            mUpdateUserInfoController.updateUserInfo(mProfileSettingParam.classId, mProfileSettingParam.manageId);
        }
    }

    /**
     * Checks the fields in a fixed order and prompts only for the first empty one; returns true
     * when all are present. With districtName set and schoolTypeName empty, only the school type
     * prompt appears.
     */
    private boolean checkSelectData() {
        boolean isValid = false;
        if (StringHelper.isEmpty(mProfileSettingParam.districtName)) {
            ToastHelper.showConfirm(getActivity(),
                    getActivity().getString(R.string.toast_select_distance_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.schoolTypeName)) {
            ToastHelper.showConfirm(getActivity(),
                    getActivity().getString(R.string.toast_select_school_type_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.schoolName)) {
            ToastHelper.showConfirm(getActivity(),
                    getActivity().getString(R.string.toast_select_school_empty));
        } else if (StringHelper.isEmpty(mProfileSettingParam.className)) {
            ToastHelper.showConfirm(getActivity(),
                    getActivity().getString(R.string.toast_select_class_empty));
        } else if (mProfileSettingParam.isManage && StringHelper.isEmpty(mProfileSettingParam.manageId)) {
            ToastHelper.showConfirm(getActivity(),
                    getActivity().getString(R.string.toast_select_manage_empty));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onSuccessDisplay(BaseModel data) {
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        if (data != null) {
            if ("0000".equalsIgnoreCase(data.status)) {
                // Preferences are written only after a "0000" reply, so a rejected or failed save
                // leaves the stored settings as they were.
                mSharedPreferencesHelper.putString("classes", new Gson().toJson(mProfileSettingParam.classes));
                mSharedPreferencesHelper.putBoolean("isManage", mProfileSettingParam.isManage);
                mSharedPreferencesHelper.putString("settingInfo", mProfileSettingParam.toJson());
                mSharedPreferencesHelper.putBoolean("isNeedSetting", false);

                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeActivity in
                // the task; this activity is finished explicitly right after.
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
    public void onFailDisplay(RetrofitError error) {
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.server_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpdateUserInfoController != null) {
            // Clears the controller's reference to this fragment as its callback target.
            mUpdateUserInfoController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is keyed by TAG; each start here pairs with the end in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
