/*
 * Wires a ManageStudentViewHolder to its row. bind finds the name, feedback and question views by
 * id and stores them in the holder, then sends debounced clicks on the feedback view to
 * onAcceptUser and on the question view to onDeleteUser. unbind clears only the three view fields;
 * the click listeners stay on the views.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class ManageStudentAdapter$ManageStudentViewHolder$$ViewBinder<T extends ManageStudentAdapter.ManageStudentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the id is absent from the inflated
        // row, so all three views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack' and method 'onAcceptUser'");
        target.mTvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptUser();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion' and method 'onDeleteUser'");
        target.mTvQuestion = finder.castView(view, R.id.tv_question, "field 'mTvQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteUser();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvFeedBack = null;
        target.mTvQuestion = null;
    }
}
