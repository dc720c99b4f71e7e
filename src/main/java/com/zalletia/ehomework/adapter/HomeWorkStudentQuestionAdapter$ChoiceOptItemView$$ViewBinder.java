/*
 * Wires a ChoiceOptItemView holder to its inflated row. bind looks up six views by id and casts
 * them into the holder's fields. It also gives the two row containers debounced click listeners
 * that forward to clickLL and clicklR. unbind later nulls the six fields. ButterKnife reaches this
 * class from ButterKnife.bind in the holder's constructor.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class HomeWorkStudentQuestionAdapter$ChoiceOptItemView$$ViewBinder<T extends HomeWorkStudentQuestionAdapter.ChoiceOptItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the inflated layout lacks the id, so
    // every id used here must exist in choice_opt_statistics_layout.
    view = finder.findRequiredView(source, R.id.srl_left, "field 'srlLeft'");
    target.srlLeft = finder.castView(view, R.id.srl_left, "field 'srlLeft'");
    view = finder.findRequiredView(source, R.id.srl_right, "field 'srlRight'");
    target.srlRight = finder.castView(view, R.id.srl_right, "field 'srlRight'");
    view = finder.findRequiredView(source, R.id.tv_left_person, "field 'tvLeftPerson'");
    target.tvLeftPerson = finder.castView(view, R.id.tv_left_person, "field 'tvLeftPerson'");
    view = finder.findRequiredView(source, R.id.tv_right_person, "field 'tvRightPerson'");
    target.tvRightPerson = finder.castView(view, R.id.tv_right_person, "field 'tvRightPerson'");
    view = finder.findRequiredView(source, R.id.ivRigtArrow, "field 'ivRightArrow'");
    target.ivRightArrow = finder.castView(view, R.id.ivRigtArrow, "field 'ivRightArrow'");
    view = finder.findRequiredView(source, R.id.ivLeftArrow, "field 'ivLeftArrow'");
    target.ivLeftArrow = finder.castView(view, R.id.ivLeftArrow, "field 'ivLeftArrow'");
    // The two containers get only listeners and no field, so unbind has nothing of theirs to
    // clear, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'clickLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLL();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "method 'clicklR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clicklR();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.srlLeft = null;
    target.srlRight = null;
    target.tvLeftPerson = null;
    target.tvRightPerson = null;
    target.ivRightArrow = null;
    target.ivLeftArrow = null;
  }
}
