package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletia.ehomework.adapter.RecyclerItemViewClick;

/**
 * The "add picture" row (layout picture_upload_layout). A click anywhere on the row is passed on
 * with the row's adapter position.
 */
public class EtaJingpiUploadViewHolder extends RecyclerView.ViewHolder {
    private RecyclerItemViewClick itemViewClick;

    public EtaJingpiUploadViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClick != null) {
                    itemViewClick.onClick(getAdapterPosition());
                }
            }
        });
    }

    public void setItemViewClick(RecyclerItemViewClick itemViewClick) {
        this.itemViewClick = itemViewClick;
    }
}
