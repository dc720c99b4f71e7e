/*
 * Shows teachers as rows with a selection mark but stores no shared selection itself. At bind time
 * it asks Callback whether each teacher is selected, and it reports each tap through
 * Callback.select. Without a callback, rows bind as unselected and taps only flip the icon
 * locally.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class TiwenClassmateTeacherAdapt extends BaseRecyclerAdapter<TiwenSearchUserInfoSt> {
    public TiwenClassmateTeacherAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.tiwen_local_teacher_item_layout, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherViewHolder) {
            // The position maps straight to the item, because this list has no header row.
            TiwenSearchUserInfoSt userInfoSt = getItemData(position);
            // Defaults to unselected when no callback has been set.
            boolean bSelect = false;
            if (callback != null) {
                bSelect = callback.isSelect(userInfoSt);
            }
            ((TeacherViewHolder) holder).bindData(userInfoSt, bSelect);
        }
    }

    /**
     * A non-static inner class, so it can use mContext and call setSelectUser on the adapter.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_headicon)
        CircleImageView ivHeaderIcon;
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.tv_title)
        TextView tvTitle;

        /**
         * The teacher and mark state from the last bind; select flips the flag.
         */
        private TiwenSearchUserInfoSt item;
        private boolean select;

        public TeacherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(TiwenSearchUserInfoSt st, boolean select) {
            this.select = select;
            item = st;
            setSelectIv();
            tvTitle.setText(st.realName);

            int resouce = R.drawable.ic_default_teacher;
            // For an empty path, any pending Picasso load into this recycled view is cancelled, so
            // the default teacher image is not replaced by an older request.
            if (StringHelper.notEmpty(item.headSculpturePath)) {
                String full = AppApiContact.fileAddress(item.headSculpturePath);
                Picasso.with(mContext).load(full)
                        .placeholder(resouce)
                        .error(resouce)
                        .into(ivHeaderIcon);
            } else {
                Picasso.with(mContext).cancelRequest(ivHeaderIcon);
                ivHeaderIcon.setImageResource(resouce);
            }
        }


        private void setSelectIv() {
            ivSelect.setImageResource(select ? R.drawable.bt_xuanzhong : R.drawable.bt_weixuan);
        }

        @OnClick(R.id.ll_content)
        void select() {
            // The icon is updated before the change is reported, so the row shows the new state
            // even when no callback is set.
            select = !select;
            setSelectIv();
            setSelectUser(item, select);

        }
    }

    /**
     * Supplied by the owning adapter. While it is null, selection state lives only in the holders.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        boolean isSelect(TiwenSearchUserInfoSt userInfo);

        void select(TiwenSearchUserInfoSt userInfo, boolean select);
    }

    /**
     * Does nothing when no callback is set.
     */
    public void setSelectUser(TiwenSearchUserInfoSt user, boolean select) {
        if (callback != null) {
            callback.select(user, select);
        }
    }
}
