/*
 * Connects a RightRateItemView to the views of its row. bind finds each required view by id and
 * casts it into the matching field. It then puts a debounced click listener on
 * cv_question_statistics that calls itemClick. unbind nulls the four view fields.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class RightRateItemView$$ViewBinder<T extends RightRateItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from the layout makes findRequiredView fail during binding, and the error
    // names the quoted field.
    view = finder.findRequiredView(source, R.id.choice_no, "field 'tvChoiceNo'");
    target.tvChoiceNo = finder.castView(view, R.id.choice_no, "field 'tvChoiceNo'");
    view = finder.findRequiredView(source, R.id.choice_status, "field 'tvChoiceStatus'");
    target.tvChoiceStatus = finder.castView(view, R.id.choice_status, "field 'tvChoiceStatus'");
    view = finder.findRequiredView(source, R.id.choice_status_image, "field 'ivChoiseStatusImage'");
    target.ivChoiseStatusImage = finder.castView(view, R.id.choice_status_image, "field 'ivChoiseStatusImage'");
    view = finder.findRequiredView(source, R.id.right_rate, "field 'tvRightRate'");
    target.tvRightRate = finder.castView(view, R.id.right_rate, "field 'tvRightRate'");
    // The card view is not kept in a field; it only receives the listener. Debouncing collapses
    // fast repeated taps into one itemClick call.
    view = finder.findRequiredView(source, R.id.cv_question_statistics, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listener on the card stays attached and still
   * refers to the holder.
   */
  @Override public void unbind(T target) {
    target.tvChoiceNo = null;
    target.tvChoiceStatus = null;
    target.ivChoiseStatusImage = null;
    target.tvRightRate = null;
  }
}
