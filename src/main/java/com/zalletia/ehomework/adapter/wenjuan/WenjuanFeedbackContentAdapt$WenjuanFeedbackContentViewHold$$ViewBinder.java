/*
 * Connects the row holder of WenjuanFeedbackContentAdapt to its layout. bind finds each view by
 * id, stores it in the matching holder field and sends taps on the picture to clickImg. unbind
 * clears the same four fields, so the holder no longer refers to the views.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanFeedbackContentAdapt$WenjuanFeedbackContentViewHold$$ViewBinder<T extends WenjuanFeedbackContentAdapt.WenjuanFeedbackContentViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_question_type, "field 'tvQuestionType'");
    target.tvQuestionType = finder.castView(view, R.id.tv_question_type, "field 'tvQuestionType'");
    // findRequiredView fails with the quoted description if the layout lacks this id, so the text
    // names both the field and the click method that need it.
    view = finder.findRequiredView(source, R.id.iv_puzzleImg, "field 'ivPuzzleImg' and method 'clickImg'");
    target.ivPuzzleImg = finder.castView(view, R.id.iv_puzzleImg, "field 'ivPuzzleImg'");
    // The debouncing listener drops taps that come in quick succession, so a double tap calls
    // clickImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickImg();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_optional, "field 'rvOptional'");
    target.rvOptional = finder.castView(view, R.id.rv_optional, "field 'rvOptional'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvQuestionType = null;
    target.ivPuzzleImg = null;
    target.rvOptional = null;
  }
}
