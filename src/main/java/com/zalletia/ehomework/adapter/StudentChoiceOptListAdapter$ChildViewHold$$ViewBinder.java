/*
 * Binds a StudentChoiceOptListAdapter name row. bind fetches the row's background container and
 * its four name text views by id, storing the container as a plain View and casting each name view
 * to its field type. A missing id makes the lookup fail with the field's name in the message, and
 * unbind clears all five fields.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class StudentChoiceOptListAdapter$ChildViewHold$$ViewBinder<T extends StudentChoiceOptListAdapter.ChildViewHold>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_all, "field 'bkg'");
        target.bkg = view;
        view = finder.findRequiredView(source, R.id.std_1, "field 'std_1'");
        target.std_1 = finder.castView(view, R.id.std_1, "field 'std_1'");
        view = finder.findRequiredView(source, R.id.std_2, "field 'std_2'");
        target.std_2 = finder.castView(view, R.id.std_2, "field 'std_2'");
        view = finder.findRequiredView(source, R.id.std_3, "field 'std_3'");
        target.std_3 = finder.castView(view, R.id.std_3, "field 'std_3'");
        view = finder.findRequiredView(source, R.id.std_4, "field 'std_4'");
        target.std_4 = finder.castView(view, R.id.std_4, "field 'std_4'");
    }

    @Override
    public void unbind(T target) {
        target.bkg = null;
        target.std_1 = null;
        target.std_2 = null;
        target.std_3 = null;
        target.std_4 = null;
    }
}
