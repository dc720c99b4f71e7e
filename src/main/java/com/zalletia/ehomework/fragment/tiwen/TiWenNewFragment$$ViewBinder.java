/*
 * Connects the fragment's four annotated view fields to the views in its layout by resource id,
 * and sets them back to null on unbind. Field names and ids do not match one to one: etTitle is
 * bound to tv_title, edContent to tv_content, and tvContentContent to tv_content_count.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

// Generated code from Butter Knife. Do not modify!
public class TiWenNewFragment$$ViewBinder<T extends TiWenNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for a missing id, so the layout must contain all four views. castView
   * then assigns each view to its field type (EditText, TextView or RecyclerView).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.tv_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_content_count, "field 'tvContentContent'");
    target.tvContentContent = finder.castView(view, R.id.tv_content_count, "field 'tvContentContent'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.tv_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicuture'");
    target.rvPicuture = finder.castView(view, R.id.rv_picture, "field 'rvPicuture'");
  }

  /**
   * Clearing the fields drops this fragment's references to the views, so none of them is used
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.etTitle = null;
    target.tvContentContent = null;
    target.edContent = null;
    target.rvPicuture = null;
  }
}
