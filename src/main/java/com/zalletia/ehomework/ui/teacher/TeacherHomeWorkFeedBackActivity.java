/*
 * Hosts TeacherHomeWorkFeedBackFragment for the record named by the "id" intent extra, and uses
 * the optional "title" extra as the screen title.
 */
package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.TeacherHomeWorkFeedBackFragment;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * 作业回复
 */
public class TeacherHomeWorkFeedBackActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the activity's default title in place.
        if (StringHelper.notEmpty(title))
            setTitle(title);

        return TeacherHomeWorkFeedBackFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
