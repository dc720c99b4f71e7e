/*
 * Student-side screen that hands the shared action-bar activity base a fresh list fragment for
 * homework already answered.
 */
package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.StudentAnswerHomeFragment;

/**
 * 学生端, 已答作业列表
 */
public class StudentAnswerHomeActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // No intent extras are passed on to this fragment here.
        return StudentAnswerHomeFragment.newInstance();
    }
}
