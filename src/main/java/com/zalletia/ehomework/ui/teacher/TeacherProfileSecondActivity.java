/*
 * Second step of filling in a teacher's profile, which forwards the param carried over from the
 * first step.
 */
package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.TeacherProfileSecondSettingFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;

/**
 * 教师信息完善, 第二步
 */
public class TeacherProfileSecondActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // The "data" parcelable is cast to ProfileSettingParam; when it is missing, null is passed
        // on.
        return TeacherProfileSecondSettingFragment.newInstance((ProfileSettingParam) getIntent().getParcelableExtra("data"));
    }
}
