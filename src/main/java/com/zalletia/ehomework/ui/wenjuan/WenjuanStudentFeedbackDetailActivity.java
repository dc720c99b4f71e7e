/*
 * Overrides the base activity's getFragment so that it returns the fragment built by
 * WenjuanStudentFeedbackDetailFragment.newInstance() each time.
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanStudentFeedbackDetailFragment;

public class WenjuanStudentFeedbackDetailActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return WenjuanStudentFeedbackDetailFragment.newInstance();
    }
}
