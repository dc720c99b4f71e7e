/*
 * Connects a StudentChoiceOptListAdapter group header holder to its views: the option list, the
 * person count and the arrow image are found by id and cast into the holder's fields. The option
 * list and the ll_content container each get a debouncing click listener that calls onClickLine,
 * so a tap on either toggles the group. unbind clears the three fields but leaves both listeners
 * attached.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentChoiceOptListAdapter$GroupViewHold$$ViewBinder<T extends StudentChoiceOptListAdapter.GroupViewHold>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This view is both a field and a click source, so it is looked up once and the same
        // reference receives the listener.
        view = finder.findRequiredView(source, R.id.choice_opt, "field 'choiceOpt' and method 'onClickLine'");
        target.choiceOpt = finder.castView(view, R.id.choice_opt, "field 'choiceOpt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLine();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_personCount, "field 'tvPersonCount'");
        target.tvPersonCount = finder.castView(view, R.id.tv_personCount, "field 'tvPersonCount'");
        view = finder.findRequiredView(source, R.id.open_flag, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.open_flag, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.ll_content, "method 'onClickLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLine();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.choiceOpt = null;
        target.tvPersonCount = null;
        target.ivArrow = null;
    }
}
