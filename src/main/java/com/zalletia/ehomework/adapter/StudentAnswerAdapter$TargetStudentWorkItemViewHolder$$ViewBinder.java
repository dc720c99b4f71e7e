/*
 * Wires the item views of a StudentAnswerAdapter row holder. bind looks up each required view by
 * id, casts it into the holder's matching field, and routes clicks on the card to the holder's
 * onHomeWorkDetail. unbind clears those fields again so the holder no longer references the views.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentAnswerAdapter$TargetStudentWorkItemViewHolder$$ViewBinder<T extends StudentAnswerAdapter.TargetStudentWorkItemViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row layout, and the quoted text
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
        target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.cv_home_work, "method 'onHomeWorkDetail'");
        // The debouncing listener ignores repeat clicks until the current one has been handled, so
        // a quick double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeWorkDetail();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listener set in bind stays on the card
        // view.
        target.mTvName = null;
        target.mTvStatus = null;
        target.mTvSubject = null;
        target.mTvTime = null;
        target.mTvTitle = null;
    }
}
