/*
 * Overrides the base activity's getFragment to return the fragment built by
 * WenjuanNewFragment.newInstance().
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanNewFragment;

public class WenjuanNewActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return WenjuanNewFragment.newInstance();
    }
}
