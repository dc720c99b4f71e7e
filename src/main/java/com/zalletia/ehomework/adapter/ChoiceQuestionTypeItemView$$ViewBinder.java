/*
 * Binds ChoiceQuestionTypeItemView's number and type labels, and sends taps on the three type
 * options to its clickMe method. findRequiredView and castView make binding fail on a layout that
 * is missing one of these ids or has the wrong view type. Debouncing listeners collapse quick
 * repeated taps.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class ChoiceQuestionTypeItemView$$ViewBinder<T extends ChoiceQuestionTypeItemView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.choiceQuestionType, "field '_tvQuestionType'");
        target._tvQuestionType = finder.castView(view, R.id.choiceQuestionType, "field '_tvQuestionType'");
        view = finder.findRequiredView(source, R.id.choiceQuestionNo, "field '_tvQuestionNo'");
        target._tvQuestionNo = finder.castView(view, R.id.choiceQuestionNo, "field '_tvQuestionNo'");
        // The three options share one clickMe, which works out which option was tapped from the
        // view's id.
        view = finder.findRequiredView(source, R.id.choice_zhu, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choice_dan, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choice_duo, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached.
     */
    @Override public void unbind(T target) {
        target._tvQuestionType = null;
        target._tvQuestionNo = null;
    }
}
