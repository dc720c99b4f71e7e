package com.zalletia.ehomework.ui.jingpi;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.jingpi.EtaJingpiNewFragment;

/**
 * Hosts the new-item fragment; its factory is newFragment, not newInstance as in the sibling
 * activities.
 */
public class EtaJingpiNewActivity extends BaseAbstractActionBarActivity{

    /**
     * Get The Fragment that u want create
     *
     * @return Fragment
     */
    @Override
    public Fragment getFragment() {
        return EtaJingpiNewFragment.newFragment();
    }

}
