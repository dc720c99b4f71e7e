/*
 * Hosts the feedback fragment in the base container, added only on first creation.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.FeedbackFragment;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return FeedbackFragment.newInstance();
    }
}
