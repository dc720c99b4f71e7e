/*
 * Connects the tab field to the view with id tl_2 and the vp field to the view with id vp when
 * bind runs. unbind sets both back to null so the fragment keeps no reference to a torn-down view,
 * and findRequiredView fails at bind time if either id is missing.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.ScrollerViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class SegmentFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.SegmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tab'");
    target.tab = finder.castView(view, R.id.tl_2, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.vp = null;
  }
}
