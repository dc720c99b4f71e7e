/*
 * Hosts the complete-person-info fragment in the shared action-bar activity frame, creating a new
 * instance on each getFragment call.
 */
package com.zalletia.ehomework.ui.setting;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.setting.CompletePersonInfoFragment;

public class CompletePersonInfoActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return CompletePersonInfoFragment.newInstance();
    }
}
