/*
 * Lists per-question statistics for a questionnaire, numbering rows from 1. bindData loads the
 * question image with Picasso and shows either an empty label or the options area depending on
 * answerNumber. It also writes a correct-rate label from percentRight. Taps on the options area or
 * the discussion area go, with the bound item, to a Callback the host sets through setCallback,
 * while a tap on the image opens a one-picture viewer directly.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.wenjuan.WenjuanStaticsItemSt;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WenjuanTeacherStaticsAdapt extends BaseRecyclerAdapter<WenjuanStaticsItemSt> {
    public WenjuanTeacherStaticsAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.wenjuan_statics_item_layout, parent, false);
        return new WenjuanTeacherStaticsViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof WenjuanTeacherStaticsViewHold) {
            // position + 1 becomes the displayed number, so row 0 reads 1.
            WenjuanStaticsItemSt itemSt = getItemData(position);
            ((WenjuanTeacherStaticsViewHold) holder).bindData(itemSt, position + 1);
        }
    }

    class WenjuanTeacherStaticsViewHold extends RecyclerView.ViewHolder {


        /**
         * Set only when bindData gets a non-null item, so after a null item the holder keeps its
         * previous item and the click handlers still use it.
         */
        private WenjuanStaticsItemSt itemSt;

        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.iv_puzzleImg)
        ImageView ivPuzzleImage;
        @Bind(R.id.rl_has_opt)
        RelativeLayout rlHasOpt;
        @Bind(R.id.tv_Empty)
        TextView tvEmpty;
        @Bind(R.id.tv_right_rate)
        TextView tvRightRate;

        public WenjuanTeacherStaticsViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(WenjuanStaticsItemSt itemSt, int no) {
            if (itemSt != null) {
                this.itemSt = itemSt;

                tvNumber.setText(String.valueOf(no));

                // Both the list and clickImage build the picture address with
                // AppApiContact.fileAddress, so the viewer opens the same image the row shows.
                String imgUrl = AppApiContact.fileAddress(itemSt.puzzleImg);
                Picasso.with(mContext)
                        .load(imgUrl)
                        .placeholder(null)
                        .into(ivPuzzleImage);
                // With no standardNumber or no percentRight the label has no value; a non-null
                // percentRight below overwrites it.
                if (itemSt.standardNumber == null || itemSt.percentRight == null) {
                    tvRightRate.setText(String.format("正确率："));
                }

                // A null answerNumber means no answers: the empty label shows and the options area
                // hides, and any non-null value does the reverse.
                tvEmpty.setVisibility(itemSt.answerNumber == null ? View.VISIBLE : View.GONE);
                rlHasOpt.setVisibility(itemSt.answerNumber == null ? View.GONE : View.VISIBLE);
                // percentRight is parsed as a float fraction and multiplied by 100, so 0.8567
                // prints 85.67%. A string that is not a number makes Float.valueOf throw
                // NumberFormatException.
                if (itemSt.percentRight != null) {
                    tvRightRate.setText(String.format("正确率：%.2f%%", Float.valueOf(itemSt.percentRight) * 100));
                }
            }
        }

        @OnClick(R.id.rl_has_opt)
        void clickDetail() {
            // The callback is optional; without one, taps on the options area are ignored.
            if (callback != null) {
                callback.showOptDetail(itemSt);
            }
        }

        @OnClick(R.id.ll_up)
        void clickDiscuss() {
            if (callback != null) {
                callback.showDiscuss(itemSt);
            }
        }

        @OnClick(R.id.iv_puzzleImg)
        void clickImage() {
            // Builds a one-entry picture list and opens the viewer at index 0. mContext must be an
            // Activity for the cast to succeed.
            if (itemSt != null && itemSt.puzzleImg != null) {
                List<BrowserPicItem> imgItems = new ArrayList<BrowserPicItem>();
                BrowserPicItem bpItem = new BrowserPicItem();
                bpItem.setPicUrl(AppApiContact.fileAddress(itemSt.puzzleImg));
                imgItems.add(bpItem);

                DetailPicsActivity.jumpToThis((Activity) mContext, imgItems, 0);
            }

        }
    }


    /**
     * Stays null until setCallback is called, and both forwarding handlers check for that.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to handle row taps. Each method receives the item bound to the
     * tapped row, which is null if that holder never received a non-null item.
     */
    public interface Callback {
        void showOptDetail(WenjuanStaticsItemSt itemSt);
        void showDiscuss(WenjuanStaticsItemSt itemSt);
    }
}
