/*
 * Hosts the teacher profile settings fragment; this screen always shows the teacher version.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.TeacherProfileSettingFragment;

/**
 * 个人设置
 */
public class ProfileSettingActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return TeacherProfileSettingFragment.newInstance();
    }
}
