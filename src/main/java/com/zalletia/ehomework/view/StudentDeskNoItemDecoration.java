/*
 * Adds fixed pixel offsets to grid items so that neighbouring columns pair up, with 20 px on the
 * outer side of each pair and a 15 px bottom margin on every item.
 */
package com.zalletia.ehomework.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletia.ehomework.R;

public class StudentDeskNoItemDecoration extends RecyclerView.ItemDecoration{


    private RecyclerView recyclerView;
    private int spanNo;
    Context context;

    public StudentDeskNoItemDecoration(Context context){
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        GridLayoutManager layoutManager  = (GridLayoutManager)parent.getLayoutManager();
        int Span = layoutManager.getSpanCount();


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_yr,options);
        float  f = view.getMeasuredWidth();
        float allWidth = parent.getMeasuredWidth();

        float itemWith = (int) (options.outWidth * (options.inTargetDensity * 1.0 / options.inDensity));
        float itemSpaceWidth = (allWidth-Span*itemWith)/2.F;
        float density = context.getResources().getDisplayMetrics().density;

        // The layout position is used instead of the adapter position to choose the column.
        int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        // With 6 spans, columns 0, 2 and 4 get a 20 px left offset and columns 1, 3 and 5 a 20 px
        // right offset, so the columns form the pairs (0,1), (2,3) and (4,5).
        if((position%Span==1) ||(position%Span==5) ||(position%Span==3)){
            outRect.right = 20;
        }else {
            outRect.right = 0;
        }
        if((position%Span==2) || (position%Span==4) ||(position%Span==0)){
            outRect.left = 20;
        }else {
            outRect.left = 0;
        }
        // These offsets are raw pixels and are not scaled by density.
        outRect.bottom = 15;



    }
}
