/*
 * Binds the fragment's six views by resource id and wires the click handlers of five of them. bind
 * looks up each required view in the source, casts it to the field's type and stores it on the
 * target. Each clickable view gets a listener that calls a fragment method: the add and replace
 * images share clickPhoto, and the option grid gets no listener. unbind clears the same six fields
 * so the fragment keeps no references to views that are gone.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanNewContentFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.wenjuan.WenjuanNewContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the layout lacks the
    // id, so each id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'clickPhoto'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // A debouncing listener makes rapid repeated taps reach the handler only once, which keeps the
    // photo dialog from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'broswer'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.broswer();
      }
    });
    // The replace button calls the same clickPhoto as the add button; only which of the two is
    // visible differs, and the fragment decides that.
    view = finder.findRequiredView(source, R.id.iv_replace, "field 'ivReplace' and method 'clickPhoto'");
    target.ivReplace = finder.castView(view, R.id.iv_replace, "field 'ivReplace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'clickReduce'");
    target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReduce();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_opt, "field 'ivAddOpt' and method 'clickAddOpt'");
    target.ivAddOpt = finder.castView(view, R.id.iv_add_opt, "field 'ivAddOpt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddOpt();
      }
    });
    // The option grid is bound as a field only; the fragment sets its adapter and layout manager
    // itself.
    view = finder.findRequiredView(source, R.id.rcv_optional, "field 'rcvOptional'");
    target.rcvOptional = finder.castView(view, R.id.rcv_optional, "field 'rcvOptional'");
  }

  /**
   * Nulls each field assigned in bind; a field added there must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.ivAdd = null;
    target.ivPicture = null;
    target.ivReplace = null;
    target.ivReduce = null;
    target.ivAddOpt = null;
    target.rcvOptional = null;
  }
}
