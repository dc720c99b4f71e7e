/*
 * Hosts the password-recovery fragment; the base class adds it once and supplies Up.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ForgetPasswordFragment;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return ForgetPasswordFragment.newInstance();
    }
}
