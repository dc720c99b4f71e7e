/*
 * Plays local files and remote audio through one MediaPlayer that every instance method shares.
 * Each play call resets that player first, so starting a new sound ends the one before it.
 * pauseMusic and restartMusic act on the same player, and stopMusic releases it and drops the
 * reference, which ends this helper's use of it. When a play call is given a view, its frame
 * animation runs with playback, and stopMusic rewinds it. getMusicInfoTime is static and uses its
 * own short-lived player.
 */
package com.zalletia.ehomework.player;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.zalletia.ehomework.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 播放音乐的帮助类
 */
public class PlayerMusicHelper {
    private static final String TAG = PlayerMusicHelper.class.getSimpleName();

    /**
     * 播放音乐的实例对象
     */
    private MediaPlayer musicMediaPlayer = new MediaPlayer();
    /**
     * This is the view passed to the two-argument-view overload of playOnlineMusic; stopMusic
     * rewinds its animation. The listener-taking overload leaves it unchanged.
     */
    private ImageView currentPlayView;

    /**
     * Hands out the shared player, so anything a caller does to it changes the state every method
     * here sees.
     */
    public MediaPlayer getMusicMediaPlayer() {
        return musicMediaPlayer;
    }


    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return musicMediaPlayer.isPlaying();
    }

    /**
     * 开始播放本地的音乐
     *
     * @param musicFilePath 本地音频文件路径
     */
    public void playMusic(String musicFilePath) {
        FileInputStream fis = null;
        // reset returns the player to the idle state so that a new data source can be set,
        // whatever it was playing before.
        try {
            musicMediaPlayer.reset();
            File file = new File(musicFilePath);
            fis = new FileInputStream(file);
            // Passing the descriptor of an opened stream lets the stream be closed in finally once
            // prepare has run.
            musicMediaPlayer.setDataSource(fis.getFD());
            musicMediaPlayer.prepare();
            musicMediaPlayer.start();
        } catch (Exception e) {
            // Failures such as a missing file are only printed; the caller gets no result or
            // exception back.
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
    }

    /**
     * Close errors are printed instead of thrown, so this can run in finally without replacing an
     * earlier exception; a null stream is skipped.
     */
    private static void closeQuietly(FileInputStream fis) {
        if (null != fis) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音频播放地址
     */
    public String playPath;

    /**
     * 开始播放网络音频播放
     *
     * @param musicUrl 播放的网络音频地址
     * @return 音频时长，失败时为0
     */
    public int playOnlineMusic(String musicUrl) {
        // Plays without a view; the 1 goes to the third parameter, which the method body never
        // reads.
        return playOnlineMusic(musicUrl, null, 1);
    }

    /**
     * 开始播放网络音频播放
     *
     * @param musicUrl     播放的网络音频地址
     * @param ivVoice      播放View，播放时显示其帧动画，可为null
     * @param musicorvoice 未使用
     * @return 音频时长，失败时为0
     */
    public int playOnlineMusic(String musicUrl, ImageView ivVoice, int musicorvoice) {
        // Stays 0 if any step below throws, so 0 means the play failed.
        int duration = 0;
        try {
            LogUtils.d(TAG, "onPrepared --> musicUrl = " + musicUrl);
            // The URL and view are recorded before reset, so stopMusic can rewind this view even
            // if the play fails.
            playPath = musicUrl;
            currentPlayView = ivVoice;
            musicMediaPlayer.reset();
            musicMediaPlayer.setDataSource(musicUrl);
            musicMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.d(TAG, "onPrepared --> duration = " + musicMediaPlayer.getDuration());
                    // The animation starts only when the view's drawable is an AnimationDrawable;
                    // other drawables are left untouched.
                    if (null != ivVoice) {
                        Drawable drawable = ivVoice.getDrawable();
                        if (drawable instanceof AnimationDrawable) {
                            AnimationDrawable voiceAnimation = (AnimationDrawable) drawable;
                            voiceAnimation.start();
                        }
                    }
                }
            });
            musicMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (null != ivVoice) {
                        Drawable drawable = ivVoice.getDrawable();
                        if (drawable instanceof AnimationDrawable) {
                            AnimationDrawable voiceAnimation = (AnimationDrawable) drawable;
                            voiceAnimation.stop();
                            // Going back to frame 0 leaves the icon on its first frame once
                            // playback ends.
                            voiceAnimation.selectDrawable(0);
                        }
                    }
                }
            });
            // prepare is synchronous, so with a network URL it blocks the calling thread until the
            // stream is ready or fails.
            musicMediaPlayer.prepare();
            musicMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicMediaPlayer.setVolume(1, 1);
            musicMediaPlayer.start();
            // The duration is in milliseconds, so a clip of three and a half seconds returns 3500.
            duration = musicMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }


    public int playOnlineMusic(String musicUrl, MediaPlayer.OnPreparedListener onPreparedListener,
                               MediaPlayer.OnCompletionListener onCompletionListener) {
        // The caller's listeners replace any set by an earlier call, and this overload does not
        // touch currentPlayView. Exceptions are dropped without a trace, and 0 is returned.
        int duration = 0;
        try {
            LogUtils.d(TAG, "onPrepared --> musicUrl = " + musicUrl);
            playPath = musicUrl;
            musicMediaPlayer.reset();
            musicMediaPlayer.setDataSource(musicUrl);
            //准备资源
            musicMediaPlayer.prepare();
            //设置声音类型
            musicMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicMediaPlayer.setVolume(1, 1);
            //开始播放
            musicMediaPlayer.start();
            musicMediaPlayer.setOnPreparedListener(onPreparedListener);
            musicMediaPlayer.setOnCompletionListener(onCompletionListener);
            duration = musicMediaPlayer.getDuration();
        } catch (Exception e) {

        }
        return duration;
    }

    /**
     * 暂停正在播放的音乐
     */
    public void pauseMusic() {
        if (null != musicMediaPlayer) {
            // pause is called only while playing, so a player that is idle or already paused is
            // left as it is.
            if (musicMediaPlayer.isPlaying()) {
                musicMediaPlayer.pause();
            }
        }
    }

    /**
     * 恢复播放音乐
     */
    public void restartMusic() {
        try {
            if (null != musicMediaPlayer) {
                // The player resumes only when it is not already playing; a player that was never
                // started or was reset makes start throw IllegalStateException, which is caught
                // here.
                if (!musicMediaPlayer.isPlaying()) {
                    musicMediaPlayer.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放音乐
     */
    public void stopMusic() {
        if (null != musicMediaPlayer) {
            // A player that is playing is reset first; release then runs in every case and the
            // field becomes null.
            if (musicMediaPlayer.isPlaying()) {
                musicMediaPlayer.reset();
            }
        }
        if (null != musicMediaPlayer) {
            musicMediaPlayer.release();
            musicMediaPlayer = null;
        }

        if (null != currentPlayView) {
            // The animation of the last view given to a play call is stopped and set back to its
            // first frame.
            Drawable drawable = currentPlayView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable voiceAnimation = (AnimationDrawable) drawable;
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
        }
    }

    /**
     * 获取音频时长
     *
     * @param musicFilePath mp3文件路径
     * @return 音频的时长,时间单位是 秒
     */
    public static String getMusicInfoTime(String musicFilePath) {
        // An empty string is returned when the file can't be opened or prepared; only these three
        // exception types are caught, and others propagate after finally releases the player.
        String timeDurationStr = "";

        MediaPlayer musicMediaPlayer = new MediaPlayer();
        FileInputStream fis = null;
        try {
            musicMediaPlayer.reset();
            File file = new File(musicFilePath);
            fis = new FileInputStream(file);
            musicMediaPlayer.setDataSource(fis.getFD());
            musicMediaPlayer.prepare();
            // 在调用了prepare() 方法后调用
            int i = musicMediaPlayer.getDuration();

            // Dividing by 1000.0 keeps the fraction; with the "##0.0" pattern, 12340 ms becomes
            // 12.34 and then "12.3", and 500 ms becomes "0.5".
            double timeDuration = i / 1000.0;
            DecimalFormat df = new DecimalFormat("##0.0");
            timeDurationStr = df.format(timeDuration);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The temporary player is released whether or not preparing succeeded, and the stream
            // is then closed.
            musicMediaPlayer.release();
            closeQuietly(fis);
        }
        return timeDurationStr;
    }
}
