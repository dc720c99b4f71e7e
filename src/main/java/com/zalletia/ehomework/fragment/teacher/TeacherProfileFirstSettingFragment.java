/*
 * Runs the first step of a teacher's profile setup. It holds one ProfileSettingParam, shows its
 * district, school type, school, class and managing choices in five labels, and lets the user
 * change each one through a picker screen that receives the current param. onCreate builds the
 * param from the arguments, or from the JSON saved under "settingInfo" when arguments exist. Each
 * ProfileSettingParam posted on the default EventBus then replaces it and refreshes the labels.
 * The next menu item validates the choices and sends class and manage ids through
 * UpdateUserInfoController; a success response stores the settings, opens HomeActivity and
 * finishes the host activity.
 */
package com.zalletia.ehomework.fragment.teacher;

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
import com.zalletia.ehomework.ui.teacher.ManageSelectListActivity;
import com.zalletia.ehomework.ui.teacher.TeacherProfileSecondActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class TeacherProfileFirstSettingFragment extends BaseFragment implements UiDisplayListener<BaseModel>{

    /**
     * Starts non-null and is replaced in onCreate and onEvent; the later null checks cover a
     * missing "data" parcel.
     */
    private ProfileSettingParam mProfileSettingParam = new ProfileSettingParam();
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_school_type)
    TextView mTvSchoolType;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.tv_teacher_class)
    TextView mTvTeacherClass;
    @Bind(R.id.tv_teacher_manage)
    TextView mTvTeacherManage;
    private UpdateUserInfoController mUpdateUserInfoController;
    /**
     * True while an update request is outstanding; onSaveSetting ignores taps meanwhile, and both
     * callbacks reset it.
     */
    private boolean isLoading;

    /**
     * Stores the param under the "data" key that onCreate reads back.
     */
    public static TeacherProfileFirstSettingFragment newInstance(ProfileSettingParam profileSettingParam){
        TeacherProfileFirstSettingFragment fragment = new TeacherProfileFirstSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", profileSettingParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments, onCreate skips both the parcel and the saved JSON, so the fragment starts
     * from an empty ProfileSettingParam.
     */
    public static TeacherProfileFirstSettingFragment newInstance(){
        return new TeacherProfileFirstSettingFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_profile_first_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
          // getParcelable returns null if "data" is absent, and the check below replaces null with
          // an empty param.
          mProfileSettingParam = getArguments().getParcelable("data");
          // previously saved settings take precedence over the passed param
          String jsonData = mSharedPreferencesHelper.getString("settingInfo");
          if(StringHelper.notEmpty(jsonData)){
             mProfileSettingParam = new Gson().fromJson(jsonData,ProfileSettingParam.class);
          }
        }
        if(mProfileSettingParam==null){
            mProfileSettingParam = new ProfileSettingParam();
        }
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so onEvent receives posted params for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the labels from the param restored in onCreate once the view exists.
        updateTeacherProfileSetting();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_teacher_settting_first, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The next item saves through onSaveSetting; every other item goes to the superclass,
        // whose result is returned.
        if (item.getItemId() == R.id.action_next) {
             onSaveSetting();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;

    }

    /**
     * Does nothing until checkSelectData passes and no request is pending. The controller is
     * created once and reused, with this fragment as its UiDisplayListener. Only classId and
     * manageId are sent; the whole param is stored on success.
     */
    private void onSaveSetting(){
        if(checkSelectData()&&!isLoading) {
            if(mUpdateUserInfoController==null){
                mUpdateUserInfoController = new UpdateUserInfoController(this);
            }
            isLoading = true;
            ProgressDialogHelper.showProgress(getActivity());
            mUpdateUserInfoController.updateUserInfo(mProfileSettingParam.classId,mProfileSettingParam.manageId);
        }
    }

    /**
     * Opens the second step with request code 0 and the current param; onActivityResult finishes
     * the host when that step returns RESULT_OK.
     */
    private void onNextSetting(){
        if(checkSelectData()) {
            Intent intent = new Intent(getActivity(), TeacherProfileSecondActivity.class);
            intent.putExtra("data", mProfileSettingParam);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Checks fields in picker order and stops at the first empty one, showing its toast. For
     * example, with a district but no school type name, only the school type toast appears and
     * false is returned. The last check reads manageId, not a name.
     */
    private boolean checkSelectData(){
        boolean pass = false;
        if(StringHelper.isEmpty(mProfileSettingParam.districtName)){
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_distance_empty));
        }else if(StringHelper.isEmpty(mProfileSettingParam.schoolTypeName)){
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_school_type_empty));
        }else if(StringHelper.isEmpty(mProfileSettingParam.schoolName)){
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_school_empty));
        }else if(StringHelper.isEmpty(mProfileSettingParam.className)){
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_class_empty));
        }else if(StringHelper.isEmpty(mProfileSettingParam.manageId)){
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_manage_empty));
        }else {
            pass = true;
        }
        return pass;
    }

    /**
     * A non-null param replaces the current one outright, so fields it leaves empty become empty
     * here too, and then the labels are refreshed; null is ignored.
     */
    public void onEvent(ProfileSettingParam profileSettingParam){
        if(profileSettingParam!=null){
            mProfileSettingParam = profileSettingParam;
            LogUtils.d(TAG,"param = "+profileSettingParam.toJson());
            updateTeacherProfileSetting();
        }
    }

    private void updateTeacherProfileSetting(){
        if(mProfileSettingParam!=null){
            // An empty name leaves that label's current text unchanged, so clearing a value in the
            // param does not clear the screen.
            if(StringHelper.notEmpty(mProfileSettingParam.districtName))
                mTvDistance.setText(mProfileSettingParam.districtName);
            if(StringHelper.notEmpty(mProfileSettingParam.schoolTypeName))
                mTvSchoolType.setText(mProfileSettingParam.schoolTypeName);
            if(StringHelper.notEmpty(mProfileSettingParam.schoolName))
                mTvSchool.setText(mProfileSettingParam.schoolName);
            if(StringHelper.notEmpty(mProfileSettingParam.className))
                mTvTeacherClass.setText(mProfileSettingParam.className);
            // The manage label is always rewritten. With isManage true and manageClassName "Class
            // 2", it reads the yes string, a comma, then "Class 2"; otherwise it shows the no
            // string.
            if(mProfileSettingParam.isManage)
                mTvTeacherManage.setText(getString(R.string.yes)+","+mProfileSettingParam.manageClassName);
            else
                mTvTeacherManage.setText(R.string.no);
        }
    }


    /**
     * The district picker is the first step and always opens.
     */
    @OnClick(R.id.ll_distance)
    void selectDistrict(){
        Intent intent = new Intent(getActivity(), ProvinceSelectListActivity.class);
        intent.putExtra("data",mProfileSettingParam);
        startActivity(intent);
    }

    /**
     * Each later picker needs the value from the step before it: school type needs districtName,
     * school needs schoolType, and class and managing both need schoolId. Otherwise a toast names
     * the missing step.
     */
    @OnClick(R.id.ll_school_type)
    void selectSchoolType(){
        if(mProfileSettingParam!=null&&StringHelper.notEmpty(mProfileSettingParam.districtName)) {
            Intent intent = new Intent(getActivity(), SchoolTypeSelectListActivity.class);
            intent.putExtra("data",mProfileSettingParam);
            startActivity(intent);
        }else {
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_distance_empty));
        }
    }

    @OnClick(R.id.ll_school)
    void selectSchool(){
        // This gate reads schoolType, while checkSelectData tests schoolTypeName.
        if(mProfileSettingParam!=null&&StringHelper.notEmpty(mProfileSettingParam.schoolType)) {
            Intent intent = new Intent(getActivity(), SchoolSelectListActivity.class);
            intent.putExtra("data",mProfileSettingParam);
            startActivity(intent);
        }else {
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_school_type_empty));
        }
    }

    @OnClick(R.id.ll_teacher_class)
    void selectClass(){
        if(mProfileSettingParam!=null&&StringHelper.notEmpty(mProfileSettingParam.schoolId)) {
            Intent intent = new Intent(getActivity(), StudentClassSelectListActivity.class);
            intent.putExtra("data",mProfileSettingParam);
            startActivity(intent);
        }else {
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_school_empty));
        }
    }

    @OnClick(R.id.ll_teacher_manage)
    void selectManage(){
        if(mProfileSettingParam!=null&&StringHelper.notEmpty(mProfileSettingParam.schoolId)) {
            Intent intent = new Intent(getActivity(), ManageSelectListActivity.class);
            intent.putExtra("data",mProfileSettingParam);
            startActivity(intent);
        }else {
            ToastHelper.showConfirm(getActivity(),getActivity().getString(R.string.toast_select_school_empty));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 0 from onNextSetting, returned with RESULT_OK, closes the host activity;
        // every result still reaches super.
        if(requestCode == 0&&resultCode== Activity.RESULT_OK){
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches this fragment from the controller it was given to in onSaveSetting.
        if(mUpdateUserInfoController!=null)
            mUpdateUserInfoController.setUiDisplayListener(null);
    }

    @Override
    public void onSuccessDisplay(BaseModel data) {
        // isLoading and the dialog are reset before anything else, so every response, good or bad,
        // lets the user save again.
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        if(data != null) {
            // Only status "0000", compared case-insensitively, counts as success. Any other
            // non-null status dismisses the dialog, shows the server error and re-enables saving.
            if("0000".equalsIgnoreCase(data.status)){
                // Stores the class list as JSON, the manage flag, and the whole param under
                // "settingInfo". onCreate prefers "settingInfo" over its argument the next time
                // this fragment is created with arguments.
                mSharedPreferencesHelper.putString("classes",new Gson().toJson(mProfileSettingParam.classes));
                mSharedPreferencesHelper.putBoolean("isManage",mProfileSettingParam.isManage);
                mSharedPreferencesHelper.putString("settingInfo",mProfileSettingParam.toJson());
                getActivity().setResult(Activity.RESULT_OK);
                Intent intent = new Intent(getActivity(),HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeActivity
                // instead of stacking a second one. RESULT_OK is set first so the caller sees it
                // when this activity finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
                ToastHelper.showAlert(getActivity(),R.string.toast_setting_success);
            }else {
                ToastHelper.showAlert(getActivity(), R.string.server_error);
            }
        }else {
            // A null body is treated like a failed status.
            ToastHelper.showAlert(getActivity(), R.string.server_error);
        }
    }

    /**
     * A network failure gets the same reset and server error alert as a bad status.
     */
    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.server_error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time this page is visible for
        // analytics, using TAG as the page name.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
