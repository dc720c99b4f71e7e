/*
 * Binds the label row holder to its layout: finds the required title view, stores it in the
 * holder's title field and sends debounced clicks on it to the holder's title handler. unbind
 * clears that field, so the holder stops referring to the view.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TeacherQuestionStatisticsAdapter$LabelItemViewHolder$$ViewBinder<T extends TeacherQuestionStatisticsAdapter.LabelItemViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onTitleClick'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
    }
}
