/*
 * Teacher screen whose only content is a SetterPuzzleNoFragment; it reads nothing from the
 * launching intent and passes nothing to the fragment.
 */
package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.SetterPuzzleNoFragment;

public class SetterPuzzleNoActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return SetterPuzzleNoFragment.newInstance();
    }
}
