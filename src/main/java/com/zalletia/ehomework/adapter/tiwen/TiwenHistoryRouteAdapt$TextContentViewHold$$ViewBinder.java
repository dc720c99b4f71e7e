/*
 * During bind, finds tv_content in source and stores it in the holder's tvContent, failing with
 * the quoted field text if the id is absent; unbind resets tvContent to null.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class TiwenHistoryRouteAdapt$TextContentViewHold$$ViewBinder<T extends TiwenHistoryRouteAdapt.TextContentViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
