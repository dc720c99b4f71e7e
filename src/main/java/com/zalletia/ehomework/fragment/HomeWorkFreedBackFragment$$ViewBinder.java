/*
 * Looks up the twelve TextViews of the homework feedback layout in the given source and stores
 * each one in the matching field of a HomeWorkFreedBackFragment. bind fills all twelve fields.
 * unbind sets exactly those twelve fields back to null, so the fragment stops referring to the
 * views afterwards.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class HomeWorkFreedBackFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.HomeWorkFreedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls does two things. First it finds a view by id in source, failing with the
    // quoted field description if the id is absent. Then it casts that view to TextView. A layout
    // missing any of these ids therefore stops binding at that point, and every field after it
    // stays unset.
    view = finder.findRequiredView(source, R.id.tv_difficulty_1, "field 'mTvDifficulty1'");
    target.mTvDifficulty1 = (TextView) finder.castView(view, R.id.tv_difficulty_1, "field 'mTvDifficulty1'");
    view = finder.findRequiredView(source, R.id.tv_difficulty_2, "field 'mTvDifficulty2'");
    target.mTvDifficulty2 = (TextView) finder.castView(view, R.id.tv_difficulty_2, "field 'mTvDifficulty2'");
    view = finder.findRequiredView(source, R.id.tv_difficulty_3, "field 'mTvDifficulty3'");
    target.mTvDifficulty3 = (TextView) finder.castView(view, R.id.tv_difficulty_3, "field 'mTvDifficulty3'");
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'mTvTime1'");
    target.mTvTime1 = (TextView) finder.castView(view, R.id.tv_time_1, "field 'mTvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'mTvTime2'");
    target.mTvTime2 = (TextView) finder.castView(view, R.id.tv_time_2, "field 'mTvTime2'");
    view = finder.findRequiredView(source, R.id.tv_time_3, "field 'mTvTime3'");
    target.mTvTime3 = (TextView) finder.castView(view, R.id.tv_time_3, "field 'mTvTime3'");
    view = finder.findRequiredView(source, R.id.tv_time_4, "field 'mTvTime4'");
    target.mTvTime4 = (TextView) finder.castView(view, R.id.tv_time_4, "field 'mTvTime4'");
    view = finder.findRequiredView(source, R.id.tv_time_5, "field 'mTvTime5'");
    target.mTvTime5 = (TextView) finder.castView(view, R.id.tv_time_5, "field 'mTvTime5'");
    view = finder.findRequiredView(source, R.id.tv_time_6, "field 'mTvTime6'");
    target.mTvTime6 = (TextView) finder.castView(view, R.id.tv_time_6, "field 'mTvTime6'");
    view = finder.findRequiredView(source, R.id.tv_effective_1, "field 'mTvEffective1'");
    target.mTvEffective1 = (TextView) finder.castView(view, R.id.tv_effective_1, "field 'mTvEffective1'");
    view = finder.findRequiredView(source, R.id.tv_effective_2, "field 'mTvEffective2'");
    target.mTvEffective2 = (TextView) finder.castView(view, R.id.tv_effective_2, "field 'mTvEffective2'");
    view = finder.findRequiredView(source, R.id.tv_effective_3, "field 'mTvEffective3'");
    target.mTvEffective3 = (TextView) finder.castView(view, R.id.tv_effective_3, "field 'mTvEffective3'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind assigned, in the same order; the views themselves are not
    // touched.
    target.mTvDifficulty1 = null;
    target.mTvDifficulty2 = null;
    target.mTvDifficulty3 = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvTime3 = null;
    target.mTvTime4 = null;
    target.mTvTime5 = null;
    target.mTvTime6 = null;
    target.mTvEffective1 = null;
    target.mTvEffective2 = null;
    target.mTvEffective3 = null;
  }
}
