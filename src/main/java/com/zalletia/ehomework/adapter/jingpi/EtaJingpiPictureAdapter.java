/*
 * Shows the pictures of a jingpi item as square tiles loaded from the server with Picasso.
 * replaceData swaps the whole list at once, and each holder sizes its image view when it is
 * created. Taps and long presses go through the single callback field, which the listeners read
 * only when the event fires, so it can be set or replaced at any time. The positions reported are
 * adapter positions, which equal list indexes here because the grid has no extra rows.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.ComplexPicture;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of the pictures of one jingpi item, four square tiles a row. A tap reports onClick and a
 * long press onDelete, both with the picture's index.
 */
public class EtaJingpiPictureAdapter extends BaseRecyclerAdapter<ComplexPicture> {
    private OnClickItemCallback onClickItemCallback;
    /**
     * Computed once in the constructor and read by every holder: if 16dp comes to 48px on a
     * 1080px-wide screen, each tile is (1080 - 48) / 4 = 258px, with integer division dropping any
     * remainder.
     */
    private int pictureWidth;

    public EtaJingpiPictureAdapter(Context context) {
        super(context);
        // Same tile size as the upload grid: a quarter of the screen width less 16dp.
        pictureWidth = (Utils.getScreenWidth(context) - Utils.dip2px(context, 16)) / 4;
    }

    /**
     * Shows exactly the given pictures; a null list shows none.
     */
    public void replaceData(ArrayList<ComplexPicture> pictures) {
        // Clearing before adding ensures no earlier picture stays behind, and a full refresh is
        // used because the old and new counts may differ.
        mDataList.clear();
        if (pictures != null) {
            mDataList.addAll(pictures);
        }
        notifyDataSetChanged();
    }

    public void setOnClickItemCallback(OnClickItemCallback callback) {
        onClickItemCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(mLayoutInflater.inflate(R.layout.item_upload_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PictureViewHolder) holder).bindData(getItemData(position));
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPicture;

        PictureViewHolder(View view) {
            super(view);
            ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
            // Width and height get the same value, so the tile is square whatever size the layout
            // file gives the view.
            ViewGroup.LayoutParams params = ivPicture.getLayoutParams();
            params.width = pictureWidth;
            params.height = pictureWidth;
            ivPicture.setLayoutParams(params);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after
                    // earlier items are removed; NO_POSITION (a row being removed or not yet laid
                    // out) is ignored.
                    int pos = getAdapterPosition();
                    if (onClickItemCallback != null && pos != RecyclerView.NO_POSITION) {
                        onClickItemCallback.onClick(pos);
                    }
                }
            });
            ivPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = getAdapterPosition();
                    if (onClickItemCallback != null && pos != RecyclerView.NO_POSITION) {
                        onClickItemCallback.onDelete(pos);
                        // Returning true consumes the long press, so no tap is delivered after it;
                        // false lets the normal click handling go on when nothing handled it.
                        return true;
                    }
                    return false;
                }
            });
        }

        void bindData(ComplexPicture picture) {
            // content is the picture's server path.
            if (picture != null && StringHelper.notEmpty(picture.content)) {
                Picasso.with(mContext).load(AppApiContact.fileAddress(picture.content))
                        .placeholder(R.drawable.ic_default_picture)
                        .error(R.drawable.ic_default_picture)
                        .into(ivPicture);
            } else {
                // Cancelling stops an earlier load for this recycled view from landing on top of
                // the default image set next.
                Picasso.with(mContext).cancelRequest(ivPicture);
                ivPicture.setImageResource(R.drawable.ic_default_picture);
            }
        }
    }

    /**
     * The adapter removes nothing itself on onDelete; the receiver has to change the list, for
     * example with replaceData.
     */
    public interface OnClickItemCallback {
        void onClick(int pos);

        void onDelete(int pos);
    }
}
