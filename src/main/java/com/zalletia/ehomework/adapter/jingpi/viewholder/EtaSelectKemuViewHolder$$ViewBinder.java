/*
 * Attaches the subject label, select mark, name and avatar views of a selection row to the
 * holder's fields by id, and nulls all four on unbind.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class EtaSelectKemuViewHolder$$ViewBinder<T extends EtaSelectKemuViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout, because a missing one makes bind throw with the field
    // named in the message.
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
    target.tvKemu = finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_icon_pic, "field 'ivIconPic'");
    target.ivIconPic = finder.castView(view, R.id.iv_icon_pic, "field 'ivIconPic'");
  }

  /**
   * After unbind the holder's view fields are null, so bindData must not run until bind is called
   * again.
   */
  @Override public void unbind(T target) {
    target.tvKemu = null;
    target.ivSelect = null;
    target.tvName = null;
    target.ivIconPic = null;
  }
}
