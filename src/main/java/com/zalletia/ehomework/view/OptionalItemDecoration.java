/*
 * Spaces grid items evenly across the RecyclerView's width, assuming each cell is 40dp wide, and
 * adds a 10dp top gap on every row after the first.
 */
package com.zalletia.ehomework.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OptionalItemDecoration extends RecyclerView.ItemDecoration{
    private RecyclerView recyclerView;
    private Context mContext;
    public OptionalItemDecoration(RecyclerView view, Context context){
        recyclerView = view;
        mContext = context;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int allWidth = recyclerView.getMeasuredWidth();
        GridLayoutManager layoutManger = (GridLayoutManager)parent.getLayoutManager();

        int itemCount = parent.getAdapter().getItemCount();
        int spanner = layoutManger.getSpanCount();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        float density = mContext.getResources().getDisplayMetrics().density;
        // This is the free width per gap between columns: the width left over after all cells,
        // divided by one fewer than the column count.
        float space = (allWidth - spanner*40*density)/((spanner-1)*1.F);
        int pos = parent.getChildAdapterPosition(view);
        int column = pos%spanner;
        outRect.top = 0;
        outRect.bottom = 0;
        // Each item gets left + right = space * (spans-1)/spans, the same for every column.
        // Example: 1080 px, 4 spans, density 3 gives space 200, and columns 0 to 3 get left/right
        // values of 0/150, 50/100, 100/50 and 150/0, so every gap is 200; (int) applies to space
        // before the multiplication.
        outRect.left = (int)space*column/spanner;
        outRect.right = (int)(space-(column+1)*space/spanner);

        if(pos>= spanner){
            outRect.top = (int)(10*density);
        }

    }

}
