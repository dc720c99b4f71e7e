/*
 * Binds a TextItemViewHolder to its row. Four views are found by id and cast into the holder's
 * fields, and the avatar's long press is forwarded to pressAvatar, whose boolean decides whether
 * the press is consumed. No click listeners are set here, and unbind nulls the four fields.
 */
package com.zalletia.ehomework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.CircleImageView;

public class HomeWorkStudentQuestionAdapter$TextItemViewHolder$$ViewBinder<T extends HomeWorkStudentQuestionAdapter.TextItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text when a layout lacks this id, so both text
    // layouts the adapter inflates must provide civ_avatar, tv_user_name, tv_msg and tv_reciver.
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
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tv_reciver, "field 'tvRevicer'");
    target.tvRevicer = finder.castView(view, R.id.tv_reciver, "field 'tvRevicer'");
  }

  @Override
  public void unbind(T target) {
    target.mCivAvatar = null;
    target.mTvUserName = null;
    target.mTvMsg = null;
    target.tvRevicer = null;
  }
}
