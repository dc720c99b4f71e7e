/*
 * Attaches a list row's views to a TiWenListViewHold. Five views are cast into fields, and five
 * other ids get only debouncing click listeners that call the holder's clickDel, tvDiscuss,
 * tvForward, tvHistory and eidt. bind must run before any of those fields are read. unbind clears
 * only the five fields and leaves the listeners attached to their views.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TiwenMainAdapt$TiWenListViewHold$$ViewBinder<T extends TiwenMainAdapt.TiWenListViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.tv_replay, "field 'tvReplay'");
    target.tvReplay = finder.castView(view, R.id.tv_replay, "field 'tvReplay'");
    view = finder.findRequiredView(source, R.id.iv_readflag, "field 'ivReadFlag'");
    target.ivReadFlag = finder.castView(view, R.id.iv_readflag, "field 'ivReadFlag'");
    // tv_del is not stored in a field; the description string names the method it triggers, and
    // the lookup reports that text if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_del, "method 'clickDel'");
    // DebouncingOnClickListener drops taps that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap on delete reaches clickDel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss, "method 'tvDiscuss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvDiscuss();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forward, "method 'tvForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvForward();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history, "method 'tvHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvHistory();
      }
    });
    // Taps anywhere on the ll_edit container call eidt, which forwards to the callback's edit.
    view = finder.findRequiredView(source, R.id.ll_edit, "method 'eidt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.eidt();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvPost = null;
    target.tvReadCount = null;
    target.tvReplay = null;
    target.ivReadFlag = null;
  }
}
