/*
 * Hosts the first-ask puzzle fragment in the shared action-bar activity frame, creating a new
 * instance on each getFragment call.
 */
package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.FirstAskPuzzleFragment;

public class StudentFirstAskActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return FirstAskPuzzleFragment.newInstance();
    }
}
