/*
 * Hosts the student homework feedback detail screen by returning
 * StudentHomeworkFeedbackDetailFragment.newStance(); no intent extras are read here.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.StudentHomeworkFeedbackDetailFragment;

public class StudentHomeworkFeedbackDetailActivity extends BaseAbstractActionBarActivity{

    @Override
    public Fragment getFragment() {
        return StudentHomeworkFeedbackDetailFragment.newStance();
    }
}
