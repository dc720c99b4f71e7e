/*
 * Binds the group header's title view to LabelItemViewHolder.mTvTitle and sends taps on it through
 * a debouncing click listener to onTitleClick; unbind clears only that field.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import com.zalletia.ehomework.R;

public class StudentQuestionCommitAdapter$LabelItemViewHolder$$ViewBinder<T extends StudentQuestionCommitAdapter.LabelItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The lookup is required, so a header layout without tv_title stops binding with an error.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onTitleClick'");
		target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onTitleClick();
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTvTitle = null;
	}
}
