/*
 * Hosts ModifyStringFragment, passing the "title" and "absolute" intent extras through unchanged,
 * or as null when they are absent.
 */
package com.zalletia.ehomework.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ModifyStringFragment;

/**
 * 修改昵称术语
 */
public class ModifyStringActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        Intent intent = getIntent();
        String title=intent.getStringExtra("title");
        String absolute=intent.getStringExtra("absolute");
        return ModifyStringFragment.newInstance(title,absolute);
    }


}
