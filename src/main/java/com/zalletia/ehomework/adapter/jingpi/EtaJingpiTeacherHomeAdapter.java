/*
 * Lists students for a teacher, one row per EtaJingpiStdItemInfo, each showing a name and an
 * unread-count badge. replaceData swaps the whole list and refreshes every row. Taps reach the
 * outer callback through the inner holder, which reads the outer context and clickCallback when it
 * runs. A callback set after rows exist therefore still applies to them.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStdItemInfo;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;

public class EtaJingpiTeacherHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ArrayList<EtaJingpiStdItemInfo> data = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    public EtaJingpiTeacherHomeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.teacher_home_item_layout, parent, false);
        return new JingpiItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JingpiItemView){
           EtaJingpiStdItemInfo itemInfo = data.get(position);
            ((JingpiItemView) holder).bindData(itemInfo);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the elements into the adapter's own list rather than keeping the caller's list; a
     * null argument throws in addAll.
     */
    public void replaceData(ArrayList<EtaJingpiStdItemInfo> std){
        data.clear();
        data.addAll(std);
        notifyDataSetChanged();
    }

    public class JingpiItemView extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.bage)
        RelativeLayout layout;
        @Bind(R.id.iv_flag)
        ImageView ivFlag;
        private EtaJingpiStdItemInfo etaJingpiStdItemInfo;
        private BadgeView badgeView;
        /**
         * Reads the info from the last bindData call, so a recycled holder reports the row it
         * shows now. Nothing is reported before the first bind or while no callback is set.
         */
        private View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etaJingpiStdItemInfo != null && clickCallback != null){
                    clickCallback.click(etaJingpiStdItemInfo);
                }
            }
        };
        public JingpiItemView(View itemView) {
            super(itemView);
            // Must run before the badge setup, because setTargetView uses the layout field that
            // this call fills.
            ButterKnife.bind(this, itemView);
            badgeView = new BadgeView(context);
            badgeView.setTargetView(layout);
            // Count 1 is only the starting value; bindData replaces it with the row's unread
            // count, passed through Integer.valueOf.
            badgeView.setBadgeCount(1);
            itemView.setOnClickListener(listener);
        }

        public void bindData(EtaJingpiStdItemInfo info){
            this.etaJingpiStdItemInfo = info;
            if (etaJingpiStdItemInfo != null){
                tvName.setText(etaJingpiStdItemInfo.realName);
                badgeView.setBadgeCount(Integer.valueOf(etaJingpiStdItemInfo.unreadCount));
            }
        }
    }

    private onClickCallback clickCallback;
    public void setOnClickCallback(onClickCallback callback){
        this.clickCallback = callback;
    }

    public interface onClickCallback{
        void click(EtaJingpiStdItemInfo stdItemInfo);
    }
}
