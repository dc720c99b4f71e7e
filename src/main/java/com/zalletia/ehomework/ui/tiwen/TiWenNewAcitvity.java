/*
 * Overrides the base activity's getFragment to return the fragment built by
 * TiWenNewFragment.newInstance().
 */
package com.zalletia.ehomework.ui.tiwen;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.tiwen.TiWenNewFragment;

public class TiWenNewAcitvity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return TiWenNewFragment.newInstance();

    }
}
