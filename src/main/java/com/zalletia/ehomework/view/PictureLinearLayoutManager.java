package com.zalletia.ehomework.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list placed inside a scrolling page. With a wrap_content height the RecyclerView is
 * measured to all of its rows through the support library's auto-measure, which
 * LinearLayoutManager enables.
 */
public class PictureLinearLayoutManager extends LinearLayoutManager {

    public PictureLinearLayoutManager(Context context) {
        super(context);
    }
}
