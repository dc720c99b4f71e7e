/*
 * Collects email, birthday and address for the user and sends them to the server. The options menu
 * supplies the save action. save validates the three fields in order, copies the values onto a
 * lazily created UpdateUserInfoController and starts update behind a progress dialog. The
 * mUiUpdate listener closes the dialog, then either finishes the host activity on success or shows
 * a retry message on failure.
 */
package com.zalletia.ehomework.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.register.UpdateUserInfoController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;

import retrofit.RetrofitError;

/**
 * 完善个人信息
 */
public class CompletePersonInfoFragment extends BaseFragment {
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_birthday)
    EditText etBirthday;
    @Bind(R.id.et_address)
    EditText etAddress;


    private UpdateUserInfoController mUpdateUserInfoController;


    public static CompletePersonInfoFragment newInstance() {
        return new CompletePersonInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment, so there would be no save action.
        setHasOptionsMenu(true);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_complete_person_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already placed by the host activity so only this fragment's add item
        // shows.
        menu.clear();
        inflater.inflate(R.menu.menu_add_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item acts as the save button; any other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_add) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存信息
     */
    private void save() {
        // Checks stop at the first failure with a toast and send no request: an empty email, then
        // a bad email format, then an empty birthday, then an empty address.
        if (StringHelper.isEditTextEmpty(etEmail)) {
            ToastHelper.showAlert(getActivity(), "邮箱地址不能为空");
            return;
        }
        String email = StringHelper.getEditTextContent(etEmail);
        if (!StringHelper.isEmail(email)) {
            ToastHelper.showAlert(getActivity(), "请输入正确的邮箱地址");
            return;
        }

        if (StringHelper.isEditTextEmpty(etBirthday)) {
            ToastHelper.showAlert(getActivity(), "生日不能为空");
            return;
        }

        String birthday = StringHelper.getEditTextContent(etBirthday);

        if (StringHelper.isEditTextEmpty(etAddress)) {
            ToastHelper.showAlert(getActivity(), "地址不能为空");
            return;
        }

        String address = StringHelper.getEditTextContent(etAddress);


        // The controller and its listener are made once and reused; its public fields are
        // overwritten on every save, so a retry sends the latest input.
        if (mUpdateUserInfoController == null) {
            mUpdateUserInfoController = new UpdateUserInfoController(getContext());
            mUpdateUserInfoController.setUiDisplayListener(mUiUpdate);
        }
        mUpdateUserInfoController.mAddress = address;
        mUpdateUserInfoController.mEmail = email;
        mUpdateUserInfoController.mBrithday = birthday;
        //进度条
        ProgressDialogHelper.showProgress(getContext());
        mUpdateUserInfoController.update();
    }

    /**
     * 修改个人信息回调
     */
    private UiDisplayListener<UserLoginModel> mUiUpdate = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            //关闭进度条
            ProgressDialogHelper.dismissProgress();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            //关闭进度条
            ProgressDialogHelper.dismissProgress();
            if (getActivity() != null) {
                ToastHelper.showAlert(CompletePersonInfoFragment.this.getContext(), "设置失败，请稍后重试");
            }
        }

    };

}
