/*
 * Shows a TiwenSearchFragment and adds one menu action, id 0; choosing it hands the fragment's
 * search result back to the caller under the "result" extra and closes the screen.
 */
package com.zalletia.ehomework.ui.tiwen;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.fragment.tiwen.TiwenSearchFragment;

import java.util.ArrayList;

public class TiWenSearchActivity extends BaseAbstractActionBarActivity {
	/**
	 * Set in getFragment and read by returnResult, so getFragment must have run before the menu
	 * action is chosen.
	 */
	private TiwenSearchFragment searchFragment;

	@Override
	public Fragment getFragment() {
		searchFragment = TiwenSearchFragment.newInstance();
		return searchFragment;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(0, 0, 0, "完成");
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			returnResult();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void returnResult() {
		ArrayList<TiwenSearchUserInfoSt> users = searchFragment.searchReslut();
		// A null or empty result sends nothing back and leaves the screen open, so the user can
		// keep searching.
		if (users != null && users.size() > 0) {
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("result", users);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
