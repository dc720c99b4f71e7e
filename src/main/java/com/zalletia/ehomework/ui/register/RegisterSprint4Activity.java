/*
 * Hosts the registration screen by handing the base action-bar activity a new
 * RegisterFragmentSprint4 from getFragment, the hook the base class uses for the fragment it
 * creates.
 */
package com.zalletia.ehomework.ui.register;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.register.RegisterFragmentSprint4;

public class RegisterSprint4Activity extends BaseAbstractActionBarActivity{

    /**
     * Get The Fragment that u want create
     *
     * @return Fragment
     */
    @Override
    public Fragment getFragment() {
        return RegisterFragmentSprint4.newInstance();
    }
}
