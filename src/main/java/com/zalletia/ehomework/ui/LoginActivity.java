package com.zalletia.ehomework.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.LoginFragment;

/**
 * 登录, 程序入口
 */
public class LoginActivity extends BaseAbstractActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the launcher screen, so the up arrow is hidden.
        hideHomeUp();
    }

    @Override
    public Fragment getFragment() {
        return LoginFragment.newInstance();
    }
}
