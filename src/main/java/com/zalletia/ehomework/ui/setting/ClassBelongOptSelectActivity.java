/*
 * Opens a selection screen set up from the launching intent. It reads the integer type (0 when
 * absent), pkId and title, shows the title, and passes type and pkId to the fragment.
 */
package com.zalletia.ehomework.ui.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.setting.ClassBelongSignalOptSelectFragment;

public class ClassBelongOptSelectActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        String pkId = intent.getStringExtra("pkId");
        String title = intent.getStringExtra("title");
        setTitle(title);
        return ClassBelongSignalOptSelectFragment.newInstance(type, pkId);
    }
}
