/*
 * Hosts the photo-question upload screen by handing the base action-bar activity a new
 * EtaPatiUploadFragment from getFragment, the hook the base class uses for the fragment it
 * creates.
 */
package com.zalletia.ehomework.ui.jingpi.paiti;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.jingpi.paiti.EtaPatiUploadFragment;

public class EtaPaitiUploadActivity extends BaseAbstractActionBarActivity {

    /**
     * Get The Fragment that u want create
     *
     * @return Fragment
     */
    @Override
    public Fragment getFragment() {
        return EtaPatiUploadFragment.newInstance();
    }

}
