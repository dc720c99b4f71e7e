/*
 * Takes a teacher through five profile steps in a fixed order (district, school type, school,
 * class and management duty), showing one selection fragment at a time plus a row of five header
 * tabs. The only step state is mCurrentIndex. It starts from the settings saved as JSON, moves
 * forward when a ProfileSettingParam event arrives, and moves back when an earlier tab is tapped.
 * Every step change goes through updateFragmentShow, which swaps the fragment and restyles the
 * tabs from that index, so the index must be set before the call.
 */
package com.zalletia.ehomework.ui.teacher;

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
import com.zalletia.ehomework.fragment.teacher.ManageSelectListFragment;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 教师信息完善
 */
public class TeacherProfileSettingActivity extends BaseActionBarActivity {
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

    /**
     * Holds the choices made so far; each step fragment receives it, and a ProfileSettingParam
     * event replaces it.
     */
    private ProfileSettingParam mProfileSettingParam = new ProfileSettingParam();
    /**
     * Header tabs in step order; position i in this list is the tab for step index i.
     */
    private ArrayList<TextView> mHeaderViews = new ArrayList<>();

    /**
     * Step index from 0 (district) to 4 (management); every path that changes it keeps it in that
     * range.
     */
    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile_setting);
        // Must run before setUpHeaderViews, which copies the bound fields; those fields are still
        // null before this call.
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
        // Order matters: the index must be worked out before getFragment picks the step, and the
        // tab list must be filled before updateFragmentShow styles it, or no tab would be
        // restyled.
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
        mHeaderViews.add(mTvTeacherManage);
    }

    /**
     * 根据存储的mProfileSettingParam更新mCurrentIndex，
     * 便于知道回显的key值
     */
    private void updateSettingIndex() {
        // Counts how many of the four earlier choices are filled, not which ones. For example, a
        // saved district and school type give index 2, which opens the school step; all four
        // filled give 4, the management step.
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
     * 更新头部布局的样式
     */
    private void updateHeaderViewStatus(int currentIndex) {
        // Tabs before the index get the done style, the tab at the index is white, and later tabs
        // are dimmed; the last tab has its own backgrounds. For example, index 2 marks tabs 0 and
        // 1 as done and tab 2 as current.
        for (int i = 0; i < mHeaderViews.size(); i++) {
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
     * 更新Fragment的展示
     */
    private void updateFragmentShow(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        updateHeaderViewStatus(mCurrentIndex);
    }

    /**
     * 获取展示内容的Fragment
     */
    private Fragment getFragment() {
        Fragment fragment;
        // Any index other than 0 to 3 falls through to the management step.
        switch (mCurrentIndex) {
            case 0:
                fragment = DistrictSelectListFragment.newInstance(mProfileSettingParam);
                break;
            case 1:
                fragment = SchoolTypeSelectListFragment.newInstance(mProfileSettingParam);
                break;
            case 2:
                fragment = SchoolSelectListFragment.newInstance(mProfileSettingParam);
                break;
            case 3:
                fragment = StudentClassSelectListFragment.newInstance(mProfileSettingParam);
                break;
            default:
                fragment = ManageSelectListFragment.newInstance(mProfileSettingParam);
                break;
        }

        return fragment;
    }

    @SuppressWarnings("unused")
    public void onEvent(ProfileSettingParam param) {
        // A null event is ignored. Otherwise the new param replaces the stored one and the index
        // moves one step forward. At step 4 the index stays put and the management fragment is
        // rebuilt with the new param.
        if (param != null) {
            mProfileSettingParam = param;
            LogUtils.d(TAG, "param = " + param.toJson());
            if (mCurrentIndex < mHeaderViews.size() - 1) {
                mCurrentIndex++;
            }
            updateFragmentShow(getFragment());
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void onEvent(String event) {
        // Province and city picks are sub-screens: the fragment is swapped but mCurrentIndex is
        // unchanged, so the tabs keep showing the same step.
        if ("selectProvince".equalsIgnoreCase(event)) {
            updateFragmentShow(CitySelectListFragment.newInstance(mProfileSettingParam));
        } else if ("selectCity".equalsIgnoreCase(event)) {
            updateFragmentShow(DistrictSelectListFragment.newInstance(mProfileSettingParam));
        }
    }

    /**
     * 选择地区
     */
    @OnClick(R.id.tv_distance)
    void selectDistrict() {
        // Going back to the first step is always allowed; tapping it while already there does
        // nothing, so the current fragment is not rebuilt.
        if (mCurrentIndex != 0) {
            mCurrentIndex = 0;
            updateFragmentShow(getFragment());
        }
    }

    /**
     * 选择学校类型
     */
    @OnClick(R.id.tv_school_type)
    void selectSchoolType() {
        if (mCurrentIndex != 1) {
            // A tab opens only steps at or before the current index; a later tab shows a toast
            // instead. For example, at index 0, tapping school type shows the district-empty
            // toast.
            if (mCurrentIndex < 1) {
                ToastHelper.showConfirm(this, getString(R.string.toast_select_distance_empty));
            } else {
                mCurrentIndex = 1;
                updateFragmentShow(getFragment());
            }
        }
    }

    /**
     * 选择学校
     */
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

    /**
     * 选择年级班级
     */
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

    /**
     * 选择管理职务
     */
    @OnClick(R.id.tv_teacher_manage)
    void selectManage() {
        if (mCurrentIndex != 4) {
            // From index 0 to 3 this tab always shows the toast, so the management step is reached
            // only through an event or the saved settings.
            if (mCurrentIndex < 4) {
                ToastHelper.showConfirm(this, getString(R.string.toast_select_class_empty));
            } else {
                mCurrentIndex = 4;
                updateFragmentShow(getFragment());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
