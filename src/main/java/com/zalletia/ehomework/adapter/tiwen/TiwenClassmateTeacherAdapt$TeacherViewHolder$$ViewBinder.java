/*
 * Connects a teacher row's head image, selection mark and name views to the holder. Debounced taps
 * on ll_content call select, which flips the mark and reports the change through the adapter's
 * Callback. unbind nulls the three view fields.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TiwenClassmateTeacherAdapt$TeacherViewHolder$$ViewBinder<T extends TiwenClassmateTeacherAdapt.TeacherViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headicon, "field 'ivHeaderIcon'");
    target.ivHeaderIcon = finder.castView(view, R.id.iv_headicon, "field 'ivHeaderIcon'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The listener is attached once per holder and acts on the teacher last bound to it.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHeaderIcon = null;
    target.ivSelect = null;
    target.tvTitle = null;
  }
}
