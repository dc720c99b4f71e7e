/*
 * Shows a per-person statistics table. Position 0 is a date bar whose icon calls the Callback,
 * position 1 is a static column header, and positions 2 onward show one
 * EtaJingpiStatisticsItemInfo each. setDate stores the date and redraws only row 0, while
 * replaceData replaces all rows and redraws everything. Rows read the adapter's fields when they
 * are bound, so a date set before the list is attached still appears.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStatisticsItemInfo;

import java.util.ArrayList;
import java.util.List;

public class EtaJingpiStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<EtaJingpiStatisticsItemInfo> data=new ArrayList<>();
    /**
     * Shown in row 0; it stays null until setDate is called.
     */
    private String date;
    private Callback callback;

    public EtaJingpiStatisticsAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType==0){
            View view = layoutInflater.inflate(R.layout.item_statistics_choice_date,parent,false);
            viewHolder = new StatisticsChoiceDateViewHolder(view);
        }else if(viewType==1){
            View view = layoutInflater.inflate(R.layout.item_jingpi_statistics_header,parent,false);
            viewHolder = new StatisticsHeaderViewholder(view);
        }else{
            View view = layoutInflater.inflate(R.layout.item_jingpi_statistics,parent,false);
            viewHolder = new StatisticsItemViewholder(view);
       }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the position and the holder type are checked; the header row at position 1 needs no
        // binding.
        if (position == 0) {
            if (holder instanceof StatisticsChoiceDateViewHolder) {
                StatisticsChoiceDateViewHolder viewHolder = (StatisticsChoiceDateViewHolder) holder;
                viewHolder.setDate(date);
            }
        }
        // Item rows start at position 2, after the date bar and the header.
        if (position > 1) {
            if (holder instanceof StatisticsItemViewholder) {
                StatisticsItemViewholder viewholder = (StatisticsItemViewholder) holder;
                // Two fixed rows come first, so position 4 shows data[2].
                EtaJingpiStatisticsItemInfo itemInfo = data.get(position - 2);
                viewholder.BindData(itemInfo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The date bar and the header are always shown, even when there is no data.
        return data.size()+2;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0 and 1 keep their own types, and every later position shares type 2; for
        // example, position 7 gives 2.
        return position>=2?2:position;
    }

    /**
     * Copies the entries into the adapter's list, so later changes to the argument have no effect
     * until the next call.
     */
    public void replaceData(List<EtaJingpiStatisticsItemInfo> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setDate(String date){
        this.date=date;
        // Only row 0 shows the date, so only that row is rebound.
        notifyItemChanged(0);
    }

    public void setCallback(Callback callback){
        this.callback=callback;
    }

    /**
     * Holds the static header layout, which has nothing to bind.
     */
    public class StatisticsHeaderViewholder extends RecyclerView.ViewHolder {
        public StatisticsHeaderViewholder(View itemView) {
            super(itemView);
        }
    }

    public class StatisticsChoiceDateViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_date)
        TextView dateView;
        public StatisticsChoiceDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setDate(String date) {
            dateView.setText(date);
        }

        /**
         * The tap passes null as the date; with no callback set, it is ignored.
         */
        @OnClick(R.id.icon_date_click)
        void clickChoiceDate(){
            if (callback != null) {
                callback.dateChange(null);
            }
        }
    }

    public class StatisticsItemViewholder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_picCount)
        TextView picCount;
        public StatisticsItemViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * A null itemInfo leaves the holder showing whatever it was last bound to.
         */
        public void BindData(EtaJingpiStatisticsItemInfo itemInfo){

            // Null fields are shown as empty text, so a recycled holder does not keep the
            // previous row's text for them.
            if(itemInfo!=null){

                if(itemInfo.REAL_NAME!=null){
                    tvName.setText(itemInfo.REAL_NAME);
                }else{
                    tvName.setText("");
                }
                if(itemInfo.QUESTION_COUNT!=null){
                    tvCount.setText(itemInfo.QUESTION_COUNT);
                }else{
                    tvCount.setText("");
                }
                if(itemInfo.PIC_COUNT!=null){
                    picCount.setText(itemInfo.PIC_COUNT);
                }else{
                    picCount.setText("");
                }
                if(itemInfo.LATEST_TIME!=null){
                    tvDate.setText(itemInfo.LATEST_TIME);
                }else{
                    tvDate.setText("");
                }

            }
        }
    }

    /**
     * Has a single method, which the date icon tap calls with null.
     */
    public interface Callback{
        void dateChange(String date);
    }
}
