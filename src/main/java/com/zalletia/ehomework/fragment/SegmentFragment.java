/*
 * Base for fragments that show tabbed pages. Each subclass supplies a FragmentPagerAdapter through
 * getAdapter, and onViewCreated sets that adapter on the pager and then links the sliding tab
 * strip to the pager.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.view.ScrollerViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class SegmentFragment extends BaseFragment {
	@Bind(R.id.tl_2)
	SlidingTabLayout tab;
	@Bind(R.id.vp)
	protected ScrollerViewPager vp;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// If the pager field is still unbound, it is looked up in the view directly; the tab field
		// has no such fallback.
		if (vp == null) {
			vp = (ScrollerViewPager) getView().findViewById(R.id.vp);
		}
		FragmentPagerAdapter adapter =getAdapter();
		vp.setAdapter(adapter);
		// Must run after setAdapter, because the tab strip builds its tabs from the pager's
		// adapter.
		tab.setViewPager(vp);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.segment_layout_fragment;
	}

	/**
	 * Called once in each onViewCreated, so a new adapter is set every time the view is created.
	 */
	protected abstract FragmentPagerAdapter getAdapter();


}
