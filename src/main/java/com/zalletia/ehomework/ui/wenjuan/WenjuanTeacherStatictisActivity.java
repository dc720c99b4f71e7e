/*
 * Overrides the base activity's getFragment so that it returns the fragment built by
 * WenjuanTeacherStatictisFragment.newInstance() each time.
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanTeacherStatictisFragment;

public class WenjuanTeacherStatictisActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return WenjuanTeacherStatictisFragment.newInstance();
    }
}
