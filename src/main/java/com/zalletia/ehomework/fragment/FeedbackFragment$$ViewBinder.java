/*
 * Connects the fragment's _content field to the view with id et_feedback when binding, failing
 * with the quoted field description if it is absent, and clears the field again on unbind.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field '_content'");
    target._content = finder.castView(view, R.id.et_feedback, "field '_content'");
  }

  @Override
  public void unbind(T target) {
    target._content = null;
  }
}
