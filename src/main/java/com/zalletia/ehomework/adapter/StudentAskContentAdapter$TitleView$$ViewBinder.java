/*
 * Fills the single text field of StudentAskContentAdapter's title row holder from the tv_title
 * view and fails if that view is absent; unbind clears the field again.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class StudentAskContentAdapter$TitleView$$ViewBinder<T extends StudentAskContentAdapter.TitleView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTtile'");
        target.tvTtile = finder.castView(view, R.id.tv_title, "field 'tvTtile'");
    }

    @Override
    public void unbind(T target) {
        target.tvTtile = null;
    }
}
