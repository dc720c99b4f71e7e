package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.ManageStudentListFragment;

/**
 * 老师端, 班级学生管理. The fragment reads the class "pkid" (long) from this intent.
 */
public class ManageStudentListActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return ManageStudentListFragment.newInstance();
    }
}
