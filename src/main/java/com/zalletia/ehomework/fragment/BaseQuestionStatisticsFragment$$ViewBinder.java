/*
 * Binds and clears the three views BaseQuestionStatisticsFragment uses: the statistics list, the
 * swipe-refresh container and the empty-state layout. bind looks up each view by id and casts it
 * to the field's type; unbind sets the same fields to null.
 */
package com.zalletia.ehomework.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class BaseQuestionStatisticsFragment$$ViewBinder<T extends BaseQuestionStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when the id is not found in source.
    view = finder.findRequiredView(source, R.id.elv_question_statistics, "field 'mElvQuestionStatistics'");
    target.mElvQuestionStatistics = finder.castView(view, R.id.elv_question_statistics, "field 'mElvQuestionStatistics'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
  }

  @Override public void unbind(T target) {
    target.mElvQuestionStatistics = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutEmpty = null;
  }
}
