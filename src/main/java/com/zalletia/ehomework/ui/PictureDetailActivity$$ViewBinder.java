/*
 * Connects PictureDetailActivity's annotated views for ButterKnife. bind finds the picture and
 * replace views in the given source, stores them in the target's fields, and wires clicks on the
 * replace view to onReplacePicture. unbind clears both fields.
 */
package com.zalletia.ehomework.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.touchgallery.TouchView.TouchImageView;

public class PictureDetailActivity$$ViewBinder<T extends PictureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.tv_replace, "field 'mTvReplace' and method 'onReplacePicture'");
    target.mTvReplace = finder.castView(view, R.id.tv_replace, "field 'mTvReplace'");
    // The debouncing listener drops rapid repeat clicks, so one quick double tap calls
    // onReplacePicture only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReplacePicture();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvPicture = null;
    target.mTvReplace = null;
  }
}
