/*
 * Returns the fragment from TiWenMainFragment.newInstance() through the getFragment override, and
 * its onCreate adds nothing beyond the base class.
 */
package com.zalletia.ehomework.ui.tiwen;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.tiwen.TiWenMainFragment;

public class TiWenMainActivity extends BaseAbstractActionBarActivity {
	@Override
	public Fragment getFragment() {
		return TiWenMainFragment.newInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
