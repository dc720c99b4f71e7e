/*
 * Connects a teacher questionnaire row's views to a TeacherMainViewHolder. bind finds each
 * required view in source and stores four of them in holder fields. It attaches debounced click
 * listeners that call editWenjuan on the title, statics on the statistics view and studentDetail
 * on the detail view. Those last two views get a listener but no field, so unbind clears only the
 * four stored references.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanTeacherMainAdapt$TeacherMainViewHolder$$ViewBinder<T extends WenjuanTeacherMainAdapt.TeacherMainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The title is both a displayed field and a click target, so its description names both for
    // ButterKnife's missing-view message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'editWenjuan'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editWenjuan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feed_back, "field 'tvFeedback'");
    // Bound by id for its click only; the holder keeps no reference to this view.
    view = finder.findRequiredView(source, R.id.tv_statics, "method 'statics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statics();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_student_detail, "method 'studentDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studentDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvDate = null;
    target.tvTitle = null;
    target.tvClassName = null;
    target.tvFeedback = null;
  }
}
