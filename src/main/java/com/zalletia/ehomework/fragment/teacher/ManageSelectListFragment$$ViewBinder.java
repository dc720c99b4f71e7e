/*
 * Connects the two check icons and the class RecyclerView of ManageSelectListFragment to its
 * fields. It also routes clicks on the two frame containers to onManageYes and onManageNo. The
 * click targets are the frames that hold the icons, not the icons themselves.
 * DebouncingOnClickListener ignores a click that arrives before the previous one has been released
 * on the main thread, so a rapid double tap runs a handler once.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class ManageSelectListFragment$$ViewBinder<T extends ManageSelectListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_check_yes, "field 'mIvCheckYes'");
        target.mIvCheckYes = finder.castView(view, R.id.iv_check_yes, "field 'mIvCheckYes'");
        view = finder.findRequiredView(source, R.id.rv_class, "field 'mRvClass'");
        target.mRvClass = finder.castView(view, R.id.rv_class, "field 'mRvClass'");
        view = finder.findRequiredView(source, R.id.iv_check_no, "field 'mIvCheckNo'");
        target.mIvCheckNo = finder.castView(view, R.id.iv_check_no, "field 'mIvCheckNo'");
        view = finder.findRequiredView(source, R.id.fl_check_yes, "method 'onManageYes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManageYes();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_check_no, "method 'onManageNo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManageNo();
            }
        });
    }

    /**
     * Only the three fields are cleared; the click listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mIvCheckYes = null;
        target.mRvClass = null;
        target.mIvCheckNo = null;
    }
}
