/*
 * One page of a full-screen picture viewer: a zoomable photo view and a progress bar, filled by
 * Picasso from a remote address or a local file through one Target held as a field. Tapping the
 * picture finishes the hosting activity when the context is an activity. Only the three-argument
 * constructor with isInit true inflates the layout. The other constructors leave photoView,
 * progressBar and mContext null, so update relies on initView having run.
 */
package com.garralia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.utils.FileHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DetailPicItemView extends FrameLayout {

    public PhotoView photoView;
    ProgressBar progressBar;
    private String curOriginalImageType = "";
    Context mContext;

    public DetailPicItemView(Context context) {
        super(context);
    }

    public DetailPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * isInit false skips inflation, leaving the view empty.
     */
    public DetailPicItemView(Context context, boolean isInit, String curOriginalImageType) {
        super(context);
        this.curOriginalImageType = curOriginalImageType;
        if (isInit) {
            initView(context);
        }
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.detail_pic_item, this);
        photoView = (PhotoView) findViewById(R.id.photo_item);
        // The tap closes the whole viewer rather than toggling any overlay.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mContext instanceof Activity)
                    ((Activity) mContext).finish();

            }
        });

        progressBar = (ProgressBar) findViewById(R.id.photo_progress_bar);
    }


    /**
     * A null item hides the page instead of loading anything.
     */
    public void update(BrowserPicItem pic) {
        if (pic != null) {
            setVisibility(VISIBLE);
            loadImage(pic);
        } else {
            setVisibility(GONE);
        }

    }


    private void loadImage(BrowserPicItem pic) {
        // Remote items load by address, while local ones load from the file only if it exists.
        if (!pic.isLocal()) {
            Picasso.with(mContext).load(pic.getPicUrl())
                    .placeholder(R.drawable.ic_default_picture)
                    .error(R.drawable.ic_default_picture)
                    .into(mImageTarget);
        } else {
            if (FileHelper.isFileExists(pic.getPicUrl())) {
                Picasso.with(mContext).load(new File(pic.getPicUrl()))
                        .placeholder(R.drawable.ic_default_picture)
                        .error(R.drawable.ic_default_picture)
                        .into(mImageTarget);
            } else {
                // A missing local file shows the default picture directly, without going through
                // the target, so the progress callbacks are not called.
                photoView.setImageResource(R.drawable.ic_default_picture);
            }
        }
    }

    /**
     * The target is kept in a field so this view holds a strong reference to it, because Picasso
     * keeps targets weakly and an inline target could be collected before the image arrives.
     */
    private Target mImageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            photoView.setImageBitmap(bitmap);
            // FIT_CENTER scales the whole image to fit inside the page.
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            progressBar.setVisibility(GONE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The error drawable is the default picture set by error() in loadImage.
            photoView.setImageDrawable(errorDrawable);
            progressBar.setVisibility(GONE);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Shows the spinner when a request starts; both outcome callbacks hide it again.
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    public void resetMatrix() {

    }

    public void addTagsView() {

    }
}
