/*
 * Binds the title, picture and options grid of a questionnaire content row to the holder's fields.
 * It also sends taps on the picture, the edit icon and the delete icon to clickPicuture, clickEdit
 * and clickShanchu. The edit and delete icons get listeners but are not stored in fields. unbind
 * clears only the three stored fields.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanContentAdapt$ContentItemViewHolder$$ViewBinder<T extends WenjuanContentAdapt.ContentItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_optional, "field 'rvOptional'");
        target.rvOptional = finder.castView(view, R.id.rv_optional, "field 'rvOptional'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The picture view is stored in a field and also given a debounced listener, so a quick
        // double tap opens the viewer once.
        view = (View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'clickPicuture'");
        target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.clickPicuture();
            }
        });
        // The edit icon is looked up only to attach its listener. It is still required, so a
        // layout without it makes bind throw.
        view = (View) finder.findRequiredView(source, R.id.iv_edit_icon, "method 'clickEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.clickEdit();
            }
        });
        // The debounced delete listener keeps a double tap from opening two confirm dialogs.
        view = (View) finder.findRequiredView(source, R.id.iv_deleteicon, "method 'clickShanchu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.clickShanchu();
            }
        });
    }

    /**
     * The icons were never stored, so only these three fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.rvOptional = null;
        target.tvTitle = null;
        target.ivPicture = null;
    }
}
