/*
 * Screen for choosing the classes a teacher manages, which passes on the profile param it was
 * started with.
 */
package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.ManageSelectListFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;

/**
 * 选择管理班级
 */
public class ManageSelectListActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        // A missing "data" extra reaches the fragment as null, since the cast of null succeeds.
        return ManageSelectListFragment.newInstance((ProfileSettingParam) getIntent().getParcelableExtra("data"));
    }
}
