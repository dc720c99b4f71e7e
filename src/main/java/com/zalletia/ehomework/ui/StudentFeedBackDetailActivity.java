package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.StudentFeedBackFragment1;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * 老师端, 一个学生的作业反馈 (感受/选择题)
 */
public class StudentFeedBackDetailActivity extends BaseAbstractActionBarActivity {

    /**
     * The title is the student name. The tabs read "workId" and "studentId" from this intent.
     */
    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        if (StringHelper.notEmpty(title))
            setTitle(title);

        return StudentFeedBackFragment1.newInstance();
    }
}
