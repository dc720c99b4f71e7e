/*
 * Turns a list of day records into rows, putting a month header before each run of consecutive
 * records that share a month, followed by one day row per record. getItemCount, getPositionData
 * and getItemViewType each rebuild this flat numbering by walking the base list from the start and
 * comparing each record's createMonth with the previous one, ignoring case. Each day row holds a
 * nested list of that day's posts, which stays collapsed until its label is tapped; the open flag
 * is kept on the record. ContentLinearLayoutManager sizes that nested list to the summed height of
 * its items.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.tiwen.TiwenForwardDaySt;
import com.zalletia.ehomework.bean.tiwen.TiwenForwardItemSt;
import com.zalletia.ehomework.view.DividerItemDecoration;

public class TiwenHistoryAdapt extends BaseRecyclerAdapter<TiwenForwardDaySt> {
    public TiwenHistoryAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;

        // Type 0 gets the month layout and any other value gets the day layout, matching the 0 or
        // 1 returned by getItemViewType.
        if(viewType == 0) {
            v = mLayoutInflater.inflate(R.layout.tiwen_history_month_item, parent, false);
            holder = new MonthViewHolder(v);
        } else {
            v = mLayoutInflater.inflate(R.layout.tiwen_history_day_info_item_layout, parent, false);
            holder = new DayViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header row and the first day row of a month resolve to the same record, so the header
        // binds from that record's createMonth.
        TiwenForwardDaySt daySt = getPositionData(position);
        if (holder instanceof MonthViewHolder) {
            MonthViewHolder vh = (MonthViewHolder) holder;
            vh.bindData(daySt);
        } else if (holder instanceof DayViewHolder) {
            DayViewHolder vh = (DayViewHolder) holder;
            vh.bindData(daySt);
        }
    }

    @Override
    public int getItemViewType(int position) { // 0 为月份标题，1 为同月内的日期项
        // Example with records A and B in one month and C in the next: the rows are 0 header, 1 A,
        // 2 B, 3 header, 4 C. Position 3 compares B with C, finds different months and returns 0.
        // Position 0 is always a header, and a null month on either record also yields 0.
        if (position > 0) {
            TiwenForwardDaySt preSt = getPositionData(position - 1);
            TiwenForwardDaySt cuSt = getPositionData(position);
            if (cuSt.createMonth != null && preSt.createMonth != null
                    && preSt.createMonth.equalsIgnoreCase(cuSt.createMonth)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int totalCount = 0;
        TiwenForwardDaySt preSt = null;
        for (TiwenForwardDaySt daySt : getDataList()) {
            // A month change adds one extra row for the header before the day row; for months M,
            // M, N the total is 2 + 1 + 2 = 5.
            if (preSt == null || !preSt.createMonth.equalsIgnoreCase(daySt.createMonth)) {
                totalCount++;
            }
            totalCount++;
            preSt = daySt;
        }
        return totalCount;
    }

    /**
     * Maps a flat row position back to its record. A header and the day row after it both return
     * the first record of the new month, and a position past the last row returns null.
     */
    private TiwenForwardDaySt getPositionData(int position) {
        TiwenForwardDaySt preSt = null;
        int indexPos = 0;
        for (TiwenForwardDaySt daySt : getDataList()) {
            if (preSt == null || !preSt.createMonth.equalsIgnoreCase(daySt.createMonth)) {
                if (position == indexPos) {
                    return daySt;
                }
                indexPos++;
            }

            if (position == indexPos) {
                return daySt;
            }
            indexPos++;
            preSt = daySt;
        }
        return null;
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_month)
        TextView tvMonth;
        private TiwenForwardDaySt tiwenForwardDaySt;

        public MonthViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(TiwenForwardDaySt st) {
            tiwenForwardDaySt = st;
            if(tiwenForwardDaySt != null) {
                // Shows the month string followed by 月; a null record leaves the previous text in
                // place.
                tvMonth.setText(String.format("%s月", st.createMonth));
            }
        }
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_day)
        TextView tvDay;
        @Bind(R.id.tv_summer)
        TextView tvSummery;
        @Bind(R.id.rv_content)
        RecyclerView rvContent;
        @Bind(R.id.tv_openLabel)
        TextView tvOpenLabel;
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;

        private TiwenForwardDaySt tiwenForwardDaySt;
        private TiwenHistoryRouteAdapt tiwenRouteAdapt;

        public DayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Each day holder owns one nested adapter, which is reused across rebinds through
            // clearItems and addItems rather than recreated.
            tiwenRouteAdapt = new TiwenHistoryRouteAdapt(mContext);
            rvContent.setAdapter(tiwenRouteAdapt);
            // The nested list starts hidden; setContent later shows it only for records whose
            // isOpen is set.
            rvContent.setVisibility(View.GONE);
            // The custom manager sizes the nested list to its content, so expanding a day row
            // makes the outer row grow.
            rvContent.setLayoutManager(new ContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL));
            rvContent.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }


        public void bindData(TiwenForwardDaySt st) {
            this.tiwenForwardDaySt = st;

            if (tiwenForwardDaySt != null) {
                tvDay.setText(st.createDay);
                // The summary uses the first post's sourceUserName and the day's target count,
                // e.g. name等3人. With no posts the summary is blanked, so a recycled row shows no
                // stale text.
                if (st.postDetails != null && st.postDetails.size() > 0) {
                    TiwenForwardItemSt itemSt = st.postDetails.get(0);
                    String s = String.format("%s等%s人", itemSt.sourceUserName, st.targetUserCountOneDay);
                    tvSummery.setText(s);
                } else {
                    tvSummery.setText("");
                }
                // Clearing first keeps a recycled holder from showing the previous day's posts
                // alongside this day's.
                tiwenRouteAdapt.clearItems();
                tiwenRouteAdapt.addItems(st.postDetails);

                // Reapplies this record's own isOpen, because the holder may last have shown a
                // record in the other state.
                setContent();
            }
        }

        @OnClick(R.id.tv_openLabel)
        void clickOpen() {
            // The flag lives on the record rather than the holder, so the choice survives
            // scrolling the row out of view and back.
            tiwenForwardDaySt.isOpen = !tiwenForwardDaySt.isOpen;
            setContent();
        }

        private void setContent() {
            // Open shows the list with the collapse label 收起下级 and the open arrow; closed hides it
            // with the expand label 展开下级 and the closed arrow.
            if (tiwenForwardDaySt.isOpen) {
                rvContent.setVisibility(View.VISIBLE);
                tvOpenLabel.setText("收起下级");
                ivArrow.setImageResource(R.drawable.bt_jiantou_open);
            } else {
                rvContent.setVisibility(View.GONE);
                tvOpenLabel.setText("展开下级");
                ivArrow.setImageResource(R.drawable.bt_jiantou_close);
            }
        }
    }

    public class ContentLinearLayoutManager extends LinearLayoutManager {
        public ContentLinearLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        /** Support 28 measures a LinearLayoutManager itself unless told not to; this class measures in onMeasure. */
        @Override
        public boolean isAutoMeasureEnabled() {
            return false;
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int widthMode = View.MeasureSpec.getMode(widthSpec);      //得到宽要求模式
            int heightMode = View.MeasureSpec.getMode(heightSpec);    //得到高的要求模式

            int widthSize = View.MeasureSpec.getSize(widthSpec);      //得到宽尺寸
            int heightSize = View.MeasureSpec.getSize(heightSpec);    //得到高尺寸
            //存储item的宽高总和
            int width = 0;
            int height = 0;
            // Every item is fetched and measured on each pass, so measuring cost grows with the
            // number of posts in the day; with no items, the loop leaves width and height at 0.
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    //得到item的LayoutParams布局参数
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Child specs come from the list's own specs minus its horizontal or vertical
                    // padding, combined with the item's layout width or height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingBottom() + getPaddingTop(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    //这里只需要竖直方向的累加
                    int w = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    int h = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Width ends up as the last item's width plus margins, not the widest. Height
                    // accumulates: three items 40px tall with 4px top and bottom margins give 3 ×
                    // 48 = 144.
                    width = w;
                    height += h;

                    //进行回收
                    recycler.recycleView(view);
                }
            }

            switch(widthMode) {
                case View.MeasureSpec.EXACTLY:
                    //如果match_parent或者具体数值则直接赋值
                    width = widthSize;
                    break;
                default:
                    //否则保留计算的宽高
                    break;
            }
            // Height follows the same rule as width, so an empty list with a non-EXACTLY height
            // measures 0 tall.
            switch(heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                    break;
                default:
                    break;
            }

            //保存测量的宽高
            setMeasuredDimension(width, height);
        }
    }
}
