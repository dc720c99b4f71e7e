package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.SubjectListFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;

/**
 * 选择科目 (教师注册)
 */
public class SubjectSelectListActivity extends BaseAbstractActionBarActivity {

    /**
     * Registration starts this screen with no extra, so the param is usually null.
     */
    @Override
    public Fragment getFragment() {
        return SubjectListFragment.newInstance((ProfileSettingParam) getIntent().getParcelableExtra("data"));
    }
}
