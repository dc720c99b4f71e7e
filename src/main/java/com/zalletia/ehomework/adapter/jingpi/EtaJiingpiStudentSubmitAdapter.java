/*
 * Shows a flat list of EtaJingpiStudHomeItem rows, one EtaJingpiUploadHistoryItem per row, and
 * passes a tapped row's item to the registered EtaJingpiAdaterListener. replaceData swaps the
 * whole list and refreshes every row. The click callback reads data only when a tap happens, so
 * after a replace it resolves against the new list.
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
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStudHomeItem;

import java.util.ArrayList;

public class EtaJiingpiStudentSubmitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected EtaJingpiAdaterListener adaterListener;
    protected LayoutInflater layoutInflater;
    /**
     * Backing list whose index equals the adapter position, because this adapter has no header
     * rows.
     */
    protected ArrayList<EtaJingpiStudHomeItem> data = new ArrayList<>();
    public EtaJiingpiStudentSubmitAdapter(Context cxt){
        layoutInflater = LayoutInflater.from(cxt);
        this.context=cxt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.jingpi_history_content_item_layout,parent,false);
        EtaJingpiUploadHistoryItem vh = new EtaJingpiUploadHistoryItem(view);
       // Each holder gets its own callback when it is created; the pos it receives is used
       // directly as an index into data.
       vh.setOnClickListener(new RecyclerItemViewClick() {
            @Override
            public void onClick(int pos) {
                // Taps are ignored until setAdapterlistern has been called with a listener.
                if(adaterListener!=null){
                   EtaJingpiStudHomeItem item = data.get(pos);
                    adaterListener.itemClick(item);
                }
            }
      });
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  EtaJingpiUploadHistoryItem){
            int index=position;
           EtaJingpiStudHomeItem item = data.get(index);
            ((EtaJingpiUploadHistoryItem) holder).BindDataForJingpi(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type, 0, covers all positions.
        int type=0;
        return type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's reference; a
     * null argument makes addAll throw.
     */
    public void replaceData(ArrayList<EtaJingpiStudHomeItem> items){
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setAdapterlistern(EtaJingpiAdaterListener listener){
        this.adaterListener= listener;
    }

}
