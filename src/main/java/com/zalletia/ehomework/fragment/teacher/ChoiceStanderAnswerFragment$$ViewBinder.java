/*
 * Binds the layout's SuperRecyclerView with id src_choiceStanderAnswer to the target fragment's
 * srcChoiceStanderAnswer field, and clears that field again on unbind.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ChoiceStanderAnswerFragment$$ViewBinder<T extends ChoiceStanderAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails with an error naming this field if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.src_choiceStanderAnswer, "field 'srcChoiceStanderAnswer'");
    target.srcChoiceStanderAnswer = finder.castView(view, R.id.src_choiceStanderAnswer, "field 'srcChoiceStanderAnswer'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the old view hierarchy be released once the view is gone.
    target.srcChoiceStanderAnswer = null;
  }
}
