/*
 * Connects a TeacherQuestionAnswerAdapter class row to its holder: bind finds each view by id,
 * stores five of them in holder fields and adds debounced click listeners that call onFeedBack,
 * onQuestion and onStudent. unbind clears the five stored fields only, leaving the listeners on
 * the views.
 */
package com.zalletia.ehomework.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class TeacherQuestionAnswerAdapter$TargetClassesItemViewHolder$$ViewBinder<T extends TeacherQuestionAnswerAdapter.TargetClassesItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
        target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
        view = finder.findRequiredView(source, R.id.tv_feed_back_num, "field 'mTvFeedBackNum'");
        target.mTvFeedBackNum = finder.castView(view, R.id.tv_feed_back_num, "field 'mTvFeedBackNum'");
        view = finder.findRequiredView(source, R.id.tv_question_num, "field 'mTvQuestionNum'");
        target.mTvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'mTvQuestionNum'");
        // btn_feed_back and btn_question are kept as fields so the holder can enable or disable
        // them, and they are also routed to handlers.
        view = finder.findRequiredView(source, R.id.btn_feed_back, "field 'btnFeedBack' and method 'onFeedBack'");
        target.btnFeedBack = finder.castView(view, R.id.btn_feed_back, "field 'btnFeedBack'");
        // The debouncing listener keeps a rapid double tap from running the handler, and so
        // starting the screen, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFeedBack();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_question, "field 'btnQuestion' and method 'onQuestion'");
        target.btnQuestion = finder.castView(view, R.id.btn_question, "field 'btnQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onQuestion();
            }
        });
        // btn_student is needed only for its click, so no field holds it and unbind skips it.
        view = finder.findRequiredView(source, R.id.btn_student, "method 'onStudent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStudent();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvClassName = null;
        target.mTvFeedBackNum = null;
        target.mTvQuestionNum = null;
        target.btnFeedBack = null;
        target.btnQuestion = null;
    }
}
