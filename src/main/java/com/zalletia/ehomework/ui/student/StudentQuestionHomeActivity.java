/*
 * Student-side screen that hands the action-bar activity base a new homework list fragment.
 */
package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.StudentQuestionHomeFragment;

/**
 * 学生端, 作业列表
 */
public class StudentQuestionHomeActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // No intent extras are passed on to this fragment here.
        return StudentQuestionHomeFragment.newInstance();
    }
}
