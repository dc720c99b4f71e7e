/*
 * Lists daily upload batches under a fixed header row. Position 0 is a grey header with column
 * titles, and position n shows dataItems[n-1] with its date, its read/total count and a read
 * marker. A row click reports the data index, not the adapter position, to the OnClickItemCallback
 * type shared with EtaJingpiPictureAdapter, and getItem maps that index back to the item.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.jingpi.JingpiDaliyNewDataItem;

import java.util.ArrayList;

public class EtaJingpiBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<JingpiDaliyNewDataItem> dataItems=new ArrayList<>();
    /**
     * Only onClick is used here, and header taps are filtered out before it is called.
     */
    private EtaJingpiPictureAdapter.OnClickItemCallback itemCallback;

    public EtaJingpiBatchAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.jingpi_piliang_item_layout,parent,false);
        // viewType 0 (position 0 only) builds the header. The flag is fixed at creation, so header
        // text and colours are set once in the constructor rather than on bind.
        RecyclerView.ViewHolder viewHolder= new BatchItemViewHolder(view,viewType==0);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no data item; its labels were already set when it was created.
        if(position==0){
            return;
        }

        // Shift past the header row: position 3 reads dataItems[2].
        int item = position-1;
        JingpiDaliyNewDataItem jingpiDaliyNewDataItem = dataItems.get(item);

        if(holder instanceof BatchItemViewHolder){
            ((BatchItemViewHolder) holder).bindData(jingpiDaliyNewDataItem);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return dataItems.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }


    public void setItemCallback(EtaJingpiPictureAdapter.OnClickItemCallback onClickItemCallback){
        this.itemCallback = onClickItemCallback;
    }

    public void replaceAll(ArrayList<JingpiDaliyNewDataItem> set){
        dataItems.clear();
        dataItems.addAll(set);
        notifyDataSetChanged();
    }

    public JingpiDaliyNewDataItem getItem(int pos){
        return dataItems.get(pos);
    }


    public class BatchItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.iv_yy)
        ImageView ivYy;
        public BatchItemViewHolder(View itemView,boolean header) {
            super(itemView);

            ButterKnife.bind(this,itemView);

            if(header){
               ivYy.setVisibility(View.INVISIBLE);
               itemView.setBackgroundColor(Color.parseColor("#eeeeee"));
               tvDate.setText("上传日期");
                tvCount.setText("已批数量");
            }else{
                itemView.setBackgroundColor(Color.WHITE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects later inserts and
                    // removals. pos>0 skips the header and also a holder with no position (-1).
                    int pos = getAdapterPosition();
                    if(itemCallback!=null&&pos>0){
                        itemCallback.onClick(pos-1);
                    }
                }
            });

        }

        public void bindData(JingpiDaliyNewDataItem item){
            if(item!=null){
                tvDate.setText(item.statDate);
                // Shown as readed/total; for example, 3 read out of 10 gives "3/10".
                tvCount.setText(String.format("%s/%s",item.readedCount,item.total));
                ivYy.setVisibility(item.read?View.VISIBLE:View.INVISIBLE);
            }
        }
    }

}
