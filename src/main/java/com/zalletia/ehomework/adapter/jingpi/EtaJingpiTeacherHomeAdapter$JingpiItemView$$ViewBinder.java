/*
 * ButterKnife binder that fills the three @Bind fields of a JingpiItemView from its item view and
 * sets them back to null on unbind.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class EtaJingpiTeacherHomeAdapter$JingpiItemView$$ViewBinder<T extends EtaJingpiTeacherHomeAdapter.JingpiItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted field name appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The view with id bage is stored in the field named layout.
    view = finder.findRequiredView(source, R.id.bage, "field 'layout'");
    target.layout = finder.castView(view, R.id.bage, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.ivFlag = null;
    target.tvName = null;
    target.layout = null;
  }
}
