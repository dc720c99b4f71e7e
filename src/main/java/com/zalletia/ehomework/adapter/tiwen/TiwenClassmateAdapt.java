/*
 * Shows students for multi-select, with an optional first row that holds a horizontal nested list
 * of teachers driven by TiwenClassmateTeacherAdapt. Both lists share one selection list,
 * selectResult. Student rows change it directly, and the teacher adapter reaches it through the
 * teacherSelect callback. While any teacher exists, position 0 is the header (view type 1) and
 * every student position is shifted by one. setAlreadReslut seeds the selection, and
 * getSelectResult returns the same live list.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TiwenClassmateAdapt extends BaseRecyclerAdapter<TiwenSearchUserInfoSt> {
    /**
     * Teachers for the header row. Whether this list is empty decides if the header exists.
     */
    private ArrayList<TiwenSearchUserInfoSt> teacherInfo;

    public TiwenClassmateAdapt(Context context) {
        super(context);
        teacherInfo = new ArrayList<>();
        // Field initializers run before the rest of the constructor body, so teacherSelect is
        // already non-null here.
        teacherAdapt = new TiwenClassmateTeacherAdapt(context);
        teacherAdapt.setCallback(teacherSelect);
    }

    private TiwenClassmateTeacherAdapt teacherAdapt;
    /**
     * contains and remove on ArrayList use equals, so membership depends on how
     * TiwenSearchUserInfoSt defines equality.
     */
    private ArrayList<TiwenSearchUserInfoSt> selectResult = new ArrayList<>();
    /**
     * Lets the teacher adapter read and change selectResult without keeping its own copy.
     */
    public TiwenClassmateTeacherAdapt.Callback teacherSelect = new TiwenClassmateTeacherAdapt.Callback() {
        @Override
        public boolean isSelect(TiwenSearchUserInfoSt userInfoSt) {
            return selectResult.contains(userInfoSt);
        }

        @Override
        public void select(TiwenSearchUserInfoSt userInfoSt, boolean select) {
            setSelectResult(userInfoSt, select);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only position 0 can have type 1, so a single header holder is created once and then
        // reused.
        if (viewType == 1) {
            if (teacherViewHold == null) {
                View view = mLayoutInflater.inflate(R.layout.tiwen_classmate_teacher_layout, parent, false);
                teacherViewHold = new TiwenTeacherViewHold(view);
            }
            holder = teacherViewHold;
        } else {
            View view = mLayoutInflater.inflate(R.layout.tiwen_choice_student_layout, parent, false);
            holder = new TiwenClassmeteViewHold(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TiwenClassmeteViewHold) {
            // Removes the header offset. With teachers present, position 3 reads student index 2;
            // without teachers it reads index 3.
            TiwenSearchUserInfoSt userInfoSt = getItemData(position - (teacherInfo.size() > 0 ? 1 : 0));
            ((TiwenClassmeteViewHold) holder).bindData(userInfoSt, selectResult.contains(userInfoSt));
        }
    }

    @Override
    public int getItemCount() {
        // Student count plus one header row when teachers exist. For example, 5 students and 2
        // teachers give 6.
        int count = super.getItemCount();
        count += (teacherInfo.size() > 0 ? 1 : 0);
        return count;
    }

    public ArrayList<TiwenSearchUserInfoSt> getSelectResult() {
        return selectResult;
    }

    /**
     * Prevents duplicates and removes an item only if it is present. No rows are refreshed here;
     * the tapped holder updates its own icon.
     */
    public void setSelectResult(TiwenSearchUserInfoSt item, boolean select) {
        if (select) {
            if (!selectResult.contains(item)) {
                selectResult.add(item);
            }
        } else {
            if (selectResult.contains(item)) {
                selectResult.remove(item);
            }
        }
    }

    /**
     * Replaces the contents but keeps the same list object, so teacherSelect sees the new
     * selection. Rows do not change until they are bound again.
     */
    public void setAlreadReslut(ArrayList<TiwenSearchUserInfoSt> already) {
        selectResult.clear();
        selectResult.addAll(already);
    }

    /**
     * Both lists are cleared together so the header row disappears. The refresh is needed because
     * the item count changes.
     */
    public void clearTeachers() {
        teacherInfo.clear();
        teacherAdapt.clearItems();
        notifyDataSetChanged();
    }

    /**
     * Each teacher goes into both lists so the header's presence and the nested list stay in step.
     * The whole list is redrawn on every add.
     */
    public void addTeachers(TiwenSearchUserInfoSt item) {
        teacherInfo.add(item);
        teacherAdapt.addItem(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // The header type applies only at position 0 and only when teachers exist; every other
        // position is a student row.
        return teacherInfo.size() > 0 && position == 0 ? 1 : 0;
    }

    /**
     * The cached header holder shared by every header bind.
     */
    private TiwenTeacherViewHold teacherViewHold;

    class TiwenTeacherViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.srv_data)
        SuperRecyclerView srvData;

        public TiwenTeacherViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A grid with one span laid out horizontally gives a single scrolling strip of
            // teachers.
            srvData.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            srvData.setAdapter(teacherAdapt);
        }
    }

    class TiwenClassmeteViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_headicon)
        CircleImageView ivHeaderIcon;
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.tv_title)
        TextView tvTitle;

        private TiwenSearchUserInfoSt item;
        private boolean select;

        public TiwenClassmeteViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * st must be non-null; its realName and headSculpturePath are read.
         */
        public void bindData(TiwenSearchUserInfoSt st, boolean select) {
            this.select = select;
            item = st;
            setSelectIv();
            tvTitle.setText(st.realName);

            int resouce = R.drawable.ic_default_student;
            // For an empty path, any pending Picasso load into this recycled view is cancelled, so
            // an earlier image cannot replace the default.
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

        /**
         * Flips the local flag and icon, then updates the shared list; other rows are not
         * refreshed.
         */
        @OnClick(R.id.ll_content)
        void select() {
            select = !select;
            setSelectIv();
            setSelectResult(item, select);

        }
    }
}
