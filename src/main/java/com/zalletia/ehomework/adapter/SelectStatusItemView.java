package com.zalletia.ehomework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalletia.ehomework.R;

/**
 * Row or grid cell of the select adapters (layout tiwen_class_info_layout): a title and a flag that
 * is visible while the item is selected. Clicks on ll_content report the adapter position.
 */
class SelectStatusItemView extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private TextView tvFlag;

    SelectStatusItemView(View view, final RecyclerItemViewClick itemClick) {
        super(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvFlag = (TextView) view.findViewById(R.id.tv_flag);
        view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    itemClick.onClick(pos);
                }
            }
        });
    }

    void bindData(String title, boolean select) {
        tvTitle.setText(title);
        // INVISIBLE keeps the flag's space, so titles line up whether or not a row is selected.
        tvFlag.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }
}
