/*
 * Overrides the base activity's getFragment to return a TiWenLocalClassmeterFragment and keeps it
 * in a field, while onCreate only defers to the base class.
 */
package com.zalletia.ehomework.ui.tiwen;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.tiwen.TiWenLocalClassmeterFragment;

public class TiWenLocalClassmeterActivity extends BaseAbstractActionBarActivity {
	/**
	 * Holds the fragment from the latest getFragment call and is null before that call.
	 */
	private TiWenLocalClassmeterFragment classmeterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Fragment getFragment() {
		classmeterFragment = TiWenLocalClassmeterFragment.newInstance();
		return classmeterFragment;
		
	}

}
