/*
 * Overrides the base activity's getFragment to return the fragment built by
 * WenjuanDiscussFragment.newInstance().
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanDiscussFragment;

public class WenjuanDiscussActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return WenjuanDiscussFragment.newInstance();
    }
}
