/*
 * Lists question items one row each and routes each row's buttons to a Callback that the host
 * sets. Each holder keeps a reference to this adapter and reads callback at click time. That means
 * setCallback works before or after rows exist, and with no callback every tap is ignored.
 * bindData stores the item the buttons will report and fills in the title, three colored counters
 * and a changed marker.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.tiwen.TiWenListItem;

public class TiwenMainAdapt extends BaseRecyclerAdapter<TiWenListItem> {
    /**
     * Null until setCallback runs; the holders' click methods read it on each tap and never cache
     * it.
     */
    private Callback callback;

    public TiwenMainAdapt(Context context) {
        super(context);
    }

    @Override
    public TiWenListViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.tiwen_list_fragment, parent, false);
        return new TiWenListViewHold(v, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TiWenListItem item = getItemData(position);
        // The cast holds because onCreateViewHolder produces only TiWenListViewHold, whatever the
        // viewType.
        TiWenListViewHold vh = (TiWenListViewHold) holder;
        vh.bindData(item);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void del(TiWenListItem item, int position);

        void lookReplay(TiWenListItem item);

        void forward(TiWenListItem item);

        void history(TiWenListItem item);

        void edit(TiWenListItem item);
    }

    public class TiWenListViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_post)
        TextView tvPost;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_replay)
        TextView tvReplay;
        @Bind(R.id.iv_readflag)
        ImageView ivReadFlag;
        private TiWenListItem item;
        private TiwenMainAdapt parent;

        public TiWenListViewHold(View view, TiwenMainAdapt p) {
            super(view);
            this.parent = p;
            ButterKnife.bind(this, view);
        }

        public void bindData(TiWenListItem item) {
            // A null item skips every update, leaving both the views and the item the buttons
            // report from the previous bind.
            if (item != null) {
                this.item = item;
                tvTitle.setText(item.questionTitle);

                setTextData(tvPost, item.postCount, "投递：");
                setTextData(tvReadCount, item.viewCount, "已读：");
                setTextData(tvReplay, item.dissCount, "回复：");

                // The marker shows only when haveChanged equals "Y", ignoring case. Otherwise it
                // is INVISIBLE, which keeps its space so the row layout does not shift.
                ivReadFlag.setVisibility(item.haveChanged.equalsIgnoreCase("Y") ? View.VISIBLE : View.INVISIBLE);
            }
        }

        private void setTextData(TextView tv, int count, String descTxt) {
            // Builds the label, then the count, then 人. For "投递：" with count 12 the text is
            // "投递：12人" (length 7). Gray covers indices 0 up to 2 exclusive, so the colon at index
            // 2 keeps the default color, and yellow covers 3 to 7: the number and 人.
            String s = String.format("%s%d人", descTxt, count);
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan grayConSpan = new ForegroundColorSpan(Color.parseColor("#b6b6b6"));
            builder.setSpan(grayConSpan, 0, descTxt.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan yellowConSpan = new ForegroundColorSpan(Color.parseColor("#ffc44d"));
            builder.setSpan(yellowConSpan, descTxt.length(), s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(builder);
        }

        @OnClick(R.id.tv_del)
        void clickDel() {
            if (parent.callback != null) {
                // getAdapterPosition gives the row's position at tap time; it can be
                // RecyclerView.NO_POSITION while the adapter has changes that are not yet laid
                // out.
                parent.callback.del(item, getAdapterPosition());
            }
        }


        @OnClick(R.id.tv_discuss)
        void tvDiscuss() {
            if (parent.callback != null) {
                parent.callback.lookReplay(item);
            }
        }

        @OnClick(R.id.tv_forward)
        void tvForward() {
            if (parent.callback != null) {
                parent.callback.forward(item);
            }
        }

        @OnClick(R.id.tv_history)
        void tvHistory() {
            if (parent.callback != null) {
                parent.callback.history(item);
            }
        }

        @OnClick(R.id.ll_edit)
        void eidt() {
            if (parent.callback != null) {
                parent.callback.edit(item);
            }
        }
    }
}
