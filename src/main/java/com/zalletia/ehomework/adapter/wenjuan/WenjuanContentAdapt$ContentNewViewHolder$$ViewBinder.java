/*
 * Wires a tap on the "add new content" header row to the holder's newContent method. The holder
 * has no bound fields, so unbind has nothing to clear.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanContentAdapt$ContentNewViewHolder$$ViewBinder<T extends WenjuanContentAdapt.ContentNewViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the header layout lacks ll_content.
        view = (View) finder.findRequiredView(source, R.id.ll_content, "method 'newContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.newContent();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
