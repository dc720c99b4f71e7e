/*
 * Connects the holder's recyclerView field to the view with id recycle_view inside the source, and
 * sets that field back to null on unbind.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class EtaJingpiPictureViewHolder$$ViewBinder<T extends EtaJingpiPictureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup throws if the id is absent, and the quoted string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
