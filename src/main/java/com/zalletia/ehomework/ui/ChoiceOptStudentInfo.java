/*
 * Reads the question order, ids and option from the launching intent, titles the screen 第N题 with
 * that order, and hosts the student list built from the same values.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ChoiceOptStudentFragment;

/**
 * 选择某一选项的学生列表
 */
public class ChoiceOptStudentInfo extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String order = getIntent().getStringExtra("order");
        setTitle(String.format("第%s题", order));

        return ChoiceOptStudentFragment.newInstance(getIntent().getStringExtra("pkId"),
                getIntent().getStringExtra("clsId"),
                order,
                getIntent().getStringExtra("opt"));
    }
}
