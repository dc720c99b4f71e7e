package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.StudentClassSelectListFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;

/**
 * 选择班级
 */
public class StudentClassSelectListActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return StudentClassSelectListFragment.newInstance((ProfileSettingParam) getIntent().getParcelableExtra("data"));
    }

    /**
     * The list posts the pick, which the caller reads from that event; the picker closes.
     */
    public void onEvent(ProfileSettingParam param) {
        finish();
    }
}
