/*
 * Connects a StudentAskContentAdapter question row to its views. bind finds the order label and
 * the question text view by id and casts each into the holder's field, failing if either id is
 * missing from the inflated layout. unbind sets both fields back to null.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class StudentAskContentAdapter$StudentAskView$$ViewBinder<T extends StudentAskContentAdapter.StudentAskView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.puzzle_order, "field 'tvPuzzleOrder'");
        target.tvPuzzleOrder = finder.castView(view, R.id.puzzle_order, "field 'tvPuzzleOrder'");
        view = finder.findRequiredView(source, R.id.question_content, "field 'tvQuestionContent'");
        target.tvQuestionContent = finder.castView(view, R.id.question_content, "field 'tvQuestionContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvPuzzleOrder = null;
        target.tvQuestionContent = null;
    }
}
