/*
 * Binds the teacher header row's SuperRecyclerView into srvData. There are no click handlers, and
 * unbind clears only this field. The holder constructor uses srvData right after this call.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class TiwenClassmateAdapt$TiwenTeacherViewHold$$ViewBinder<T extends TiwenClassmateAdapt.TiwenTeacherViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srv_data, "field 'srvData'");
    target.srvData = finder.castView(view, R.id.srv_data, "field 'srvData'");
  }

  @Override public void unbind(T target) {
    target.srvData = null;
  }
}
