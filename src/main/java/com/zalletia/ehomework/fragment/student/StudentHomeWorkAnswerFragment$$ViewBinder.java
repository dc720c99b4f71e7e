/*
 * Binds the answer fragment's gallery pager to the view_pager view when the layout is bound,
 * failing if that id is missing. Unbind clears the field so the fragment holds no view after its
 * layout is released.
 */
package com.zalletia.ehomework.fragment.student;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.touchgallery.GalleryWidget.GalleryViewPager;

public class StudentHomeWorkAnswerFragment$$ViewBinder<T extends StudentHomeWorkAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
