/*
 * Hosts the statistics screen by handing the base action-bar activity a new
 * EtaJingpiStatisticsFragment from getFragment, the hook the base class uses for the fragment it
 * creates.
 */
package com.zalletia.ehomework.ui.jingpi;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.jingpi.EtaJingpiStatisticsFragment;

public class EtaJingpiStatisticsActivity extends BaseAbstractActionBarActivity {
    /**
     * Get The Fragment that u want create
     *
     * @return Fragment
     */
    @Override
    public Fragment getFragment() {
        return EtaJingpiStatisticsFragment.newInstance();
    }
}
