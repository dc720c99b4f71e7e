/*
 * Student selection screen that returns SelectStudentFragment.newStance() from getFragment and
 * reads no intent extras.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.SelectStudentFragment;

/**
 * 选择学生
 */
public class SelectStudentActvity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {

        return SelectStudentFragment.newStance();
    }

}
