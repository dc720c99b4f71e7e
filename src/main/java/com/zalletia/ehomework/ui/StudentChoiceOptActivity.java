/*
 * Titles the screen 第N题 from the "puzzleId" extra and shows a new StudentChoiceOptFragment, which
 * is given no arguments here.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.StudentChoiceOptFragment;

public class StudentChoiceOptActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        String orderId = getIntent().getStringExtra("puzzleId");
        // String.format writes a missing extra as 第null题.
        setTitle(String.format("第%s题", orderId));

        return new StudentChoiceOptFragment();
    }
}
