/*
 * Looks up the three views the question-commit fragment uses by id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.zalletia.ehomework.fragment.student;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class StudentCommitQuestionFragment$$ViewBinder<T extends StudentCommitQuestionFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each view is required, so a layout without this id makes the lookup fail. The quoted field
    // name is there to label that error.
    View view = (View)finder.findRequiredView(source, R.id.elv_question_statistics, "field 'mElvQuestionStatistics'");
    target.mElvQuestionStatistics = ((ExpandableListView)finder.castView(view, R.id.elv_question_statistics, "field 'mElvQuestionStatistics'"));
    view = (View)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = ((LinearLayout)finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling the three fields drops the fragment's references to views of a layout that is gone,
    // so bind must run again before they are read.
    target.mElvQuestionStatistics = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutEmpty = null;
  }
}
