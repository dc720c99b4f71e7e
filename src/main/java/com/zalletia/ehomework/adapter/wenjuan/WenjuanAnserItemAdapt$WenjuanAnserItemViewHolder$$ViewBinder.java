/*
 * Binds the six views of one graded-answer row to the holder's fields and sends taps on the puzzle
 * image and the discuss button to the holder's clickImg and discuss methods. findRequiredView
 * throws if the layout lacks an id, so every bound view must be present. unbind only clears the
 * fields and leaves the click listeners attached to the views.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class WenjuanAnserItemAdapt$WenjuanAnserItemViewHolder$$ViewBinder<T extends WenjuanAnserItemAdapt.WenjuanAnserItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each cast must happen before the next
        // findRequiredView replaces it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = (View) finder.findRequiredView(source, R.id.iv_result_icon, "field 'ivResultIcon'");
        target.ivResultIcon = finder.castView(view, R.id.iv_result_icon, "field 'ivResultIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
        // The image view is both stored in a field and given a listener, so the listener is
        // attached to the same view right after the cast.
        view = (View) finder.findRequiredView(source, R.id.iv_puzzleImg, "field 'ivPuzzleImg' and method 'clickImg'");
        target.ivPuzzleImg = finder.castView(view, R.id.iv_puzzleImg, "field 'ivPuzzleImg'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap opens the viewer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.clickImg();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rv_optional, "field 'rvOptional'");
        target.rvOptional = finder.castView(view, R.id.rv_optional, "field 'rvOptional'");
        view = (View) finder.findRequiredView(source, R.id.btn_discuss, "field 'tvDiscuss' and method 'discuss'");
        target.tvDiscuss = finder.castView(view, R.id.btn_discuss, "field 'tvDiscuss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.discuss();
            }
        });
    }

    /**
     * The fields are nulled so the holder stops referencing views that are gone.
     */
    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.ivResultIcon = null;
        target.tvResult = null;
        target.ivPuzzleImg = null;
        target.rvOptional = null;
        target.tvDiscuss = null;
    }
}
