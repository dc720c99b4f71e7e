/*
 * Binds a VoiceItemViewHolder to its row. Six views are found by id and cast into the holder's
 * fields, and the avatar's long press goes to pressAvatar. The voice container gets a debounced
 * click to onPlayVoice and a long press to onVoiceDelete. unbind nulls the six fields while the
 * listeners remain on the views.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.CircleImageView;

public class HomeWorkStudentQuestionAdapter$VoiceItemViewHolder$$ViewBinder<T extends HomeWorkStudentQuestionAdapter.VoiceItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'pressAvatar'");
    target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.pressAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice'");
    target.mIvVoice = finder.castView(view, R.id.iv_voice, "field 'mIvVoice'");
    // The holder's constructor casts this container's layout params to LinearLayout.LayoutParams,
    // so ll_voice must sit directly inside a LinearLayout in both voice layouts.
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mLlAnswerVoice', method 'onPlayVoice', and method 'onVoiceDelete'");
    target.mLlAnswerVoice = finder.castView(view, R.id.ll_voice, "field 'mLlAnswerVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPlayVoice();
      }
    });
    // Returning the holder's boolean lets onVoiceDelete report whether a context menu was actually
    // shown.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onVoiceDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reciver, "field 'tvRevicer'");
    target.tvRevicer = finder.castView(view, R.id.tv_reciver, "field 'tvRevicer'");
  }

  @Override
  public void unbind(T target) {
    target.mCivAvatar = null;
    target.mTvUserName = null;
    target.mTvVoice = null;
    target.mIvVoice = null;
    target.mLlAnswerVoice = null;
    target.tvRevicer = null;
  }
}
