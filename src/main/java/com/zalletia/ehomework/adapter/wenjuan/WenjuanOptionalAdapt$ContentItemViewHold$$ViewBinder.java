/*
 * Connects the option cell of WenjuanOptionalAdapt: bind stores the tv_content view in the holder
 * and sends its taps, debounced, to cickContent. unbind clears that field.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanOptionalAdapt$ContentItemViewHold$$ViewBinder<T extends WenjuanOptionalAdapt.ContentItemViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no tv_content, binding fails with this description.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'cickContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cickContent();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
