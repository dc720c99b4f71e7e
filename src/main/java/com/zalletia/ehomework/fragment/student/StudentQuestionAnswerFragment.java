/*
 * Shows one question's picture and, when the answer is audio, a row that plays its voice clip.
 * newInstance packs the work id, the puzzle order, the audio flag and the audio length into the
 * arguments, and onCreate unpacks them. onViewCreated sizes the image, and onActivityCreated loads
 * the picture and shows or hides the audio row. Tapping the picture opens PictureDetailActivity.
 * Tapping the audio row toggles playback through a PlayerMusicHelper that is created on first use,
 * paused in onPause and stopped in onDestroy.
 */
package com.zalletia.ehomework.fragment.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.player.PlayerMusicHelper;
import com.zalletia.ehomework.ui.PictureDetailActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.ViewHelper;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class StudentQuestionAnswerFragment extends BaseFragment {

    @Bind(R.id.iv_picture)
    ImageView mIvPicture;
    @Bind(R.id.tv_audio_length)
    TextView mTvAudioLength;

    @Bind(R.id.ll_mic_audio)
    LinearLayout mLlMicAudio;

    private String mDailyWorkPkId;
    private String mPuzzleOrder;

    /**
     * Stays null unless both ids are non-empty, and onPictureDetail does nothing while it is null.
     */
    private String mPictureUrl;
    private PlayerMusicHelper mPlayerMusicHelper;
    /**
     * Keeps "0" when there are no arguments; getString with a default also gives "0" when the key
     * is absent or null.
     */
    private String mAudioTimeLength = "0";

    private boolean isAudioAnswer;

    public static StudentQuestionAnswerFragment newInstance(String dailyWorkPkId, String puzzleOrder,
                                                            boolean isAudioAnswer, String audioLength) {
        StudentQuestionAnswerFragment fragment = new StudentQuestionAnswerFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("puzzleId", puzzleOrder);
        args.putBoolean("isAudioAnswer", isAudioAnswer);
        args.putString("audioTime", audioLength);
        fragment.setArguments(args);
        return fragment;
    }

    public StudentQuestionAnswerFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_student_question_answer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mPuzzleOrder = getArguments().getString("puzzleId");
            mAudioTimeLength = getArguments().getString("audioTime", "0");
            isAudioAnswer = getArguments().getBoolean("isAudioAnswer");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // The image spans the screen width less 16dp at a 2:1 ratio; for example, a 1080px screen
        // at density 3 gives 1080 − 48 = 1032px wide and 516px high.
        int pictureWidth = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 16);
        ViewGroup.LayoutParams params = mIvPicture.getLayoutParams();
        params.width = pictureWidth;
        params.height = pictureWidth/2;
        mIvPicture.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mPuzzleOrder)) {
            // The picture and voice URLs share one path scheme, with the work id followed by the
            // puzzle order, under different resource names.
            mPictureUrl = "https://api.homework.example/ework2/Tch/TchSubjectPicture/" + mDailyWorkPkId + "/" + mPuzzleOrder;
            // Picasso shows the default picture while loading and also if the load fails.
            Picasso.with(getActivity()).load(mPictureUrl)
                    .placeholder(R.drawable.ic_default_picture)
                    .error(R.drawable.ic_default_picture)
                    .into(mIvPicture);
        }

        // Hidden for non-audio answers; in that case the length text is never set.
        ViewHelper.setGone(mLlMicAudio, !isAudioAnswer);

        if (isAudioAnswer && StringHelper.notEmpty(mAudioTimeLength)) {
            mTvAudioLength.setText(mAudioTimeLength);
        }
    }

    @OnClick(R.id.iv_picture)
    void onPictureDetail() {
        if (StringHelper.notEmpty(mPictureUrl)) {
            Intent intent = new Intent(getActivity(), PictureDetailActivity.class);
            intent.putExtra("pictureUrl", mPictureUrl);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_mic_audio)
    void onPlayAudio() {

        // The player is created on the first tap only, so non-audio screens never allocate one.
        if (mPlayerMusicHelper == null) {
            mPlayerMusicHelper = new PlayerMusicHelper();
        }

        // Toggle: if nothing is playing, the clip is streamed from the URL; if it is playing, it
        // is paused.
        if (!mPlayerMusicHelper.isPlaying()) {
            String url = "https://api.homework.example/ework2/Tch/TchSubjectVoice/" + mDailyWorkPkId + "/" + mPuzzleOrder;
            LogUtils.d(TAG, "onPlayAudio -->  url = " + url);
            mPlayerMusicHelper.playOnlineMusic(url);
        } else {
            mPlayerMusicHelper.pauseMusic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses playback when the screen leaves the foreground, so audio does not keep playing
        // behind another screen.
        if (mPlayerMusicHelper != null) {
            mPlayerMusicHelper.pauseMusic();
        }

        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player for good when the fragment is destroyed; pausing alone would leave it
        // holding the stream.
        if (mPlayerMusicHelper != null) {
            mPlayerMusicHelper.stopMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}
