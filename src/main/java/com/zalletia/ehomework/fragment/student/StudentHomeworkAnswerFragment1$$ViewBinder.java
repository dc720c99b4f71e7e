/*
 * Binds the parent segment fragment's views first through the superclass, then the bottom button
 * container as llContent. It also wires the no-question and have-question buttons to
 * noQuestionClick and haveQuestionClick through debouncing listeners, which drop repeated taps
 * that come too quickly. Unbind clears the parent's fields first and then llContent.
 */
package com.zalletia.ehomework.fragment.student;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.fragment.SegmentFragment$$ViewBinder;

public class StudentHomeworkAnswerFragment1$$ViewBinder<T extends StudentHomeworkAnswerFragment1> extends SegmentFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding must run first, because the target's onViewCreated uses the parent's
    // pager.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_bottomBtn, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_bottomBtn, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.btn_no_question, "method 'noQuestionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.noQuestionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_have_question, "method 'haveQuestionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.haveQuestionClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llContent = null;
  }
}
