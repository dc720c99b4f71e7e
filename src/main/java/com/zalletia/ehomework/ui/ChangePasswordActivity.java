/*
 * Hosts the password-change fragment; the base class adds it once and supplies the Up arrow.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ChangePasswordFragment;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return ChangePasswordFragment.newInstance();
    }
}
