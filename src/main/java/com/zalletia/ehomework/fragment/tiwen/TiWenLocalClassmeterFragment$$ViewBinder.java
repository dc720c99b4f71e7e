/*
 * Looks up the two SuperRecyclerView lists in a fragment's view by id and stores them in its
 * fields, then clears those fields on unbind so the fragment no longer holds the views.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TiWenLocalClassmeterFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.tiwen.TiWenLocalClassmeterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srv_class, "field 'srvClassView'");
    target.srvClassView = finder.castView(view, R.id.srv_class, "field 'srvClassView'");
    view = finder.findRequiredView(source, R.id.srv_data, "field 'srvData'");
    target.srvData = finder.castView(view, R.id.srv_data, "field 'srvData'");
  }

  @Override
  public void unbind(T target) {
    target.srvClassView = null;
    target.srvData = null;
  }
}
