/*
 * Binds the three views declared with @Bind in DailyWorkAllDetailFragment to its fields and clears
 * them on unbind. bind must run against the inflated view before the fragment's setup code touches
 * these fields. findRequiredView fails when an id is absent from the layout, and castView fails
 * when the view does not fit the field's type.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class DailyWorkAllDetailFragment$$ViewBinder<T extends DailyWorkAllDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.elv_question_statistics, "field 'mElvQuestionStatistics'");
        target.mElvQuestionStatistics = finder.castView(view, R.id.elv_question_statistics, "field 'mElvQuestionStatistics'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
    }

    /**
     * Only nulls the fields, so the fragment keeps no view references once its view is gone; bind
     * sets no listeners that would need undoing here.
     */
    @Override
    public void unbind(T target) {
        target.mElvQuestionStatistics = null;
        target.mSwipeRefreshLayout = null;
        target.mLayoutEmpty = null;
    }
}
