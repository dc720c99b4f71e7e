/*
 * Binds the four RecyclerViews and the llFinish layout to the matching fragment fields through
 * ButterKnife, and clears all five fields on unbind. findRequiredView fails, naming the quoted
 * field, if any of these ids is missing from the layout.
 */
package com.zalletia.ehomework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class StudentFeedBackDetailFragment$$ViewBinder<T extends StudentFeedBackDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_difficult, "field 'mRvDifficult'");
    target.mRvDifficult = finder.castView(view, R.id.rv_difficult, "field 'mRvDifficult'");
    view = finder.findRequiredView(source, R.id.rv_time, "field 'mRvTime'");
    target.mRvTime = finder.castView(view, R.id.rv_time, "field 'mRvTime'");
    view = finder.findRequiredView(source, R.id.rv_effect, "field 'mRvEffect'");
    target.mRvEffect = finder.castView(view, R.id.rv_effect, "field 'mRvEffect'");
    view = finder.findRequiredView(source, R.id.rv_feedback, "field 'mRvFeedback'");
    target.mRvFeedback = finder.castView(view, R.id.rv_feedback, "field 'mRvFeedback'");
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
  }

  /**
   * Each field set in bind is nulled here, so the fragment keeps no references to these views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mRvDifficult = null;
    target.mRvTime = null;
    target.mRvEffect = null;
    target.mRvFeedback = null;
    target.llFinish = null;
  }
}
