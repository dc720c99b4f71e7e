/*
 * Connects AddHomeWorkFragment's annotated fields and click handlers to the views of its inflated
 * layout through ButterKnife's Finder. bind looks up each id, fails if any view is absent because
 * every lookup is required, and casts the view into the target's field. For the buttons it also
 * installs a debouncing click listener that forwards to a fragment method. unbind clears the
 * fields again, so bind must run after the layout exists, and the fragment's handlers depend on
 * the fields it fills.
 */
package com.zalletia.ehomework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class AddHomeWorkFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.AddHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.et_work_name, "field 'mEtWorkName'");
        target.mEtWorkName = finder.castView(view, R.id.et_work_name, "field 'mEtWorkName'");
        view = finder.findRequiredView(source, R.id.et_work_begin, "field 'mEtWorkNumBegin'");
        target.mEtWorkNumBegin = finder.castView(view, R.id.et_work_begin, "field 'mEtWorkNumBegin'");
        view = finder.findRequiredView(source, R.id.et_work_end, "field 'mEtWorkNumEnd'");
        target.mEtWorkNumEnd = finder.castView(view, R.id.et_work_end, "field 'mEtWorkNumEnd'");
        view = finder.findRequiredView(source, R.id.rv_class, "field 'mRvClass'");
        target.mRvClass = finder.castView(view, R.id.rv_class, "field 'mRvClass'");
        view = finder.findRequiredView(source, R.id.rv_picture, "field 'mRvPicture'");
        target.mRvPicture = finder.castView(view, R.id.rv_picture, "field 'mRvPicture'");
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = finder.findRequiredView(source, R.id.btn_set_question_type, "field 'btnSetQuestionType' and method 'onSetQuestionType'");
        target.btnSetQuestionType = finder.castView(view, R.id.btn_set_question_type, "field 'btnSetQuestionType'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so one quick double tap cannot start two saves or two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onSetQuestionType();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_setPuzzle, "field 'btnSetPuzzle' and method 'setPuzzle'");
        target.btnSetPuzzle = finder.castView(view, R.id.btn_setPuzzle, "field 'btnSetPuzzle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.setPuzzle();
            }
        });
        view = finder.findRequiredView(source, R.id.select_yes, "field 'ivSelectyes' and method 'selectClick'");
        target.ivSelectyes = finder.castView(view, R.id.select_yes, "field 'ivSelectyes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // castParam turns the clicked View into the ImageView that selectClick declares,
                // so one handler serves both radio images and can tell from the id which one
                // fired.
                target.selectClick(
                        finder.<ImageView>castParam(p0, "doClick", 0, "selectClick", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.select_no, "field 'ivSelectNo' and method 'selectClick'");
        target.ivSelectNo = finder.castView(view, R.id.select_no, "field 'ivSelectNo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.selectClick(
                        finder.<ImageView>castParam(p0, "doClick", 0, "selectClick", 0)
                );
            }
        });
        // Only a listener is attached here; the fragment has no field for this button, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_set_choices_answer, "method 'onSetChociesAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onSetChociesAnswer();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the view fields drops the fragment's references to the destroyed view tree; the
        // listeners remain on the views themselves.
        target.mEtWorkName = null;
        target.mEtWorkNumBegin = null;
        target.mEtWorkNumEnd = null;
        target.mRvClass = null;
        target.mRvPicture = null;
        target.btnSetQuestionType = null;
        target.btnSetPuzzle = null;
        target.ivSelectyes = null;
        target.ivSelectNo = null;
    }
}
