/*
 * Overrides the base activity's getFragment to return the fragment from
 * TiwenDiscussFragment.newInstance().
 */
package com.zalletia.ehomework.ui.tiwen;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.tiwen.TiwenDiscussFragment;

public class TiwenDiscussActivity extends BaseAbstractActionBarActivity {
@Override
public Fragment getFragment() {
	return TiwenDiscussFragment.newInstance();

}
}
