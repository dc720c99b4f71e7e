/*
 * Shows a list whose first row is an upload button and whose other rows are student history
 * entries from the inherited data list. Row 0 inflates the picture-upload layout and sends taps to
 * adaterListener.caputre(). Every other row is a history item bound to data.get(position - 1), and
 * its taps go to adaterListener.itemClick. The item count is data.size() + 1, so three entries
 * give four rows, and row 2 shows data.get(1).
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.RecyclerItemViewClick;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiUploadHistoryItem;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiUploadViewHolder;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStudHomeItem;

public class EtaJingpiStudHomeAdapter extends EtaJiingpiStudentSubmitAdapter{
    public EtaJingpiStudHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Type 0 comes only from position 0 in getItemViewType.
        if (viewType == 0){
            view = layoutInflater.inflate(R.layout.picture_upload_layout, parent, false);
            EtaJingpiUploadViewHolder uploadViewHolder = new EtaJingpiUploadViewHolder(view);
            holder = uploadViewHolder;
            uploadViewHolder.setItemViewClick(new RecyclerItemViewClick() {
                @Override
                public void onClick(int pos) {
                    if (adaterListener != null){
                        adaterListener.caputre();
                    }
                }
            });
        }else{
            view = layoutInflater.inflate(R.layout.jingpi_history_content_item_layout, parent, false);
            EtaJingpiUploadHistoryItem item = new EtaJingpiUploadHistoryItem(view);
            holder = item;
            item.setOnClickListener(new RecyclerItemViewClick() {
                @Override
                public void onClick(int pos) {
                    if (adaterListener != null){
                        // pos is taken as an adapter position that counts the upload row, hence
                        // the minus one, so pos 3 reads data.get(2).
                        EtaJingpiStudHomeItem info = data.get(pos - 1);
                        adaterListener.itemClick(info);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The upload row has nothing to bind, so only history holders at positions 1 and above are
        // filled.
        if (position != 0 && holder instanceof EtaJingpiUploadHistoryItem){
            EtaJingpiUploadHistoryItem item = (EtaJingpiUploadHistoryItem) holder;
            EtaJingpiStudHomeItem info = data.get(position - 1);
            item.BindDataForJingpi(info);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }
}
