/*
 * Looks up the four text views of a statistics row by id and assigns them to
 * StatisticsItemViewholder's fields, failing on any missing id; unbind sets all four back to null.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class EtaJingpiStatisticsAdapter$StatisticsItemViewholder$$ViewBinder<T extends EtaJingpiStatisticsAdapter.StatisticsItemViewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // The field name picCount differs from its id, tv_picCount; the quoted text is what a
    // missing-view error reports.
    view = finder.findRequiredView(source, R.id.tv_picCount, "field 'picCount'");
    target.picCount = finder.castView(view, R.id.tv_picCount, "field 'picCount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.tvCount = null;
    target.picCount = null;
  }
}
