/*
 * Connects a statistics row's views to a WenjuanTeacherStaticsViewHold. bind stores five views in
 * holder fields and attaches debounced click listeners: the question image calls clickImage, the
 * options area calls clickDetail, and the ll_up view calls clickDiscuss. The ll_up view gets a
 * listener but no field, so unbind clears only the five stored references and leaves the listeners
 * on the views.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanTeacherStaticsAdapt$WenjuanTeacherStaticsViewHold$$ViewBinder<T extends WenjuanTeacherStaticsAdapt.WenjuanTeacherStaticsViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The image is both a field and a click target, so its description names both for
    // ButterKnife's missing-view message.
    view = finder.findRequiredView(source, R.id.iv_puzzleImg, "field 'ivPuzzleImage' and method 'clickImage'");
    target.ivPuzzleImage = finder.castView(view, R.id.iv_puzzleImg, "field 'ivPuzzleImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage();
      }
    });
    // This area is shown only for answered items, so its detail taps come only from those rows.
    view = finder.findRequiredView(source, R.id.rl_has_opt, "field 'rlHasOpt' and method 'clickDetail'");
    target.rlHasOpt = finder.castView(view, R.id.rl_has_opt, "field 'rlHasOpt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_Empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'tvRightRate'");
    target.tvRightRate = finder.castView(view, R.id.tv_right_rate, "field 'tvRightRate'");
    // Looked up only to attach the discussion click; no field keeps this view.
    view = finder.findRequiredView(source, R.id.ll_up, "method 'clickDiscuss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscuss();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.ivPuzzleImage = null;
    target.rlHasOpt = null;
    target.tvEmpty = null;
    target.tvRightRate = null;
  }
}
