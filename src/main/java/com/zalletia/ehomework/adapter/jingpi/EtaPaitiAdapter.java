/*
 * Lists photographed-question entries behind an upload row. Position 0 is the upload button, and
 * positions 1 to data.size() show data.get(position - 1). The click handlers are built once as
 * fields and shared by all holders. Both read adaterListener only when tapped, so
 * setAdaterListener can be called before or after holders exist. replaceData replaces the contents
 * and refreshes the whole list.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.RecyclerItemViewClick;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiUploadHistoryItem;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiUploadViewHolder;
import com.zalletia.ehomework.bean.jingpi.EtaPaitiItemInfo;

import java.util.ArrayList;

public class EtaPaitiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    protected ArrayList<EtaPaitiItemInfo> data = new ArrayList<>();
    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Shared handler for the upload row; it ignores pos and only asks the listener to capture.
     */
    private final RecyclerItemViewClick capture = new RecyclerItemViewClick() {
        @Override
        public void onClick(int pos) {
            if (adaterListener != null){
                adaterListener.caputre();
            }
        }
    };
    private EtaJingpiAdaterListener adaterListener;
    private final RecyclerItemViewClick itemViewClick = new RecyclerItemViewClick() {
        @Override
        public void onClick(int pos) {
            if (adaterListener != null){
                // pos is treated as an adapter position that counts the upload row, so pos 1 maps
                // to data.get(0).
                EtaPaitiItemInfo info = data.get(pos - 1);
                adaterListener.itemClick(info);
            }
        }
    };
    public EtaPaitiAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 0){
            view = layoutInflater.inflate(R.layout.picture_upload_layout, parent, false);
            EtaJingpiUploadViewHolder uploadViewHolder = new EtaJingpiUploadViewHolder(view);
            holder = uploadViewHolder;
            uploadViewHolder.setItemViewClick(capture);
        }else{
            view = layoutInflater.inflate(R.layout.jingpi_history_content_item_layout, parent, false);
            EtaJingpiUploadHistoryItem item = new EtaJingpiUploadHistoryItem(view);
            holder = item;
            item.setOnClickListener(itemViewClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the upload row, which has nothing to bind.
        if (position != 0 && holder instanceof EtaJingpiUploadHistoryItem){
            EtaJingpiUploadHistoryItem item = (EtaJingpiUploadHistoryItem) holder;
            EtaPaitiItemInfo info = data.get(position - 1);
            item.BindDataFromPaiti(info);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One more than the data size, so an empty list still shows the upload row.
        return data.size() + 1;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again.
     */
    public void replaceData(ArrayList<EtaPaitiItemInfo> d){
        data.clear();
        data.addAll(d);
        notifyDataSetChanged();
    }

    public void setAdaterListener(EtaJingpiAdaterListener adaterListener) {
        this.adaterListener = adaterListener;
    }
}
