package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ProvinceListFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;

/**
 * 选择省份
 */
public class ProvinceSelectListActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return ProvinceListFragment.newInstance((ProfileSettingParam) getIntent().getParcelableExtra("data"));
    }
}
