package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.CitySelectListFragment;
import com.zalletia.ehomework.fragment.DistrictSelectListFragment;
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

    /**
     * Province and city are steps of this picker, as in StudentProfileSettingActivity: each swaps in
     * the next list on the same param, which the province and city lists write into.
     */
    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        ProfileSettingParam param = getIntent().getParcelableExtra("data");
        if ("selectProvince".equalsIgnoreCase(event)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CitySelectListFragment.newInstance(param)).commit();
        } else if ("selectCity".equalsIgnoreCase(event)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DistrictSelectListFragment.newInstance(param)).commit();
        }
    }

    /**
     * The district list posts the pick, which the caller reads from that event; the picker closes.
     */
    public void onEvent(ProfileSettingParam param) {
        finish();
    }
}
