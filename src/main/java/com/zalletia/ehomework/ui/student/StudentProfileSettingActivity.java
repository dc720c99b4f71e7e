/*
 * Walks a student through four profile choices (district, school type, school, class), showing one
 * selection fragment at a time under a row of step headers. Saved settings are read as JSON from
 * shared preferences. mCurrentIndex, counted from the filled fields, picks both the fragment and
 * the header styling. Each ProfileSettingParam event stores the new param and advances a step,
 * while header taps only move back.
 */
package com.zalletia.ehomework.ui.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseActionBarActivity;
import com.zalletia.ehomework.fragment.CitySelectListFragment;
import com.zalletia.ehomework.fragment.DistrictSelectListFragment;
import com.zalletia.ehomework.fragment.SchoolSelectListFragment;
import com.zalletia.ehomework.fragment.SchoolTypeSelectListFragment;
import com.zalletia.ehomework.fragment.StudentClassSelectListFragment;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudentProfileSettingActivity extends BaseActionBarActivity {
    private ProfileSettingParam mProfileSettingParam = new ProfileSettingParam();
    private ArrayList<TextView> mHeaderViews = new ArrayList<>();
    /**
     * Step position: 0 district, 1 school type, 2 school, 3 or more class. It reaches 4 when all
     * saved fields are filled.
     */
    private int mCurrentIndex;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_school_type)
    TextView mTvSchoolType;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.tv_teacher_class)
    TextView mTvTeacherClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile_setting);
        // Binding must come before setUpHeaderViews, which would otherwise fill mHeaderViews with
        // null fields.
        ButterKnife.bind(this);
        setUpData();
        setUpViewComponent();
    }

    private void setUpData() {
        String settingInfo = mSharedPreferencesHelper.getString("settingInfo");
        if (StringHelper.notEmpty(settingInfo)) {
            mProfileSettingParam = new Gson().fromJson(settingInfo, ProfileSettingParam.class);
        }
    }

    private void setUpViewComponent() {
        // The index must be counted before getFragment chooses a fragment. The header list must be
        // filled before updateFragmentShow styles it, because an empty list leaves the headers
        // unstyled.
        updateSettingIndex();
        setUpHeaderViews();
        updateFragmentShow(getFragment());
    }

    private void setUpHeaderViews() {
        mHeaderViews.clear();
        mHeaderViews.add(mTvDistance);
        mHeaderViews.add(mTvSchoolType);
        mHeaderViews.add(mTvSchool);
        mHeaderViews.add(mTvTeacherClass);
    }

    /**
     * Counts filled fields without checking their order, starting from the field default of 0, and
     * is called only from onCreate. Example: with districtPkId and schoolType set it gives 2 and
     * opens the school list. With all four set it gives 4, which shows the class list and marks
     * every header as done.
     */
    private void updateSettingIndex() {
        if (mProfileSettingParam != null) {
            if (StringHelper.notEmpty(mProfileSettingParam.districtPkId)) {
                mCurrentIndex++;
            }
            if (StringHelper.notEmpty(mProfileSettingParam.schoolType)) {
                mCurrentIndex++;
            }
            if (StringHelper.notEmpty(mProfileSettingParam.schoolId)) {
                mCurrentIndex++;
            }
            if (StringHelper.notEmpty(mProfileSettingParam.classId)) {
                mCurrentIndex++;
            }
        }
    }

    /**
     * Headers before currentIndex get the completed look, the one at currentIndex a white
     * highlighted look, and later ones a pending look. The last header uses _last backgrounds.
     * With currentIndex 1, header 0 is done, header 1 is highlighted, and headers 2 and 3 are
     * pending.
     */
    private void updateHeaderViewStatus(int currentIndex) {
        for (int i = 0; i < mHeaderViews.size(); i ++) {
            if (i < currentIndex) {
                mHeaderViews.get(i).setTextColor(getResources().getColor(R.color.secondary_text));
                mHeaderViews.get(i).setBackgroundResource(R.drawable.ic_setting_bg_1);
            } else if (i == currentIndex) {
                mHeaderViews.get(i).setTextColor(getResources().getColor(R.color.white));
                if (i == mHeaderViews.size() - 1) {
                    mHeaderViews.get(i).setBackgroundResource(R.drawable.ic_setting_bg_2_last);
                } else {
                    mHeaderViews.get(i).setBackgroundResource(R.drawable.ic_setting_bg_2);
                }
            } else {
                mHeaderViews.get(i).setTextColor(getResources().getColor(R.color.secondary_text));
                if (i == mHeaderViews.size() - 1) {
                    mHeaderViews.get(i).setBackgroundResource(R.drawable.ic_setting_bg_3_last);
                } else {
                    mHeaderViews.get(i).setBackgroundResource(R.drawable.ic_setting_bg_3);
                }
            }
        }
    }

    /**
     * replace drops whatever fragment was shown, including a city list, before the header row is
     * restyled for the current index.
     */
    private void updateFragmentShow(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        updateHeaderViewStatus(mCurrentIndex);
    }

    private Fragment getFragment() {
        Fragment fragment;
        // default covers 3 and also the 4 that updateSettingIndex can produce, so both map to the
        // class list.
        switch(mCurrentIndex) {
            case 0:
                fragment =  DistrictSelectListFragment.newInstance(mProfileSettingParam);
                break;
            case 1:
                fragment =  SchoolTypeSelectListFragment.newInstance(mProfileSettingParam);
                break;
            case 2:
                fragment =  SchoolSelectListFragment.newInstance(mProfileSettingParam);
                break;
            default:
                fragment =  StudentClassSelectListFragment.newInstance(mProfileSettingParam);
                break;
        }
        return fragment;
    }

    public void onEvent(ProfileSettingParam param) {
        if (param != null) {
            mProfileSettingParam = param;
            LogUtils.d(TAG, "param = " + param.toJson());
            // Capped at 3, so at the last step a new param just rebuilds the class list with the
            // updated data.
            if (mCurrentIndex < mHeaderViews.size() - 1) {
                mCurrentIndex++;
            }
            updateFragmentShow(getFragment());
        }
    }

    @Override
    public void onEvent(String event) {
        // Neither event changes mCurrentIndex, so the headers keep their current step styling
        // while the city or district list is shown.
        if ("selectProvince".equalsIgnoreCase(event)) {
            updateFragmentShow(CitySelectListFragment.newInstance(mProfileSettingParam));
        } else if ("selectCity".equalsIgnoreCase(event)) {
            updateFragmentShow(DistrictSelectListFragment.newInstance(mProfileSettingParam));
        }
    }

    @OnClick(R.id.tv_distance)
    void selectDistrict() {
        // Returning to the district step is always allowed, and reselecting the current step does
        // nothing.
        if (mCurrentIndex != 0) {
            mCurrentIndex = 0;
            updateFragmentShow(getFragment());
        }
    }

    @OnClick(R.id.tv_school_type)
    void selectSchoolType() {
        if (mCurrentIndex != 1) {
            // A later step opens only once the index has reached it; otherwise a toast asks for
            // the missing earlier choice. The school and class headers follow the same rule.
            if (mCurrentIndex < 1) {
                ToastHelper.showConfirm(this, getString(R.string.toast_select_distance_empty));
            } else {
                mCurrentIndex = 1;
                updateFragmentShow(getFragment());
            }
        }
    }

    @OnClick(R.id.tv_school)
    void selectSchool() {
        if (mCurrentIndex != 2) {
            if (mCurrentIndex < 2) {
                ToastHelper.showConfirm(this, getString(R.string.toast_select_school_type_empty));
            } else {
                mCurrentIndex = 2;
                updateFragmentShow(getFragment());
            }
        }
    }

    @OnClick(R.id.tv_teacher_class)
    void selectClass() {
        if (mCurrentIndex != 3) {
            if (mCurrentIndex < 3) {
                ToastHelper.showConfirm(this, getString(R.string.toast_select_school_empty));
            } else {
                mCurrentIndex = 3;
                updateFragmentShow(getFragment());
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
