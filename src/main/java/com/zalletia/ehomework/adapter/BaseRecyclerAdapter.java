package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the list adapters: keeps the items in mDataList and gives one row per item unless a
 * subclass changes getItemCount. Subclasses create and bind their own holders.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected ArrayList<T> mDataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The adapter's own list; changes made through it are not notified.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Returns null for a position outside the list.
     */
    public T getItemData(int position) {
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    /**
     * Appends one item and notifies its insertion at the end of the items.
     */
    public void addItem(T item) {
        mDataList.add(item);
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * Appends all items of the list. A null list adds nothing.
     */
    public void addItems(List<T> items) {
        if (items != null) {
            mDataList.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the item at position; the rows after it are rebound with their new positions.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clearItems() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
