/*
 * Overrides the base activity's getFragment to return the fragment built by
 * TiWenForwardFragment.newInstance().
 */
package com.zalletia.ehomework.ui.tiwen;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.tiwen.TiWenForwardFragment;

public class TiWenForwardActivity extends BaseAbstractActionBarActivity {

	@Override
	public Fragment getFragment() {
		return TiWenForwardFragment.newInstance();

	}

}
