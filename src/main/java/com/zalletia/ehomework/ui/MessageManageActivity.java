/*
 * Hosts the message list fragment, added by the base class only on first creation.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.MessageManageFragment;

/**
 * 消息列表
 */
public class MessageManageActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return MessageManageFragment.newInstance();
    }
}
