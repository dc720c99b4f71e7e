/*
 * Binds a PictureItemViewHolder to its row. Five views are found by id and stored in the holder's
 * fields, and the avatar's long press goes to pressAvatar. The picture view gets both a debounced
 * click to onPictureDetail and a long press to onPictureDelete. unbind nulls the five fields and
 * leaves the listeners on the views.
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

public class HomeWorkStudentQuestionAdapter$PictureItemViewHolder$$ViewBinder<T extends HomeWorkStudentQuestionAdapter.PictureItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'pressAvatar'");
    target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
    // The long-click result is the holder method's own boolean, so that method decides whether
    // Android treats the press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.pressAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.iv_answer_picture, "field 'mIvAnswerPicture', method 'onPictureDetail', and method 'onPictureDelete'");
    target.mIvAnswerPicture = finder.castView(view, R.id.iv_answer_picture, "field 'mIvAnswerPicture'");
    // Click and long click share this view. The debounced listener ignores clicks that arrive
    // before the main thread has run its posted re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPictureDetail();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPictureDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_picture, "field 'mLlAnswerPicture'");
    target.mLlAnswerPicture = finder.castView(view, R.id.ll_answer_picture, "field 'mLlAnswerPicture'");
    view = finder.findRequiredView(source, R.id.tv_reciver, "field 'tvRevicer'");
    target.tvRevicer = finder.castView(view, R.id.tv_reciver, "field 'tvRevicer'");
  }

  @Override
  public void unbind(T target) {
    target.mCivAvatar = null;
    target.mTvUserName = null;
    target.mIvAnswerPicture = null;
    target.mLlAnswerPicture = null;
    target.tvRevicer = null;
  }
}
