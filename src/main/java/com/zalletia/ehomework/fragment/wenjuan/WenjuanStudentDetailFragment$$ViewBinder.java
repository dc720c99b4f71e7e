/*
 * Connects WenjuanStudentDetailFragment to its layout. bind finds the bottom button and the detail
 * list by ID and casts them into the target's fields. It routes clicks on the button to
 * clickStatics through a debouncing listener. unbind sets both fields to null.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanStudentDetailFragment$$ViewBinder<T extends WenjuanStudentDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout without btn_bottom makes bind throw.
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'clickStatics'");
    target.btnBottom = finder.castView(view, R.id.btn_bottom, "field 'btnBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickStatics();
        }
      });
    view = finder.findRequiredView(source, R.id.rcv_detail, "field 'rcvDetail'");
    target.rcvDetail = finder.castView(view, R.id.rcv_detail, "field 'rcvDetail'");
  }

  @Override public void unbind(T target) {
    target.btnBottom = null;
    target.rcvDetail = null;
  }
}
