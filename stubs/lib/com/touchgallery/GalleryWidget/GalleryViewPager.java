// Small working replacement for com.touchgallery.GalleryWidget.GalleryViewPager (TouchGallery, which
// no registry serves): a ViewPager of zoomable pictures that reports a tap on a page to its item
// click listener. The pages come from UrlPagerAdapter, which passes their clicks here. Only the
// members the app calls are here.
package com.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class GalleryViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Called by UrlPagerAdapter when the page at position is tapped.
     */
    void performItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(view, position);
        }
    }
}
