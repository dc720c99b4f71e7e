/*
 * Static shortcuts for view visibility that set GONE or INVISIBLE when the flag is true and
 * VISIBLE otherwise.
 */
package com.zalletia.ehomework.utils;

import android.view.View;

/**
 * 控件显示/隐藏
 */
public class ViewHelper {

    /**
     * gone为true时GONE，否则VISIBLE
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * hide为true时INVISIBLE(保留位置)，否则VISIBLE
     */
    public static void setHide(View view, boolean hide) {
        view.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Every view gets the same state; calling with no views does nothing.
     */
    public static void setViewsGone(boolean gone, View... views) {
        for (View view : views) {
            setGone(view, gone);
        }
    }
}
