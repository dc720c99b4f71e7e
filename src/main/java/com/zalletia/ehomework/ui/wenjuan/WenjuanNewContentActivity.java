/*
 * Overrides the base activity's getFragment so that it returns the fragment built by
 * WenjuanNewContentFragment.newInstance().
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanNewContentFragment;

public class WenjuanNewContentActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return WenjuanNewContentFragment.newInstance();
    }
}
