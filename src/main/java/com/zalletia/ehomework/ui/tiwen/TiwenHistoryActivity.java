/*
 * Overrides the base activity's getFragment to return the fragment from
 * TiwenHistoryFragment.newInstance().
 */
package com.zalletia.ehomework.ui.tiwen;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.tiwen.TiwenHistoryFragment;

public class TiwenHistoryActivity extends BaseAbstractActionBarActivity {

	@Override
	public Fragment getFragment() {

		return TiwenHistoryFragment.newInstance();
	}
}
