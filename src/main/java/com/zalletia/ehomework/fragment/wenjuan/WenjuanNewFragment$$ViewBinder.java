/*
 * Connects WenjuanNewFragment to its layout. bind looks up the class list, the title field and the
 * save view by ID, casts each one to the type of its target field, and routes clicks on the save
 * view to onclickSave through a debouncing listener. unbind sets the same three fields to null, so
 * the fragment keeps no views after it is unbound.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanNewFragment$$ViewBinder<T extends WenjuanNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_class, "field 'rvClass'");
    target.rvClass = finder.castView(view, R.id.rv_class, "field 'rvClass'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edTtile'");
    target.edTtile = finder.castView(view, R.id.edit_title, "field 'edTtile'");
    // ButterKnife's findRequiredView throws when the ID is absent, so a layout without this view
    // fails inside bind rather than at the first click.
    view = finder.findRequiredView(source, R.id.tv_record_wenjuan, "field 'recordWenjuan' and method 'onclickSave'");
    target.recordWenjuan = finder.castView(view, R.id.tv_record_wenjuan, "field 'recordWenjuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclickSave();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rvClass = null;
    target.edTtile = null;
    target.recordWenjuan = null;
  }
}
