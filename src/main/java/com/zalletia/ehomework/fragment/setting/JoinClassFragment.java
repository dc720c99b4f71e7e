/*
 * Lets a user join a class either by typing an invite code or by picking province, city, district,
 * school and class in turn. Each picker field opens ClassBelongOptSelectActivity with the parent
 * level's id. onActivityResult writes the choice into mClassBelong, clears every lower level and
 * refreshes the fields through updateBelongInfo. Typing six or more invite-code characters asks
 * the API service for the class and replaces mClassBelong with the reply. JoinClass sends the code
 * if one is typed, otherwise the picked class id. mRefreshUi then stores the returned class list
 * in shared preferences and finishes the activity.
 */
package com.zalletia.ehomework.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.ClassBelongInfo;
import com.zalletia.ehomework.bean.CommonItemInfo;
import com.zalletia.ehomework.model.JoinClassModel;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.setting.JoinClassController;
import com.zalletia.ehomework.ui.setting.ClassBelongOptSelectActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加入班级
 */
public class JoinClassFragment extends BaseFragment {
    @Bind(R.id.et_invitCode)
    EditText etInvitCode;
    @Bind(R.id.et_province)
    EditText etProvince;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_area)
    EditText etArea;
    @Bind(R.id.et_school)
    EditText etSchool;
    @Bind(R.id.et_class)
    EditText etClass;

    /**
     * Holds the current name and id of each level; it is shown by updateBelongInfo and replaced
     * whole by an invite-code lookup.
     */
    protected ClassBelongInfo mClassBelong;
    /**
     * Set only when a class is picked in onActivityResult and cleared by every later pick, so it
     * holds a value only while a full chain down to the class is chosen.
     */
    protected String mClassId;

    private JoinClassController mJoinClass;


    public static JoinClassFragment newInstance() {
        return new JoinClassFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_join_class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        etInvitCode.addTextChangedListener(mWatchInviteCodeInput);
        // On first creation the selection starts at a default province with id "1", so the city
        // picker can open at once; a retained instance keeps its earlier selection.
        if (mClassBelong == null) {
            mClassBelong = new ClassBelongInfo();
            mClassBelong.provName = "上海";
            mClassBelong.provincePkid = "1";
        }
        updateBelongInfo();
    }

    @OnClick(R.id.btn_Add)
    public void JoinClass() {
        if (mJoinClass == null) {
            mJoinClass = new JoinClassController(getContext());
            mJoinClass.setUiDisplayListener(mRefreshUi);
        }
        // A typed invite code wins over a picked class; with neither, a confirm message is shown
        // and nothing is sent.
        if (StringHelper.isEditTextEmpty(etInvitCode)) {
            if (StringHelper.isEmpty(mClassId)) {
                ToastHelper.showConfirm(getActivity(), "班级信息不能为空");
            } else {
                mJoinClass.joinClassByClassId(mClassId);
            }
        } else {
            String inviteCode = StringHelper.getEditTextContent(etInvitCode);
            mJoinClass.joinClassByInviteCode(inviteCode);
        }
    }

    @OnClick({R.id.et_province, R.id.et_city, R.id.et_area, R.id.et_school, R.id.et_class})
    public void selectBelong(View v) {
        // Each level needs its parent's id: province uses "0", city the province id, and so on
        // down to class, which uses the school id. An empty parent id stops with a toast naming
        // the missing level.
        String pkId = "";
        String typeTitle = "";
        int select = -1;
        switch (v.getId()) {
            case R.id.et_province:
                select = 0;
                pkId = "0";
                typeTitle = "选择省份";
                break;
            case R.id.et_city:
                if (StringHelper.isEmpty(mClassBelong.provincePkid)) {
                    ToastHelper.showAlert(getActivity(), "请选择省份");
                    return;
                }
                select = 1;
                pkId = StringHelper.getStr(mClassBelong.provincePkid);
                typeTitle = "选择地市";
                break;
            case R.id.et_area:
                if (StringHelper.isEmpty(mClassBelong.cityPkid)) {
                    ToastHelper.showAlert(getActivity(), "请选择地市");
                    return;
                }
                select = 2;
                pkId = StringHelper.getStr(mClassBelong.cityPkid);
                typeTitle = "选择区县";
                break;
            case R.id.et_school:
                if (StringHelper.isEmpty(mClassBelong.districtPkid)) {
                    ToastHelper.showAlert(getActivity(), "请选择区县");
                    return;
                }
                select = 3;
                pkId = StringHelper.getStr(mClassBelong.districtPkid);
                typeTitle = "选择学校";
                break;
            case R.id.et_class:
                if (StringHelper.isEmpty(mClassBelong.schoolPkid)) {
                    ToastHelper.showAlert(getActivity(), "请选择学校");
                    return;
                }
                select = 4;
                pkId = StringHelper.getStr(mClassBelong.schoolPkid);
                typeTitle = "选择班级";
                break;
        }
        // Example: tapping the city field gives select 1 and request code 1001, which
        // onActivityResult maps back to case 1; an id that matches no case leaves select at -1 and
        // opens nothing.
        if (select != -1) {
            Intent intent = new Intent(getActivity(), ClassBelongOptSelectActivity.class);
            intent.putExtra("type", select);
            intent.putExtra("pkId", pkId);
            intent.putExtra("title", typeTitle);
            startActivityForResult(intent, select + 1000);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves all state as it was; super is only called for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            CommonItemInfo common = (CommonItemInfo) data.getParcelableExtra("data");
            // Any pick discards a typed invite code and the earlier class id, so JoinClass falls
            // back to the picked class; clearing the text fires the watcher with length 0, which
            // does no lookup.
            etInvitCode.setText("");
            mClassId = "";
            switch (requestCode - 1000) {
                // Choosing a level blanks every level below it, since their ids belonged to the
                // old parent; for example, a new city clears district, school and class but keeps
                // the province.
                case 0:
                    mClassBelong.provincePkid = common.pkId;
                    mClassBelong.provName = common.name;
                    mClassBelong.cityName = "";
                    mClassBelong.cityPkid = "";
                    mClassBelong.districtName = "";
                    mClassBelong.districtPkid = "";
                    mClassBelong.schoolName = "";
                    mClassBelong.schoolPkid = "";
                    mClassBelong.className = "";
                    mClassBelong.classPkid = "";
                    break;
                case 1:
                    mClassBelong.cityName = common.name;
                    mClassBelong.cityPkid = common.pkId;
                    mClassBelong.districtName = "";
                    mClassBelong.districtPkid = "";
                    mClassBelong.schoolName = "";
                    mClassBelong.schoolPkid = "";
                    mClassBelong.className = "";
                    mClassBelong.classPkid = "";
                    break;
                case 2:
                    mClassBelong.districtName = common.name;
                    mClassBelong.districtPkid = common.pkId;
                    mClassBelong.schoolName = "";
                    mClassBelong.schoolPkid = "";
                    mClassBelong.className = "";
                    mClassBelong.classPkid = "";
                    break;
                case 3:
                    mClassBelong.schoolName = common.name;
                    mClassBelong.schoolPkid = common.pkId;
                    mClassBelong.className = "";
                    mClassBelong.classPkid = "";
                    break;
                case 4:
                    mClassBelong.className = common.name;
                    mClassBelong.classPkid = common.pkId;
                    // Only the class level sets mClassId, which makes the picked chain usable by
                    // JoinClass.
                    mClassId = common.pkId;
                    break;
            }
            updateBelongInfo();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 邀请码输入满6位后查询班级信息
     */
    protected TextWatcher mWatchInviteCodeInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so each keystroke at or past six characters sends another
            // lookup; typing a seventh character queries again with all seven.
            String code = s.toString();
            if (code.length() >= 6) {
                getClassInfo(code);
            }
        }
    };

    private void getClassInfo(String code) {
        AppApplication.getAppApiService().getClassInfoByInviteCode(code, new Callback<JoinClassModel>() {
            @Override
            public void success(JoinClassModel joinClassModel, Response response) {
                if (joinClassModel != null && joinClassModel.isSuccess() && joinClassModel.data != null) {
                    // The reply replaces the selection but does not set mClassId; JoinClass still
                    // sends the typed code because the field is non-empty.
                    mClassBelong = joinClassModel.data;
                    updateBelongInfo();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void updateBelongInfo() {
        // Writes each level's name into its field; levels blanked in onActivityResult show as
        // empty text.
        if (mClassBelong != null) {
            etProvince.setText(mClassBelong.provName);
            etCity.setText(mClassBelong.cityName);
            etArea.setText(mClassBelong.districtName);
            etSchool.setText(mClassBelong.schoolName);
            etClass.setText(mClassBelong.className);
        }
    }

    private UiDisplayListener<UserLoginModel> mRefreshUi = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            // A null reply, a reply not marked successful, or one without data is treated like the
            // network failure path.
            if (data == null || !data.isSuccess() || data.data == null) {
                ToastHelper.showAlert(getActivity(), "添加失败");
                return;
            }
            // The class list is saved as JSON under "classes", or as an empty string when it is
            // missing or empty, and "isNeedSetting" is true in exactly that empty case.
            if (data.data.classes != null && data.data.classes.size() > 0) {
                mSharedPreferencesHelper.putString("classes", new Gson().toJson(data.data.classes));
            } else {
                mSharedPreferencesHelper.putString("classes", "");
            }
            mSharedPreferencesHelper.putBoolean("isNeedSetting", data.data.classes == null || data.data.classes.size() <= 0);
            getActivity().finish();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getActivity(), "添加失败");
        }
    };
}
