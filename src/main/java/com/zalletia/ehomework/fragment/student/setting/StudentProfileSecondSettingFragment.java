/*
 * Collects the student's name and email on the second profile settings screen and sends them to
 * the server. The save menu action checks that both fields are filled, copies them into a new
 * UpdateUserInfoController, shows a progress dialog and calls update(). The result goes to the
 * anonymous mUiUpdate listener, which closes the dialog. It then either finishes the host activity
 * with RESULT_OK or shows a server-error toast.
 */
package com.zalletia.ehomework.fragment.student.setting;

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

/**
 * 学生端，我的--修改资料:第二个设置界面(基本信息)
 */
public class StudentProfileSecondSettingFragment extends BaseFragment {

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

    /**
     * Read from the "data" argument in onCreate; stays null if the fragment is created without
     * arguments.
     */
    ProfileSettingParam mProfileSettingParam;

    public static StudentProfileSecondSettingFragment newInstance(ProfileSettingParam profileSettingParam) {
        StudentProfileSecondSettingFragment fragment = new StudentProfileSecondSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", profileSettingParam);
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

        if (getArguments() != null) {
            mProfileSettingParam = getArguments().getParcelable("data");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This menu supplies the action_save item handled below.
        inflater.inflate(R.menu.menu_question_answer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The save action validates, then sends name and email; the answer sets the result.
        if (item.getItemId() == R.id.action_save) {
            ret = true;
            onSaveSetting();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Each save builds a new controller from the fragment's context and sets mUiUpdate as its
     * listener before filling mRealName and mEmail, so the callback is in place when update()
     * answers.
     */
    private void onSaveSetting() {
        if (checkInputData()) {
            UpdateUserInfoController controller = new UpdateUserInfoController(getContext());
            controller.setUiDisplayListener(mUiUpdate);
            controller.mRealName = StringHelper.getEditTextContent(mEtName);
            controller.mEmail = StringHelper.getEditTextContent(mEtEmail);
            ProgressDialogHelper.showProgress(getContext());
            controller.update();
        }
    }

    /**
     * Receives the update result. Both callbacks dismiss the progress dialog first, then check
     * getActivity(), which returns null if the reply comes after the fragment is detached.
     */
    private UiDisplayListener<UserLoginModel> mUiUpdate = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            ProgressDialogHelper.dismissProgress();
            // Sets RESULT_OK and closes the host activity, which closes the caller too.
            Activity activity = getActivity();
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
     * The name is checked before the email, and only the first empty field gets a toast; the
     * interest and speciality fields are not checked.
     */
    private boolean checkInputData() {
        boolean ret = false;
        if (StringHelper.isEditTextEmpty(mEtName)) {
            ToastHelper.showConfirm(getActivity(), R.string.toast_login_name_empty);
        } else if (StringHelper.isEditTextEmpty(mEtEmail)) {
            ToastHelper.showConfirm(getActivity(), R.string.toast_email_empty);
        } else {
            ret = true;
        }
        return ret;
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
