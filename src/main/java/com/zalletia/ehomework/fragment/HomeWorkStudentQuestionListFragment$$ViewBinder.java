/*
 * Binds the views of a HomeWorkStudentQuestionListFragment layout into its fields and sends clicks
 * and touches to its handler methods. bind looks up each view by resource id through the Finder
 * and casts it into the matching field. Where a view has a handler, bind also attaches a listener
 * that calls back into the target. unbind nulls the same fields later. bind must run after the
 * layout has been inflated, because every lookup is a required one.
 */
package com.zalletia.ehomework.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class HomeWorkStudentQuestionListFragment$$ViewBinder<T extends HomeWorkStudentQuestionListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses the single local view for each lookup. Each block first fills the field, then registers
   * the listener on that same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with this description when the id is missing from the layout. The
    // description names both the field and the method, so the error says what could not be wired.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView' and method 'clickContent'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // A fast double tap therefore calls clickContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
    view = finder.findRequiredView(source, R.id.et_msg, "field 'mEtMsg'");
    target.mEtMsg = finder.castView(view, R.id.et_msg, "field 'mEtMsg'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onSendText'");
    target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendText();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onChangeVoice'");
    target.mTvVoice = finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeVoice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_keyboard, "field 'mTvKeyboard' and method 'onChangeKeyboard'");
    target.mTvKeyboard = finder.castView(view, R.id.tv_keyboard, "field 'mTvKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeKeyboard();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onRecorderAudio'");
    target.mTvRecord = finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
    // Uses a plain touch listener rather than a click listener, because the record handler needs
    // every down, move and up event. Its boolean result is returned to the framework unchanged.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRecorderAudio(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record_tips, "field 'mTvRecordTips'");
    target.mTvRecordTips = finder.castView(view, R.id.tv_record_tips, "field 'mTvRecordTips'");
    view = finder.findRequiredView(source, R.id.ll_answer_content, "field 'mLlAnswerContent'");
    target.mLlAnswerContent = finder.castView(view, R.id.ll_answer_content, "field 'mLlAnswerContent'");
    view = finder.findRequiredView(source, R.id.iv_mic, "field 'mIvMic'");
    target.mIvMic = finder.castView(view, R.id.iv_mic, "field 'mIvMic'");
    view = finder.findRequiredView(source, R.id.tv_recording_hint, "field 'mTvRecordingHint'");
    target.mTvRecordingHint = finder.castView(view, R.id.tv_recording_hint, "field 'mTvRecordingHint'");
    view = finder.findRequiredView(source, R.id.rl_recording_container, "field 'mRlRecordingContainer'");
    target.mRlRecordingContainer = finder.castView(view, R.id.rl_recording_container, "field 'mRlRecordingContainer'");
    view = finder.findRequiredView(source, R.id.tvAt, "field 'tvAt' and method 'atMgr'");
    target.tvAt = finder.castView(view, R.id.tvAt, "field 'tvAt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.atMgr();
      }
    });
    view = finder.findRequiredView(source, R.id.showQuesition, "field 'showQuestion' and method 'showQuestionPic'");
    target.showQuestion = finder.castView(view, R.id.showQuesition, "field 'showQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQuestionPic();
      }
    });
    view = finder.findRequiredView(source, R.id.clickCamerQuestion, "field 'clickCamerQuestion' and method 'carmerQuestion'");
    target.clickCamerQuestion = finder.castView(view, R.id.clickCamerQuestion, "field 'clickCamerQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carmerQuestion();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
    // tv_camera has no field on the target, only a click handler. For that reason unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_camera, "method 'onUploadPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPhoto();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The listeners stay attached to the views and
   * still refer to the target.
   */
  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.mEtMsg = null;
    target.mTvSend = null;
    target.mTvVoice = null;
    target.mTvKeyboard = null;
    target.mTvRecord = null;
    target.mTvRecordTips = null;
    target.mLlAnswerContent = null;
    target.mIvMic = null;
    target.mTvRecordingHint = null;
    target.mRlRecordingContainer = null;
    target.tvAt = null;
    target.showQuestion = null;
    target.clickCamerQuestion = null;
    target.llQuestion = null;
  }
}
