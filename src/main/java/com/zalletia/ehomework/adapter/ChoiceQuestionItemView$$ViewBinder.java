/*
 * Binds ChoiceQuestionItemView's four view fields to views in the inflated row and sends taps on
 * the four choice views to its clickMe method. findRequiredView fails when an id is absent from
 * the layout, and castView checks that the view has the field's type, so a layout that does not
 * match fails at bind time rather than later. Each listener is a DebouncingOnClickListener, so
 * quick repeated taps are collapsed before they reach clickMe.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class ChoiceQuestionItemView$$ViewBinder<T extends ChoiceQuestionItemView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_choiceNo, "field '_tvChoiceNo'");
        target._tvChoiceNo = finder.castView(view, R.id.tv_choiceNo, "field '_tvChoiceNo'");
        view = finder.findRequiredView(source, R.id.tv_choiceType, "field '_tvChoiceType'");
        target._tvChoiceType = finder.castView(view, R.id.tv_choiceType, "field '_tvChoiceType'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.iv_rightFlag, "field 'ivRightFlag'");
        target.ivRightFlag = finder.castView(view, R.id.iv_rightFlag, "field 'ivRightFlag'");
        // All four choice views call the same clickMe, which tells them apart by the tapped view's
        // id.
        view = finder.findRequiredView(source, R.id.choice_a, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choice_b, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choice_c, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choice_d, "method 'clickMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMe(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target._tvChoiceNo = null;
        target._tvChoiceType = null;
        target.llContent = null;
        target.ivRightFlag = null;
    }
}
