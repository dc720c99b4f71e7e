/*
 * Makes a GridLayoutManager report a height that fits all of its rows, for RecyclerViews whose
 * height is not fixed. The height is built by measuring the adapter's items through the recycler,
 * one row at a time, with 10dp between rows; an exact height spec takes precedence, and the width
 * always equals the given spec size.
 */
package com.zalletia.ehomework.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 重新测量gridLayoutManager的高度;
 * RecleView的measure过程需要GridLayoutManager中的onMeasure方法，所以需要重新；来填充RecleView;
 */
public class OptGridLayoutManager extends GridLayoutManager{
    private Context mContext;


    public OptGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.mContext = context;
    }

    /** Support 28 measures a GridLayoutManager itself unless told not to; this class measures in onMeasure. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }



    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);

        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);

        int heightSize = View.MeasureSpec.getSize(heightSpec);


        int width = 0;

        int height = 0;


        // Only the first item of each row adds its height, so the tallest cell is not taken into
        // account; with 7 items and 3 spans, rows start at 0, 3 and 6, giving three heights plus
        // two gaps.
        int count = getItemCount();

        int span = getSpanCount();

        float density = mContext.getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {

            View view = recycler.getViewForPosition(i);


            if (view != null) {

                measureChild(view, width, 0);

                int measuredHeight = view.getMeasuredHeight();

                if (i % span == 0) {

                    height += measuredHeight;

                    // The gap matches the 10dp top offset that OptionalItemDecoration adds to
                    // items past the first row; the float is truncated per row by the compound
                    // assignment, so at density 2.625 each gap adds 26 px.
                    if (i >= span)
                        height += 10*density;
                }


                // Each view is handed back to the recycler after measuring, so the layout pass can
                // reuse it.
                recycler.recycleView(view);
            }

        }

        switch (heightMode) {

            case View.MeasureSpec.EXACTLY:

                // With an exact spec the summed height is discarded; with no items and a non-exact
                // spec, the height is 0.
                height = heightSize;

                break;


            default:


        }

        setMeasuredDimension(widthSize, height);

    }
}
