/*
 * Connects the teacher profile layout to its fragment. bind looks up each required view by id,
 * stores nine of them into the fragment's fields, and attaches debouncing click listeners that
 * call the fragment's handler methods. unbind later clears those nine fields so the fragment no
 * longer references the views, but the click listeners stay on the views. Clicks on the school,
 * class and teacher rows all go to the same handler. The avatar view is both stored and made
 * clickable.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.CircleImageView;

/**
 * Generic over T so the same binder serves the fragment and any subclass of it. The fields it
 * writes are package-private in the fragment, so this class has to sit in the same package.
 */
public class TeacherProfileSettingFragment$$ViewBinder<T extends TeacherProfileSettingFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the description string if an id is absent from
     * the layout, so every id here must exist in the inflated view. The single view variable is
     * reused for each lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both a field and a method because this one view is stored in
        // mCivAvatar and also wired to onChangeUserAvatar.
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onChangeUserAvatar'");
        target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
        // DebouncingOnClickListener ignores taps that arrive before the previous click has been
        // handled, so a quick double tap on the avatar does not open two picker dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeUserAvatar();
            }
        });


        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
        target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");


        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");


        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");


        view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
        target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");


        view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");


        view = finder.findRequiredView(source, R.id.tv_grouping, "field 'mTvGrouping'");
        target.mTvGrouping = finder.castView(view, R.id.tv_grouping, "field 'mTvGrouping'");


        view = finder.findRequiredView(source, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
        target.mTvTeacherClass = finder.castView(view, R.id.tv_teacher_class, "field 'mTvTeacherClass'");


        view = finder.findRequiredView(source, R.id.tv_teacher, "field 'mTvTeacher'");
        target.mTvTeacher = finder.castView(view, R.id.tv_teacher, "field 'mTvTeacher'");


        // Views bound only for clicks, such as the logout button, get no field and are therefore
        // not touched in unbind.
        view = finder.findRequiredView(source, R.id.btn_logout, "method 'onUserLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserLogout();
            }
        });


        view = finder.findRequiredView(source, R.id.btn_change_password, "method 'onUserChangePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserChangePassword();
            }
        });


        view = finder.findRequiredView(source, R.id.ll_phone, "method 'onUserChangeBindPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserChangeBindPhone();
            }
        });


        // The school, class and teacher rows share onChangeProfileSetting, each through its own
        // listener instance.
        view = finder.findRequiredView(source, R.id.ll_school, "method 'onChangeProfileSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileSetting();
            }
        });


        view = finder.findRequiredView(source, R.id.ll_teacher_class, "method 'onChangeProfileSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileSetting();
            }
        });


        view = finder.findRequiredView(source, R.id.ll_teacher, "method 'onChangeProfileSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileSetting();
            }
        });

        view = finder.findRequiredView(source, R.id.ll_feedback, "method 'onClickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.onClickFeedback();
            }
        });

        // The email, account and name rows each open a text editor from the fragment, and the
        // fragment tells the results apart by distinct request codes.
        view = finder.findRequiredView(source, R.id.ll_email, "method 'chgEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.chgEmail();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_account_name, "method 'chgAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.chgAccount();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_name, "method 'chgName'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.chgName();
            }
        });
    }

    /**
     * Clears only the fields set in bind, in the same order. Listeners already set on views are
     * left in place.
     */
    @Override
    public void unbind(T target) {

        target.mCivAvatar = null;


        target.mTvAccountName = null;


        target.mTvName = null;


        target.mTvPhone = null;


        target.mTvEmail = null;


        target.mTvSchool = null;


        target.mTvGrouping = null;


        target.mTvTeacherClass = null;


        target.mTvTeacher = null;


    }
}
