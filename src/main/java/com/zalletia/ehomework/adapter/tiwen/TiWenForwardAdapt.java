/*
 * Lists the recipients of a forwarded question behind two fixed action rows, so each user's
 * adapter position is ACTION_COUNT more than its index in mDataList. getItemCount,
 * getItemViewType, onBindViewHolder and the user click all apply that same offset. Clicks go back
 * through one Callback: search or classmeters for the action rows, and deleteItem with the list
 * index for a user row. Tapping a user only reports it; the receiver removes it, for example with
 * removeItem.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Recipients of a forwarded question. Row 0 opens the search, row 1 the classmate picker, and the
 * picked users follow from row 2. Tapping a user asks the callback to remove it.
 */
public class TiWenForwardAdapt extends BaseRecyclerAdapter<TiwenSearchUserInfoSt> {
    /**
     * Number of fixed rows before the users; changing it moves every user row and must be matched
     * by the row 0 and row 1 checks in ActionViewHolder and the two texts in onBindViewHolder.
     */
    private static final int ACTION_COUNT = 2;
    private static final int TYPE_ACTION = 0;
    private static final int TYPE_USER = 1;

    private Callback callback;

    public TiWenForwardAdapt(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The adapter's own list of picked users.
     */
    public ArrayList<TiwenSearchUserInfoSt> getData() {
        return mDataList;
    }

    public void clean() {
        clearItems();
    }

    /**
     * Removes the user equal to item (same pkid); nothing happens when it is not listed.
     */
    public void removeItem(TiwenSearchUserInfoSt item) {
        // remove(Object) drops only the first equal entry, and the whole list is redrawn because
        // the removed row's position is not known here.
        if (mDataList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With three picked users there are five rows: rows 0 and 1 are actions and rows 2 to 4
        // are the users.
        return super.getItemCount() + ACTION_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 3 gives TYPE_USER and is bound to user 3 - 2 = 1.
        return position < ACTION_COUNT ? TYPE_ACTION : TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ACTION) {
            return new ActionViewHolder(mLayoutInflater.inflate(R.layout.text_content_layout, parent, false));
        }
        return new UserViewHolder(mLayoutInflater.inflate(R.layout.tiwen_choice_student_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            ((ActionViewHolder) holder).bindData(position == 0 ? "搜索联系人" : "从班级同学中选择");
        } else if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bindData(getItemData(position - ACTION_COUNT));
        }
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        ActionViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback == null) {
                        return;
                    }
                    // The position is read at click time: 0 starts the search and 1 opens the
                    // classmate picker; NO_POSITION matches neither and does nothing.
                    if (getAdapterPosition() == 0) {
                        callback.search();
                    } else if (getAdapterPosition() == 1) {
                        callback.classmeters();
                    }
                }
            });
        }

        void bindData(String text) {
            tvContent.setText(text);
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadIcon;
        private ImageView ivSelect;
        private TextView tvTitle;
        /**
         * Kept from the last bind, so the click reports the exact object this row shows, which
         * removeItem can then find by equals.
         */
        private TiwenSearchUserInfoSt item;

        UserViewHolder(View view) {
            super(view);
            ivHeadIcon = (ImageView) view.findViewById(R.id.iv_headicon);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (callback != null && pos != RecyclerView.NO_POSITION) {
                        // Turns the row into a list index, for example row 2 into user 0.
                        callback.deleteItem(item, pos - ACTION_COUNT);
                    }
                }
            });
        }

        void bindData(TiwenSearchUserInfoSt st) {
            item = st;
            tvTitle.setText(st.realName);
            // Every listed user is picked, so the check always shows selected.
            ivSelect.setImageResource(R.drawable.bt_xuanzhong);
            // The same default image serves as placeholder, error image and the image for a user
            // with no head picture path.
            int resouce = R.drawable.ic_default_student;
            if (StringHelper.notEmpty(st.headSculpturePath)) {
                Picasso.with(mContext).load(AppApiContact.fileAddress(st.headSculpturePath))
                        .placeholder(resouce)
                        .error(resouce)
                        .into(ivHeadIcon);
            } else {
                // Cancelling keeps a pending load for a user this recycled view showed earlier
                // from replacing the default image.
                Picasso.with(mContext).cancelRequest(ivHeadIcon);
                ivHeadIcon.setImageResource(resouce);
            }
        }
    }

    public interface Callback {
        void search();

        void classmeters();

        void deleteItem(TiwenSearchUserInfoSt item, int pos);
    }
}
