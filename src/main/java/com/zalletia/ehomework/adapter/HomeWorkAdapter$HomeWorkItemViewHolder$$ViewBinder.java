/*
 * Connects a HomeWorkItemViewHolder to its row layout. bind looks up the four required views,
 * name, picture icon, answer icon and title, casts them into the holder's fields and hooks the
 * cv_home_work card to onHomeWorkDetail through a debouncing listener. unbind nulls those four
 * fields. A missing id in source makes findRequiredView fail with the quoted field or method name.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class HomeWorkAdapter$HomeWorkItemViewHolder$$ViewBinder<T extends HomeWorkAdapter.HomeWorkItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer'");
    target.ivAnswer = finder.castView(view, R.id.iv_answer, "field 'ivAnswer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The card is looked up only to attach its listener and is not kept on the holder.
    view = finder.findRequiredView(source, R.id.cv_home_work, "method 'onHomeWorkDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomeWorkDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.ivPicture = null;
    target.ivAnswer = null;
    target.mTvTitle = null;
  }
}
