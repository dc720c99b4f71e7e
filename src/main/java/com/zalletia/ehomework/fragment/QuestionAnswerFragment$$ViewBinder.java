/*
 * Binds the fragment's layout views into its fields and hooks click and touch callbacks to its
 * handler methods, then clears those fields on unbind. bind looks up each view id in the given
 * source, casts it into the matching field of the target, and attaches listeners that forward to
 * the target's methods. unbind nulls the same nine fields. The field and method names here must
 * stay in step with the annotated members of QuestionAnswerFragment, because these calls assign
 * and invoke them directly.
 */
package com.zalletia.ehomework.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.CircleImageView;

/**
 * Generic over the fragment and its subclasses; it reads package-visible fields and methods
 * directly, which is why it sits in the fragment's package.
 */
public class QuestionAnswerFragment$$ViewBinder<T extends QuestionAnswerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source; the string names the
        // field and method that needed the view, for that error message.
        view = (View) finder.findRequiredView(source, R.id.iv_picture,
                "field 'mIvPicture' and method 'onPictureDetail'");
        target.mIvPicture = (ImageView) finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap opens the picture detail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPictureDetail();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_mic, "field 'mIvMic'");
        target.mIvMic = (ImageView) finder.castView(view, R.id.iv_mic, "field 'mIvMic'");
        view = (View) finder.findRequiredView(source, R.id.btn_mic_audio,
                "field 'mBtnMicAudio' and method 'onResetAudio'");
        target.mBtnMicAudio = (AppCompatButton) finder.castView(view, R.id.btn_mic_audio, "field 'mBtnMicAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onResetAudio();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_audio_length, "field 'mTvAudioLength'");
        target.mTvAudioLength = (TextView) finder.castView(view, R.id.tv_audio_length, "field 'mTvAudioLength'");
        view = (View) finder.findRequiredView(source, R.id.ll_answer, "field 'mLlAnswer'");
        target.mLlAnswer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'mLlAnswer'");
        view = (View) finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar'");
        target.mCivAvatar = (CircleImageView) finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
        view = (View) finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
        target.mLlInfo = (LinearLayout) finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
        target.mTvAccountName = (TextView) finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
        view = (View) finder.findRequiredView(source, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
        target.mTvTeacherClass = (TextView) finder.castView(view, R.id.tv_teacher_class, "field 'mTvTeacherClass'");
        // Both the take-picture layout and the button go to onTakePicture; neither is kept in a
        // field, so only listeners are set.
        view = (View) finder.findRequiredView(source, R.id.ll_take_picture,
                "method 'onTakePicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTakePicture();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_take_picture,
                "method 'onTakePicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTakePicture();
            }
        });
        // This view gets two listeners: the touch listener sees each event first and decides
        // whether the click reaches onPlayerAudio, which lets hold-to-record and tap-to-play share
        // one view.
        view = (View) finder.findRequiredView(source, R.id.ll_mic_audio,
                "method 'onPlayerAudio' and method 'onRecorderAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPlayerAudio();
            }
        });
        // The handler's result goes straight back to the framework; true stops the view's own
        // handling, including its click.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onRecorderAudio(p0, p1);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mIvPicture = null;
        target.mIvMic = null;
        target.mBtnMicAudio = null;
        target.mTvAudioLength = null;
        target.mLlAnswer = null;
        target.mCivAvatar = null;
        target.mLlInfo = null;
        target.mTvAccountName = null;
        target.mTvTeacherClass = null;
    }
}
