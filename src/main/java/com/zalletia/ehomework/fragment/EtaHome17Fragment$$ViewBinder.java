/*
 * Connects the fragment's homeView field to the layout view with id hv during binding, failing
 * with the quoted field description when that view is absent, and clears the field again on
 * unbind.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.HomeView;

public class EtaHome17Fragment$$ViewBinder<T extends EtaHome17Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hv, "field 'homeView'");
    target.homeView = finder.castView(view, R.id.hv, "field 'homeView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference on unbind lets the old view be released; homeView is null from here
    // until the next bind.
    target.homeView = null;
  }
}
