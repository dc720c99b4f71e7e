/*
 * Hosts the phone-number rebinding fragment in the base container, which adds it only on first
 * creation.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ChangeBindPhoneNumberFragment;

/**
 * 更换绑定手机号
 */
public class ChangeBindPhoneNumberActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return ChangeBindPhoneNumberFragment.newInstance();
    }
}
