/*
 * Connects the commit-question row layout to the fields and click handlers of
 * StudentQuestionCommitAdapter's child view holder. bind finds each view by id in the source and
 * casts it into the matching holder field. The picture, switch and replace-picture views also get
 * a click listener that calls the holder's onPicture, onSwitchChange or replacePicture. unbind
 * sets each field bound here back to null so the holder no longer points at the views, while the
 * listeners stay attached to the views themselves.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import com.zalletia.ehomework.R;

public class StudentQuestionCommitAdapter$CommitQuestionItemViewHolder$$ViewBinder<T extends StudentQuestionCommitAdapter.CommitQuestionItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView stops binding with an error naming the quoted field when the id is
		// missing from the inflated layout, so layout ids, fields and these strings must change
		// together.
		view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
		target.mTvQuestion = finder.castView(view, R.id.tv_question, "field 'mTvQuestion'");
		view = finder.findRequiredView(source, R.id.et_question, "field 'mEtQuestion'");
		target.mEtQuestion = finder.castView(view, R.id.et_question, "field 'mEtQuestion'");
		view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture' and method 'onPicture'");
		target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onPicture();
			}
		});
		view = finder.findRequiredView(source, R.id.sc_open, "field 'mSwitchCompat' and method 'onSwitchChange'");
		target.mSwitchCompat = finder.castView(view, R.id.sc_open, "field 'mSwitchCompat'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onSwitchChange();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_commit_question, "field 'mLlCommitQuestion'");
		target.mLlCommitQuestion = finder.castView(view, R.id.ll_commit_question, "field 'mLlCommitQuestion'");
		view = finder.findRequiredView(source, R.id.tv_replacePicture, "field 'tvReplacePicture' and method 'replacePicture'");
		target.tvReplacePicture = finder.castView(view, R.id.tv_replacePicture, "field 'tvReplacePicture'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.replacePicture();
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTvQuestion = null;
		target.mEtQuestion = null;
		target.mIvPicture = null;
		target.mSwitchCompat = null;
		target.mLlCommitQuestion = null;
		target.tvReplacePicture = null;
	}
}
