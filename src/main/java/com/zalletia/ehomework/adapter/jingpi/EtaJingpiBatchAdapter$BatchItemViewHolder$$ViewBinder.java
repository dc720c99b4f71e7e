/*
 * Assigns BatchItemViewHolder's date, count and marker fields from views found by id in source,
 * failing if any id is missing, and nulls all three on unbind.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class EtaJingpiBatchAdapter$BatchItemViewHolder$$ViewBinder<T extends EtaJingpiBatchAdapter.BatchItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_yy, "field 'ivYy'");
    target.ivYy = finder.castView(view, R.id.iv_yy, "field 'ivYy'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvCount = null;
    target.ivYy = null;
  }
}
