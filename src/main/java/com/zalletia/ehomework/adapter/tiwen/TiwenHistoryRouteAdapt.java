/*
 * Shows each forwarding record of one day as a single text row inside a day row's nested list. The
 * outer day holder clears and refills this adapter on each bind. onCreateViewHolder always
 * inflates the same layout, and onBindViewHolder takes the position's record from the base
 * adapter's getItemData and hands it to the holder.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.tiwen.TiwenForwardItemSt;

public class TiwenHistoryRouteAdapt extends BaseRecyclerAdapter<TiwenForwardItemSt> {

    public TiwenHistoryRouteAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.text_content_layout, parent, false);
        return new TextContentViewHold(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TiwenForwardItemSt daySt = getItemData(position);
        if (holder instanceof TextContentViewHold) {
            TextContentViewHold vh = (TextContentViewHold) holder;
            vh.bindData(daySt);
        }
    }

    class TextContentViewHold extends RecyclerView.ViewHolder {
        private TiwenForwardItemSt tiwenForwardItemSt;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public TextContentViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(TiwenForwardItemSt tiwenForwardItemSt) {
            this.tiwenForwardItemSt = tiwenForwardItemSt;

            if (tiwenForwardItemSt != null) {
                // Joins source and targets with an arrow: a source A with targetUserNames holding
                // "B,C" reads "A->B,C". A null record leaves the previous text.
                tvContent.setText(String.format("%s->%s", tiwenForwardItemSt.sourceUserName, tiwenForwardItemSt.targetUserNames));
            }
        }
    }
}
