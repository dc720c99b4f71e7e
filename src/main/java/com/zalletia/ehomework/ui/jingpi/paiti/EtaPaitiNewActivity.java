/*
 * Hosts the new photo-question screen by handing the base action-bar activity an
 * EtaPaitiNewFragment from getFragment, the hook the base class uses for the fragment it creates.
 */
package com.zalletia.ehomework.ui.jingpi.paiti;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.jingpi.paiti.EtaPaitiNewFragment;

public class EtaPaitiNewActivity extends BaseAbstractActionBarActivity{

    /**
     * Get The Fragment that u want create
     *
     * @return Fragment
     */
    @Override
    public Fragment getFragment() {
        return EtaPaitiNewFragment.newFragment();
    }
}
