/*
 * Lists @-mention messages, one row per item showing the sender's real name, and tracks which row
 * opened a long-press menu. Each holder installs a context-menu listener that adds a single delete
 * entry and writes its layout position into the adapter. Code that handles the chosen menu entry
 * then reads that row back through getOptionMenuPosition.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;

/**
 * Desc:@信息的adapter
 */
public class AtMgrAdapter extends BaseRecyclerAdapter<DisscussionsContentItemSt>{

    /**
     * Holds 0 until a context menu is first built, and is overwritten each time a menu opens.
     */
    private int mOptionMenuPosition;//长按菜单选择位置

    public AtMgrAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AtItemViewHolder(mLayoutInflater.inflate(R.layout.at_item_layout,parent,false),
                this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only AtItemViewHolder rows get data; any other holder type is left unbound.
        if (holder instanceof AtItemViewHolder) {
            ((AtItemViewHolder) holder).bindData(getItemData(position));
        }
    }

    /**
     * 设置长按菜单位置
     */
    public void setOptionMenuPosition(int optionMenuPosition) {
        mOptionMenuPosition = optionMenuPosition;
    }

    /**
     * 获取长按菜单位置
     */
    public int getOptionMenuPosition() {
        return mOptionMenuPosition;
    }

    static class AtItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvTitle)
        TextView tvTtile;

        private AtMgrAdapter mgrAdapter;

        public AtItemViewHolder(View v, AtMgrAdapter adapter) {
            super(v);
            mgrAdapter = adapter;
            ButterKnife.bind(this,v);
            v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    menu.add(0, 0, 0, R.string.delete);
                    // Stored while the menu is built, because the later menu-selection callback
                    // carries no row; getLayoutPosition gives the row as it is currently laid out.
                    mgrAdapter.setOptionMenuPosition(getLayoutPosition());
                }
            });
        }
        public void bindData(DisscussionsContentItemSt data){
            // A null item leaves the previous row's name in a recycled holder.
            if(data!=null){
                tvTtile.setText(data.sendUserRealName);
            }
        }
    }
}
