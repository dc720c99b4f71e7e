/*
 * Returns a fresh AtMgrFragment from the getFragment hook of BaseAbstractActionBarActivity and
 * reads no intent extras.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.AtMgrFragment;

public class AtMgrActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return AtMgrFragment.newInstance();
    }
}
