/*
 * Runs the second step of teacher profile setup, where the user enters a name and an email. The
 * save menu item validates both fields, sends them through a new UpdateUserInfoController, and
 * shows a progress dialog until mUiUpdate hears back. Success finishes the host activity with
 * RESULT_OK. Failure shows an alert and leaves the form open for another try.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.register.UpdateUserInfoController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class TeacherProfileSecondSettingFragment extends BaseFragment {

    /**
     * Read from the "data" argument in onCreate; stays null when the fragment was created without
     * arguments.
     */
    ProfileSettingParam mProfileSettingParam;
    @Bind(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_email)
    EditText mEtEmail;
    @Bind(R.id.et_interest)
    EditText mEtInterest;
    @Bind(R.id.et_speciality)
    EditText mEtSpeciality;

    public static TeacherProfileSecondSettingFragment newInstance(ProfileSettingParam profileSettingParam){
        TeacherProfileSecondSettingFragment fragment = new TeacherProfileSecondSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",profileSettingParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_profile_second_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
          mProfileSettingParam = getArguments().getParcelable("data");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_question_answer, menu);
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_save is handled here; other items go to the superclass.
        if (item.getItemId() == R.id.action_save) {
             onSaveSetting();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
        
    }

    /**
     * On valid input name and email are sent to updateUserInfo; its answer closes the hosting
     * activity with RESULT_OK, which closes the caller too.
     */
    private void onSaveSetting(){
        if(checkInputData()){
            // A new controller is built for each save and given mUiUpdate before update runs, so
            // its answer reaches this fragment's listener.
            UpdateUserInfoController controller = new UpdateUserInfoController(getContext());
            controller.setUiDisplayListener(mUiUpdate);
            // Only name and email are copied to the controller; the avatar, interest and
            // speciality fields are not sent.
            controller.mRealName = StringHelper.getEditTextContent(mEtName);
            controller.mEmail = StringHelper.getEditTextContent(mEtEmail);
            ProgressDialogHelper.showProgress(getContext());
            controller.update();
        }
    }

    /**
     * Held in a field so it can be handed to each controller. Both callbacks dismiss the dialog
     * first, so it never stays open after either outcome.
     */
    private UiDisplayListener<UserLoginModel> mUiUpdate = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            ProgressDialogHelper.dismissProgress();
            Activity activity = getActivity();
            // The response can arrive after the fragment has left its activity, when getActivity
            // returns null; in that case only the dialog is closed.
            if (activity == null) {
                return;
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            if (getActivity() != null) {
                ToastHelper.showAlert(getActivity(), R.string.server_error);
            }
        }
    };

    /**
     * Checks name before email and reports only the first empty one; if both are empty, only the
     * name toast appears.
     */
    private boolean checkInputData(){
        boolean pass = false;
        if(StringHelper.isEditTextEmpty(mEtName)){
            ToastHelper.showConfirm(getActivity(),R.string.toast_login_name_empty);
        }else if(StringHelper.isEditTextEmpty(mEtEmail)){
            ToastHelper.showConfirm(getActivity(),R.string.toast_email_empty);
        }else {
            pass = true;
        }
        return pass;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause to time this page in analytics.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
