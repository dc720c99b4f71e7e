/*
 * A marker view on a drawing that plays one recorded audio clip when tapped and shows its index,
 * sender name and duration in a label. All instances share one static player helper and a static
 * reference to the view currently playing. Tapping the marker of the clip already loaded toggles
 * pause and resume, while tapping another marker stops and releases the previous playback before
 * starting this one. Detaching releases the shared player, and the position and audio details
 * round-trip through toJson and fromJson.
 */
package com.garralia;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.player.PlayerMusicHelper;

import org.json.JSONObject;

import java.util.Locale;

public class DVAudioView extends DrawView {
    private ImageView mIvVoice;
    private TextView tvInfo;

    /**
     * Shared by every audio marker, so only one clip plays at a time; it is released and set to
     * null when playback switches or a view detaches, then created again on the next tap.
     */
    public static PlayerMusicHelper playerMusicHelper = null;
    /**
     * Assigned only once the player reports it is prepared, and cleared on completion or when that
     * view detaches.
     */
    public static DVAudioView currentPlayView = null;

    private String audio;       //录音文件地址
    /**
     * Whole seconds, truncated from the value given to setAudioInfo.
     */
    private long time;          //录音文件时长
    /**
     * Shown first in the label built by genViewContent.
     */
    private int index;


    public DVAudioView(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.audio_pic_edit_layout, this, true);
        mIvVoice = (ImageView) findViewById(R.id.iv_icon_pic);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored address is resolved first, so the comparison below is made against
                // the same form of path that playback uses.
                final String audioAddr = AppApiContact.fileAddress(audio);
                // Counts as the same clip only when the shared player is on this exact path,
                // ignoring case, and some view is marked as playing; anything else starts a new
                // playback.
                if (playerMusicHelper != null &&
                        playerMusicHelper.playPath != null &&
                        playerMusicHelper.playPath.equalsIgnoreCase(audioAddr) &&
                        currentPlayView != null) {
                    if (currentPlayView != null) {
                        //和当前播放的文件是一个文件
                        if (playerMusicHelper.isPlaying()) {
                            playerMusicHelper.pauseMusic();
                            // The icon drawable is cast to AnimationDrawable; stopping it and
                            // selecting frame 0 returns the icon to its idle look.
                            AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoice.getDrawable();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        } else {
                            playerMusicHelper.restartMusic();
                            AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoice.getDrawable();
                            animationDrawable.start();
                        }
                    }
                } else {
                    //不是统一个录音
                    if (currentPlayView != null) {
                        //停止当前正在播放的
                        currentPlayView.checkAndStopPlay();
                    }
                    // checkAndStopPlay sets the shared helper to null, so after switching clips a
                    // fresh helper is created here.
                    if (playerMusicHelper == null) {
                        playerMusicHelper = new PlayerMusicHelper();
                    }
                    //播放当前按钮的录音
                    playerMusicHelper.playOnlineMusic(audioAddr, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoice.getDrawable();
                            animationDrawable.start();
                            // Marks this view as playing, which the next tap uses to choose
                            // between toggling and restarting.
                            currentPlayView = DVAudioView.this;
                        }
                    }, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoice.getDrawable();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                            // Clearing both the current view and the player's path makes the next
                            // tap on any marker start playback afresh.
                            currentPlayView = null;
                            playerMusicHelper.playPath = null;
                        }
                    });
                    // While buffering is below 100 percent the label shows a buffering notice; at
                    // 100 it is rebuilt with index, name and duration.
                    playerMusicHelper.getMusicMediaPlayer().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            if (percent < 100) {
                                tvInfo.setText("正在缓冲");
                            } else {
                                genViewContent();
                            }
                        }
                    });
                }
            }
        });
        tvInfo = (TextView) findViewById(R.id.tv_name);
        // Placeholder text kept until genViewContent or setMsg replaces it.
        tvInfo.setText("等待录音");
    }

    /**
     * Stops and releases the shared player and resets this view's icon to its first frame. It is
     * called on the view that was playing, and it leaves currentPlayView as it was.
     */
    public void checkAndStopPlay() {
        if (playerMusicHelper != null && playerMusicHelper.isPlaying()) {
            playerMusicHelper.stopMusic();
        }
        if (playerMusicHelper != null && playerMusicHelper.getMusicMediaPlayer() != null) {
            playerMusicHelper.getMusicMediaPlayer().release();
        }
        playerMusicHelper = null;
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoice.getDrawable();
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    /**
     * Detaching any marker releases the shared player, even when another marker is the one
     * playing; currentPlayView is cleared only when it is this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playerMusicHelper != null && playerMusicHelper.isPlaying()) {
            playerMusicHelper.stopMusic();
        }
        if (playerMusicHelper != null && playerMusicHelper.getMusicMediaPlayer() != null) {
            playerMusicHelper.getMusicMediaPlayer().release();
        }
        playerMusicHelper = null;
        if (currentPlayView == this) {
            currentPlayView = null;
        }
    }

    @Override
    protected void finalize(){
    }

    public void setMsg(String mesage) {
        tvInfo.setText(mesage);
    }

    /**
     * mTime is parsed as a decimal and truncated, so "12.7" stores 12; a non-numeric string throws
     * NumberFormatException.
     */
    public void setAudioInfo(String audioAddr, String mTime) {
        audio = audioAddr;
        time = Double.valueOf(mTime).longValue();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void genViewContent() {
        // Example: index 3, name "X" and time 12 give "3 X 12s"; a null name prints as "null".
        String content = String.format("%d %s %ds", index, fromName, time);
        tvInfo.setText(content);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // Any failure stops filling the object, and the partly filled object is still returned.
        try {
            // Coordinates are fractions of the drawing area written with nine decimals.
            // Locale.CHINA keeps a dot separator, so getDouble in fromJson reads them back.
            String x = String.format(Locale.CHINA, "%.9f", pointF.x);
            String y = String.format(Locale.CHINA, "%.9f", pointF.y);
            obj.put("type", type_audio);
            obj.put("x_center", x);
            obj.put("y_center", y);
            // Null fields are written as empty strings so every key is present.
            obj.put("from_id", (fromId == null) ? "" : fromId);
            obj.put("from_name", (fromName == null) ? "" : fromName);
            obj.put("audio", (audio == null) ? "" : audio);
            // Index and time are stored as strings, and fromJson parses them back from strings.
            obj.put("index", String.valueOf(index));
            obj.put("time", String.valueOf(time));
        } catch (Exception e) {

        }
        return obj;
    }

    @Override
    public void fromJson(JSONObject obj) {
        if (null != obj) {
            try {
                // A missing key or an unparseable number stops parsing silently, and the later
                // fields keep their previous values.
                float x = (float) obj.getDouble("x_center");
                float y = (float) obj.getDouble("y_center");
                pointF = new PointF(x, y);

                fromId = obj.getString("from_id");
                fromName = obj.getString("from_name");
                audio = obj.getString("audio");
                index = Integer.valueOf(obj.getString("index"));
                // Time must be an integer string here, such as the one toJson writes.
                time = Long.valueOf(obj.getString("time"));
            } catch (Exception e) {

            }
        }
    }
}
