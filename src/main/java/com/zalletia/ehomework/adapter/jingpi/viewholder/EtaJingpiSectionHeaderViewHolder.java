/*
 * Holds the title text view of a section header row, found once when the holder is created, so
 * setTitel only has to set the text.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalletia.ehomework.R;

/**
 * Section title row (layout header_label_layout).
 */
public class EtaJingpiSectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;

    public EtaJingpiSectionHeaderViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setTitel(String title) {
        tvTitle.setText(title);
    }
}
