/*
 * Wires the feedback fragment's views to its fields and its commit button to its submit method.
 * bind looks up each required view by id from the source, casts it and stores it on the target. It
 * then attaches a debounced click listener to the commit button. unbind clears the stored view
 * fields afterwards.
 */
package com.zalletia.ehomework.fragment.student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentCommitFeedBackFragment$$ViewBinder<T extends StudentCommitFeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target member, which is reported if that id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.rv_difficult, "field 'mRvDifficult'");
    target.mRvDifficult = finder.castView(view, R.id.rv_difficult, "field 'mRvDifficult'");
    view = finder.findRequiredView(source, R.id.rv_time, "field 'mRvTime'");
    target.mRvTime = finder.castView(view, R.id.rv_time, "field 'mRvTime'");
    view = finder.findRequiredView(source, R.id.rv_effect, "field 'mRvEffect'");
    target.mRvEffect = finder.castView(view, R.id.rv_effect, "field 'mRvEffect'");
    view = finder.findRequiredView(source, R.id.rv_feedback, "field 'mRvFeedback'");
    target.mRvFeedback = finder.castView(view, R.id.rv_feedback, "field 'mRvFeedback'");
    view = finder.findRequiredView(source, R.id.tvTimeView, "field 'tvTimeView'");
    target.tvTimeView = finder.castView(view, R.id.tvTimeView, "field 'tvTimeView'");
    // The commit button is looked up only to attach the listener, so no field keeps it; the
    // debouncing listener stops rapid repeat taps from calling finishHomework several times.
    view = finder.findRequiredView(source, R.id.btnCommit, "method 'finishHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishHomework();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared; the click listener stays on the button view.
    target.mRvDifficult = null;
    target.mRvTime = null;
    target.mRvEffect = null;
    target.mRvFeedback = null;
    target.tvTimeView = null;
  }
}
