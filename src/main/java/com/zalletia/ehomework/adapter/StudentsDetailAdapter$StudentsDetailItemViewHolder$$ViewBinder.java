/*
 * Wires the student detail row's views into StudentsDetailItemViewHolder: seven views are found by
 * id and cast into the holder's fields. The feedback and question containers also get click
 * listeners that call onFeedBackDetail and onQuestionDetail. unbind sets all seven fields back to
 * null in the same order.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import com.zalletia.ehomework.R;

public class StudentsDetailAdapter$StudentsDetailItemViewHolder$$ViewBinder<T extends StudentsDetailAdapter.StudentsDetailItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack'");
		target.mTvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'");
		view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
		target.mTvQuestion = finder.castView(view, R.id.tv_question, "field 'mTvQuestion'");
		// Only these two containers get listeners; tv_name, tv_feed_back, tv_question, tv_count
		// and tv_time are bound without any click handling.
		view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onFeedBackDetail'");
		target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onFeedBackDetail();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'onQuestionDetail'");
		target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onQuestionDetail();
			}
		});
		// tvCount and tvTime are plain fields; the holder fills them only in the branches where
		// their container is shown.
		view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
		target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
	}

	@Override public void unbind(T target) {
		target.mTvName = null;
		target.mTvFeedBack = null;
		target.mTvQuestion = null;
		target.llFeedback = null;
		target.llQuestion = null;
		target.tvCount = null;
		target.tvTime = null;
	}
}
