/*
 * Shows a calendar screen by returning a new CommonCalendarFragment from getFragment; it reads no
 * intent extras and adds no other behaviour.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.CommonCalendarFragment;

/**
 * 日历
 */
public class CommonCalendarActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return CommonCalendarFragment.newInstance();
    }
}
