/*
 * Binds three views of the question fragment: the picture, the audio-length text and the
 * microphone row. The picture and the microphone row also get debouncing click listeners, which
 * ignore repeated taps that come too fast, calling onPictureDetail and onPlayAudio. A required
 * view that is missing makes binding fail. Unbind nulls all three fields but leaves the click
 * listeners on the views.
 */
package com.zalletia.ehomework.fragment.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class StudentQuestionAnswerFragment$$ViewBinder<T extends StudentQuestionAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture' and method 'onPictureDetail'");
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPictureDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_audio_length, "field 'mTvAudioLength'");
    target.mTvAudioLength = finder.castView(view, R.id.tv_audio_length, "field 'mTvAudioLength'");
    view = finder.findRequiredView(source, R.id.ll_mic_audio, "field 'mLlMicAudio' and method 'onPlayAudio'");
    target.mLlMicAudio = finder.castView(view, R.id.ll_mic_audio, "field 'mLlMicAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPlayAudio();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvPicture = null;
    target.mTvAudioLength = null;
    target.mLlMicAudio = null;
  }
}
