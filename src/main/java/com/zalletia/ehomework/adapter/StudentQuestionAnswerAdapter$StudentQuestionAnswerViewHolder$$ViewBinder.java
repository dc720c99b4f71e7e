/*
 * Connects the six display views of a question statistics row to the holder's fields by id, and
 * routes debounced clicks on the cv_question_statistics card to onCheckAnswer. Every view must be
 * present in the row layout or findRequiredView fails during bind; unbind nulls the six fields but
 * leaves the card's listener in place.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentQuestionAnswerAdapter$StudentQuestionAnswerViewHolder$$ViewBinder<T extends StudentQuestionAnswerAdapter.StudentQuestionAnswerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
    target.mTvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'mTvQuestionNum'");
    target.mTvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'mTvQuestionNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // castView checks the found view against the field's ImageView type and fails with the quoted
    // field name if it differs.
    view = finder.findRequiredView(source, R.id.iv_wowenguo, "field 'ivWowenguo'");
    target.ivWowenguo = finder.castView(view, R.id.iv_wowenguo, "field 'ivWowenguo'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The card is looked up only to attach the listener and is stored in no field, which is why
    // unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.cv_question_statistics, "method 'onCheckAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAnswer();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvNumber = null;
    target.mTvPeopleNum = null;
    target.mTvQuestionNum = null;
    target.mTvStatus = null;
    target.ivWowenguo = null;
    target.ivArrow = null;
  }
}
