/*
 * Student-side screen listing the questions and choice answers of one homework, titled from the
 * intent.
 */
package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.StudentQuestionAnswerListFragment1;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * 学生端, 一次作业的提问与选择题 (tabs read "workId" from this intent)
 */
public class StudentQuestionAnswerListActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the activity's current title in place.
        if (StringHelper.notEmpty(title))
            setTitle(title);

        // Built with its constructor, so no arguments are set on the fragment from this activity.
        return new StudentQuestionAnswerListFragment1();
    }
}
