/*
 * Lists a student's questionnaires in a RecyclerView, one row per WenjuanStudentListItemSt from
 * the base adapter's data. onBindViewHolder decides whether a row shows its date header by
 * comparing its createTime with the row above, then passes the item to the holder's bindData.
 * bindData sets the texts, enables exactly one of the two buttons from the feedback flag and shows
 * an unread marker. The holder keeps the bound item so its click handlers can pass that item's
 * pkid to the feedback or answer activity.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.wenjuan.WenjuanStudentListItemSt;
import com.zalletia.ehomework.ui.wenjuan.WenjuanAnserActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanFeedbackActivity;

public class WenjuanStudentMainAdapt extends BaseRecyclerAdapter<WenjuanStudentListItemSt> {
    public WenjuanStudentMainAdapt(Context context) {
        super(context);
    }

    @Override
    public StudentMainViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.wenjuan_student_main_item_layout, parent, false);
        return new StudentMainViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WenjuanStudentListItemSt item = getItemData(position);
        // The first row always shows its date, and later rows show it only when their createTime
        // differs, ignoring case, from the row directly above. For example, dates A, A, B show
        // headers on rows 0 and 2 only, and an equal date that is not adjacent gets its own header
        // again.
        boolean showDate = true;
        if (position > 0) {
            WenjuanStudentListItemSt tmp = getItemData(position - 1);
            // getCreateTime() of the previous item must not be null here, since equalsIgnoreCase
            // is called on it.
            if (!tmp.getCreateTime().equalsIgnoreCase(item.getCreateTime())) {
                showDate = true;
            } else {
                showDate = false;
            }
        }
        ((StudentMainViewHold) holder).bindData(item, showDate);
    }


    class StudentMainViewHold extends RecyclerView.ViewHolder {

        /**
         * Holds the item last bound to this holder; the click handlers read it, so they act on
         * whichever row the recycled holder currently shows.
         */
        private WenjuanStudentListItemSt wenjuanStudentListItemSt;

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.btn_answer)
        Button btnAnswer;
        @Bind(R.id.btn_feed_back)
        Button btnFeedback;
        @Bind(R.id.iv_readflag)
        ImageView ivReadFlag;

        public StudentMainViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(WenjuanStudentListItemSt item, boolean showDate) {
            this.wenjuanStudentListItemSt = item;

            // Visibility is set before the null check, so a recycled holder never keeps the header
            // state of its previous row.
            tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
            if (wenjuanStudentListItemSt != null) {
                tvDate.setText(wenjuanStudentListItemSt.getCreateTime());
                tvTitle.setText(wenjuanStudentListItemSt.name);

                // stuFeedback equal to Y in any case means feedback was given: the feedback button
                // is then disabled and greyed while the answer button is enabled and green, and
                // otherwise the reverse. stuFeedback must be non-null here.
                boolean isFeedback = wenjuanStudentListItemSt.stuFeedback.equalsIgnoreCase("Y");
                btnFeedback.setEnabled(!isFeedback);
                btnAnswer.setEnabled(isFeedback);
                if (isFeedback) {
                    btnFeedback.setTextColor(Color.parseColor("#dddddd"));
                    btnAnswer.setTextColor(Color.parseColor("#b0da7a"));
                } else {
                    btnFeedback.setTextColor(Color.parseColor("#b0da7a"));
                    btnAnswer.setTextColor(Color.parseColor("#dddddd"));
                }
                btnFeedback.setBackgroundColor(Color.WHITE);
                btnAnswer.setBackgroundColor(Color.WHITE);

                // A null isRead counts as unread, so the flag shows unless isRead is Y in any
                // case.
                if (wenjuanStudentListItemSt.isRead == null
                        || !wenjuanStudentListItemSt.isRead.equalsIgnoreCase("Y")) {
                    ivReadFlag.setVisibility(View.VISIBLE);
                } else {
                    ivReadFlag.setVisibility(View.GONE);
                }
            }
        }

        @OnClick(R.id.btn_feed_back)
        void clickFeedback() {
            // Relies on bindData having run, since the item is set only there; the button is
            // disabled once feedback is given, so this runs only for items without feedback.
            Intent intent = new Intent(mContext, WenjuanFeedbackActivity.class);
            intent.putExtra("pkid", wenjuanStudentListItemSt.pkid);
            mContext.startActivity(intent);
        }

        @OnClick(R.id.btn_answer)
        void showAnswer() {
            // bindData enables this button only after feedback, so the answer screen opens only
            // for those items, with the same pkid extra key as the feedback screen.
            Intent intent = new Intent(mContext, WenjuanAnserActivity.class);
            intent.putExtra("pkid", wenjuanStudentListItemSt.pkid);
            mContext.startActivity(intent);
        }
    }
}
