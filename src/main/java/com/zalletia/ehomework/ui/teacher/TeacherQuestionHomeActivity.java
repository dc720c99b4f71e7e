/*
 * Teacher-side screen that hands the action-bar activity base a new fragment listing the teacher's
 * homework.
 */
package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.TeacherHomeWorksFragment;

/**
 * 老师端, 我的作业
 */
public class TeacherQuestionHomeActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // No intent extras are passed on to this fragment here.
        return TeacherHomeWorksFragment.newInstance();
    }
}
