/*
 * Binds the upload-picture holder: finds the required picture view, stores it in the holder's
 * image field and sends debounced clicks to the holder's handler, which either adds a picture or
 * browses. unbind clears the field, and the listener stays on the view.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class UploadPictureAdapter$UploadPictureViewHolder$$ViewBinder<T extends UploadPictureAdapter.UploadPictureViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture' and method 'onAddPicture'");
        target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPicture();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvPicture = null;
    }
}
