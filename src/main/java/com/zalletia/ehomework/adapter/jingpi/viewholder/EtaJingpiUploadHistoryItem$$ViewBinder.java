/*
 * Binds the five views of an upload-history row (two titles, a count and two flag images) to the
 * holder's fields by id, with each lookup required, and sets all five back to null on unbind.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class EtaJingpiUploadHistoryItem$$ViewBinder<T extends EtaJingpiUploadHistoryItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.title_1, "field 'tvTitle1'");
    // The field name tvTtile2 is used as it stands, so renaming the holder field means renaming it
    // in both lines here.
    view = finder.findRequiredView(source, R.id.title_2, "field 'tvTtile2'");
    target.tvTtile2 = finder.castView(view, R.id.title_2, "field 'tvTtile2'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_read_flag, "field 'ivReadFlag'");
    target.ivReadFlag = finder.castView(view, R.id.iv_read_flag, "field 'ivReadFlag'");
    view = finder.findRequiredView(source, R.id.iv_unread_flag, "field 'ivUnreadFlag'");
    target.ivUnreadFlag = finder.castView(view, R.id.iv_unread_flag, "field 'ivUnreadFlag'");
  }

  /**
   * Clearing the references drops the holder's hold on the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle1 = null;
    target.tvTtile2 = null;
    target.tvCount = null;
    target.ivReadFlag = null;
    target.ivUnreadFlag = null;
  }
}
