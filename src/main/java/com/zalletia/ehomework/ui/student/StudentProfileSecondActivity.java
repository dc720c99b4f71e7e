/*
 * Second step of filling in a student's profile, which forwards the param carried over from the
 * first step.
 */
package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.setting.StudentProfileSecondSettingFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;

/**
 * 学生信息完善, 第二步
 */
public class StudentProfileSecondActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // The "data" parcelable is cast to ProfileSettingParam; when it is missing, null is passed
        // on.
        return StudentProfileSecondSettingFragment.newInstance((ProfileSettingParam) getIntent().getParcelableExtra("data"));
    }
}
