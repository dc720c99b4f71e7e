/*
 * ButterKnife view binder for TeacherHomeWorkFeedBackFragment: after the base class binds its
 * views, it routes debounced clicks on tv_all_download to the fragment's onAllDownload, and unbind
 * only delegates to the base.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment$$ViewBinder;

public class TeacherHomeWorkFeedBackFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.teacher.TeacherHomeWorkFeedBackFragment> extends BaseRecycleRefreshFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout lacks this view; the string names the bound method
        // for that error message.
        view = finder.findRequiredView(source, R.id.tv_all_download, "method 'onAllDownload'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onAllDownload();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
