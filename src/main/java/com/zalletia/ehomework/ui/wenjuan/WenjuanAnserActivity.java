/*
 * Overrides the base activity's getFragment to return the fragment built by
 * WenjuanAnserFragment.newInstance().
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanAnserFragment;

public class WenjuanAnserActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return WenjuanAnserFragment.newInstance();
    }
}
