/*
 * Hosts the homework-publishing screen and chooses how to open it from the launching intent: a
 * parcelled HomeWork draft under "data", an existing homework id under "id" (retitled 修改作业), or a
 * blank form. Resume and pause are reported to Umeng analytics.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.bean.HomeWork;
import com.zalletia.ehomework.fragment.AddHomeWorkFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 发布作业
 * <p>
 */
public class AddHomeWorkActivity extends BaseAbstractActionBarActivity {


    @Override
    public Fragment getFragment() {
        AddHomeWorkFragment fragment;
        // A "data" extra wins over "id": when both are present, the id is ignored and the title is
        // left unchanged.
        if (getIntent().hasExtra("data")) { //草稿修改
            fragment = AddHomeWorkFragment.newInstance((HomeWork) getIntent().getParcelableExtra("data"));
        } else { //新建发布
            if (getIntent().hasExtra("id")) { //作业修改
                setTitle("修改作业");
                fragment = AddHomeWorkFragment.newInstance(getIntent().getStringExtra("id"));
            } else {
                fragment = AddHomeWorkFragment.newInstance();
            }
        }
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
