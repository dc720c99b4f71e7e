/*
 * Connects a MessageInfoItemViewHolder to its row. bind stores the icon, title, date and message
 * views in the holder, and sends debounced clicks on the ll_message container to onMessageDetail.
 * The container is looked up only to attach that listener, so unbind nulls just the four view
 * references.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class MessageInfoAdapter$MessageInfoItemViewHolder$$ViewBinder<T extends MessageInfoAdapter.MessageInfoItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws if its id is absent from the inflated layout, so binding
        // stops at the first missing view.
        view = finder.findRequiredView(source, R.id.iv_msg_type, "field 'mIvMsgType'");
        target.mIvMsgType = finder.castView(view, R.id.iv_msg_type, "field 'mIvMsgType'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
        view = finder.findRequiredView(source, R.id.ll_message, "method 'onMessageDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageDetail();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvMsgType = null;
        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvMessage = null;
    }
}
