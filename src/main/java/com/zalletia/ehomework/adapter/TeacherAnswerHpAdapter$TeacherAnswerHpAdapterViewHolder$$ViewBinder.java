/*
 * Connects a TeacherAnswerHpAdapter row holder to its layout. bind looks up each required view by
 * id in source, casts it into the matching holder field, and attaches click and long-click
 * listeners that call back into the holder. The description string passed with each id names the
 * field or method involved and is used in the lookup's error message when a view is missing.
 * unbind clears only the view fields; the listeners stay on the views.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TeacherAnswerHpAdapter$TeacherAnswerHpAdapterViewHolder$$ViewBinder<T extends TeacherAnswerHpAdapter.TeacherAnswerHpAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each view's listeners must be attached before
        // the next findRequiredView reassigns it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // ll_homework is both a field and the target of two handlers: a debounced tap that opens
        // editing and a long press that asks to delete.
        view = finder.findRequiredView(source, R.id.ll_homework, "field 'llHomework', method 'editWork', and method 'pressDelete'");
        target.llHomework = finder.castView(view, R.id.ll_homework, "field 'llHomework'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.editWork();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The holder's pressDelete returns true, which tells the framework the long press
                // is consumed, so no click follows it.
                return target.pressDelete();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_homework_name, "field 'tvHomeworkName'");
        target.tvHomeworkName = finder.castView(view, R.id.tv_homework_name, "field 'tvHomeworkName'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
        view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack'");
        target.tvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'");
        view = finder.findRequiredView(source, R.id.ll_class, "field 'llClass'");
        target.llClass = finder.castView(view, R.id.ll_class, "field 'llClass'");
        view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
        target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
        // tv_statics and the three buttons below are looked up only for their click handlers,
        // which is why no holder field keeps them and unbind leaves them out.
        view = finder.findRequiredView(source, R.id.tv_statics, "method 'statistics'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.statistics();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_feed_back, "method 'btnFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnFeedback();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_question, "method 'btnQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnQuestion();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_student, "method 'btnStudent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnStudent();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the seven fields drops the holder's references to the row's views.
        target.tvTitle = null;
        target.llHomework = null;
        target.tvHomeworkName = null;
        target.tvClassName = null;
        target.tvFeedBack = null;
        target.llClass = null;
        target.llAction = null;
    }
}
