/*
 * Connects the elContent field to the expandable list with id el_content and llEmpty to the layout
 * with id layout_empty when bind runs. unbind sets both back to null so the fragment keeps no
 * reference to a torn-down view, and findRequiredView fails at bind time if either id is missing.
 */
package com.zalletia.ehomework.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class StudentChoiceOptFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.StudentChoiceOptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.el_content, "field 'elContent'");
    target.elContent = finder.castView(view, R.id.el_content, "field 'elContent'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.layout_empty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.elContent = null;
    target.llEmpty = null;
  }
}
