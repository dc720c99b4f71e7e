/*
 * Student-side screen for submitting homework feedback, which builds its fragment from three
 * values in the launching intent.
 */
package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.fragment.student.StudentCommitFeedBackFragment;

/**
 * 学生端, 提交作业反馈. The fragment reads "activity_from" from this intent itself.
 */
public class StudentCommitFeedBackActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // If the extras are absent, workId and data come through as null and puzzleCount as 0, the
        // getIntExtra fallback.
        return StudentCommitFeedBackFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getIntExtra("puzzleCount", 0),
                (StudentClassWork) getIntent().getParcelableExtra("data"));
    }
}
