/*
 * Binds a QuestionPictureView to its row. The image and the button are looked up by id and stored
 * in the holder, and each gets a debounced click that forwards to showQuestionPic and
 * carmerQuestion respectively. unbind nulls both fields.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class HomeWorkStudentQuestionAdapter$QuestionPictureView$$ViewBinder<T extends HomeWorkStudentQuestionAdapter.QuestionPictureView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The R.id names used here must match the holder's @Bind and @OnClick ids exactly, so renaming
    // one means changing the layout, the holder and this binder together.
    view = finder.findRequiredView(source, R.id.showQuesition, "field 'showQuestion' and method 'showQuestionPic'");
    target.showQuestion = finder.castView(view, R.id.showQuesition, "field 'showQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showQuestionPic();
      }
    });
    view = finder.findRequiredView(source, R.id.clickCamerQuestion, "field 'clickCamerQuestion' and method 'carmerQuestion'");
    target.clickCamerQuestion = finder.castView(view, R.id.clickCamerQuestion, "field 'clickCamerQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.carmerQuestion();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.showQuestion = null;
    target.clickCamerQuestion = null;
  }
}
