/*
 * Callback that receives the position index of a clicked list item.
 */
package com.zalletia.ehomework.adapter;

public interface RecyclerItemViewClick {
    public void onClick(int index);
}
