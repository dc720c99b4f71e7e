/*
 * Lists a teacher's questionnaires with one row per class, flattening each WenjuanListItemSt into
 * classes.size() rows, or one row when classes is null. getItemCount, getListItem, getClassPos and
 * showDate all walk the data list with the same running count to map a flat position to an item
 * and an index within its classes. onBindViewHolder combines these lookups so the title shows only
 * on an item's first row and the date only where it changes. The holder keeps the item and class
 * so the title, statistics and detail taps can start activities with their ids.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.wenjuan.WenjuanClassFeedbackSt;
import com.zalletia.ehomework.bean.wenjuan.WenjuanListItemSt;
import com.zalletia.ehomework.ui.wenjuan.WenjuanNewActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanStudentDetailActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanTeacherStatictisActivity;

import java.util.List;

public class WenjuanTeacherMainAdapt extends BaseRecyclerAdapter<WenjuanListItemSt> {
    public WenjuanTeacherMainAdapt(Context context) {
        super(context);
    }

    @Override
    public TeacherMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.wenjuan_teacher_main_layout, parent, false);
        return new TeacherMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WenjuanListItemSt item = getListItem(position);
        WenjuanClassFeedbackSt classSt = null;
        // For example, items A with 2 classes, B with null classes and C with 3 classes give rows
        // A0, A1, B0, C0, C1, C2. Position 4 maps to item C and class index 1.
        int class_position = getClassPos(position);
        // classSt stays null for an item without a classes list, and bindData then clears the
        // class and feedback texts.
        if (class_position >= 0 && item.classes != null
                && class_position < item.classes.size()) {
            classSt = item.classes.get(class_position);
        }
        boolean showDate = showDate(position);
        // Only the first row of each item shows the title; the other class rows of the same item
        // repeat only the class line.
        boolean showWork = (class_position == 0);
        ((TeacherMainViewHolder) holder).bindData(item, classSt, showWork, showDate);
    }

    @Override
    public int getItemCount() {
        // Must use the same row rule as the three lookup methods below, or positions would map to
        // the wrong item. An empty classes list adds zero rows.
        int count = 0;
        List<WenjuanListItemSt> data = getDataList();
        for (WenjuanListItemSt item : data) {
            if (item.classes != null) {
                count += item.classes.size();
            } else {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Rows after an item's first row hide the date. An item's first row shows it only at position
     * 0, or when its createTime differs, ignoring case, from the previous item's.
     */
    private boolean showDate(int position) {
        boolean showDate = true;
        int preHomeworkPosition = 0;
        WenjuanListItemSt preItem = null;
        int itemCount = 0;
        List<WenjuanListItemSt> data = getDataList();
        for (WenjuanListItemSt item : data) {
            int count = 1;
            if (item.classes != null) {
                count = item.classes.size();
            }
            itemCount += count;
            // The position lies past this item's rows, so this item becomes the previous item and
            // itemCount marks where the next item's rows start.
            if (position > itemCount - 1) {
                preItem = item;
                preHomeworkPosition = itemCount;
            } else {
                if (preItem == null) {
                    if (position != 0) {
                        showDate = false;
                    }
                } else {
                    // With A having 2 rows, B 1 and C 3, position 3 gives preHomeworkPosition 3
                    // and position_ 0, so C's first row compares its date with B's.
                    int position_ = position - preHomeworkPosition;
                    if (position_ > 0) {
                        showDate = false;
                    } else {
                        String preTime = preItem.getCreateTime();
                        String time = item.getCreateTime();


                        if (preTime.equalsIgnoreCase(time)) {
                            showDate = false;
                        }
                    }
                }
                break;
            }
        }
        return showDate;
    }

    /**
     * Returns the item whose block of rows contains position, or null when position is past every
     * row.
     */
    private WenjuanListItemSt getListItem(int position) {
        int itemCount = 0;
        List<WenjuanListItemSt> data = getDataList();
        for (WenjuanListItemSt item : data) {
            int count = 1;
            if (item.classes != null) {
                count = item.classes.size();
            }
            itemCount += count;
            if (position <= itemCount - 1) {
                return item;
            }
        }
        return null;
    }

    /**
     * index holds the first flat position of the current item, so position minus index is the
     * offset within that item's classes. For example, with blocks of 2, 1 and 3, position 4 gives
     * index 3 and returns 1.
     */
    private int getClassPos(int position) {
        int index = 0;
        int itemCount = 0;
        List<WenjuanListItemSt> data = getDataList();
        for (WenjuanListItemSt item : data) {
            int count = 1;
            if (item.classes != null) {
                count = item.classes.size();
            }

            itemCount += count;
            if (position <= itemCount - 1) {
                return position - index;
            }
            index = itemCount;
        }
        return position - itemCount;
    }


    class TeacherMainViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind together with classSt; the click handlers read both, so they follow the
         * row the holder currently shows.
         */
        private WenjuanListItemSt itemSt;
        private WenjuanClassFeedbackSt classSt;

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_feed_back)
        TextView tvFeedback;

        public TeacherMainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(WenjuanListItemSt itemSt, WenjuanClassFeedbackSt classSt,
                             boolean showWork, boolean showDate) {
            this.itemSt = itemSt;
            this.classSt = classSt;

            tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
            // The title is hidden rather than cleared, so its click target vanishes on rows after
            // an item's first.
            tvTitle.setVisibility(showWork ? View.VISIBLE : View.GONE);

            if (this.itemSt != null) {
                tvDate.setText(this.itemSt.getCreateTime());
                tvTitle.setText(this.itemSt.name);
                // The class and feedback texts update only when classSt is present. Otherwise they
                // are cleared.
                if (this.classSt != null) {
                    tvClassName.setText(String.format("%s %s", classSt.currentGrade, classSt.className));
                    tvFeedback.setText(String.format("反馈：%s人", classSt.feedbackCount));
                } else {
                    tvClassName.setText("");
                    tvFeedback.setText("");
                }
            }
        }

        @OnClick(R.id.tv_title)
        void editWenjuan() {
            // Unlike statics and studentDetail, this needs no class, so it also opens the editor
            // for items without classes.
            Intent intent = new Intent(mContext, WenjuanNewActivity.class);
            intent.putExtra("item", itemSt);
            mContext.startActivity(intent);
        }

        @OnClick(R.id.tv_statics)
        void statics() {
            // Both ids are needed, so taps on rows whose item has no classes list do nothing.
            if (itemSt != null && classSt != null) {
                Intent intent = new Intent(mContext, WenjuanTeacherStatictisActivity.class);
                intent.putExtra("pkid", itemSt.pkid);
                intent.putExtra("clsId", classSt.pkid);
                mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.tv_student_detail)
        void studentDetail() {
            if (itemSt != null && classSt != null) {
                Intent intent = new Intent(mContext, WenjuanStudentDetailActivity.class);
                intent.putExtra("pkid", itemSt.pkid);
                intent.putExtra("clsId", classSt.pkid);
                mContext.startActivity(intent);
            }
        }
    }
}
