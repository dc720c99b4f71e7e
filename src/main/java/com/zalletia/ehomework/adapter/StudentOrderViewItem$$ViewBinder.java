/*
 * Fills the four text fields of a StudentOrderViewItem row from the views with ids order_name,
 * order_singal, order_mult and order_total, and sends debounced clicks on ll_content to its
 * clickLine method; unbind clears those four fields only.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentOrderViewItem$$ViewBinder<T extends com.zalletia.ehomework.adapter.StudentOrderViewItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.order_singal, "field 'tvSingal'");
    target.tvSingal = finder.castView(view, R.id.order_singal, "field 'tvSingal'");
    view = finder.findRequiredView(source, R.id.order_mult, "field 'tvMult'");
    target.tvMult = finder.castView(view, R.id.order_mult, "field 'tvMult'");
    view = finder.findRequiredView(source, R.id.order_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.order_total, "field 'tvTotal'");
    // The row container is looked up only to attach the click listener and is kept in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'clickLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLine();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvSingal = null;
    target.tvMult = null;
    target.tvTotal = null;
  }
}
