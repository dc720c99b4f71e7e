package com.zalletia.ehomework.player;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.zalletia.ehomework.log.LogUtils;
import com.kubility.demo.MP3Recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音实现功能
 */
public class RecorderAudioHelper {
    private static final String TAG = RecorderAudioHelper.class.getSimpleName();
    /**
     * 采样率 16kHz
     */
    private static final int SAMPLE_RATE_IN_HZ = 16000;
    private String mAudioPath;
    private int mBufferSizeInBytes;
    private AudioRecord mAudioRecord;

    /**
     * 0,1,2 代表的意义
     * 0 录音停止,准备录音文件
     * 1 开始录音
     * 2 录音文件保存成功
     */
    private int isRecording = 0;

    /**
     * 开始录音
     *
     * @param audioPath 保存 mp3 录音的文件路径
     */
    public void startRecorderAudio(String audioPath) {
        LogUtils.d(TAG, "startRecorderAudio --> audioPath = " + audioPath);
        this.mAudioPath = audioPath;
        // Any recorder from an earlier call is stopped and released before a new one is created.
        destroyRecord();
        createdAudioRecord();
        // The state becomes 1 before the worker runs, so a stopRecord that comes before the
        // recorder has started still ends the loop at its first check.
        synchronized (this) {
            isRecording = 1;
        }

        // Each call starts a new thread, and recording and encoding run off the caller's thread.
        new Thread(new AudioRecordThread()).start();
    }

    private void createdAudioRecord() {
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // 创建AudioRecord对象
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mBufferSizeInBytes);
    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        LogUtils.d(TAG, "stopRecord --> mAudioPath = " + mAudioPath);
        // This holds the same lock the write loop checks under. Setting 0 makes the loop exit at
        // its next check.
        synchronized (this) {
            isRecording = 0;
        }
    }

    /**
     * 录音是否完成
     *
     * @return true录音完成  false录音没完成
     */
    public boolean finishRecord() {
        // This returns true only after the loop ended, the mp3 was flushed and closed, and the
        // recorder was released.
        return isRecording == 2;
    }


    /**
     * 停止录音，并释放录音资源
     */
    public synchronized void destroyRecord() {
        LogUtils.d(TAG, "destroyRecord --> ");
        try {
            if (null != mAudioRecord) {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            }
        } catch (Exception e) {
            // 这里主要是关闭在录音没有成功开始，然后执行关闭时引发的异常
        }
    }

    /**
     * 录制声音，写数据到文件
     *
     * @param mp3FileName 保存声音的mp3文件
     */
    private void writeRecordDataToFile(String mp3FileName) {
        // This worker keeps to the recorder it was started with; a later start replaces the field.
        AudioRecord audioRecord = mAudioRecord;
        // 录音数据缓冲区及 mp3 编码缓冲区
        short[] buffer = new short[160000];
        // Encoder output buffer: 7200 + 160000 × 2 × 1.25 = 407200 bytes.
        byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

        FileOutputStream mp3fos = null;
        try {
            // 建立mp3文件
            File mp3File = new File(mp3FileName);
            // An existing file at this path is deleted, so a new recording replaces it rather than
            // appending.
            if (mp3File.exists()) {
                mp3File.delete();
            }
            // If opening fails, mp3fos stays null. Recording still runs but no bytes are written.
            mp3fos = new FileOutputStream(mp3FileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 标记为开始采集状态
        audioRecord.startRecording();

        // 初始化mp3压缩器
        MP3Recorder.init(SAMPLE_RATE_IN_HZ,
                1,
                SAMPLE_RATE_IN_HZ,
                32);

        LogUtils.d(TAG, "writeRecordDataToFile start --> isRecording = " + isRecording);
        while (true) {
            synchronized (this) {
                // The loop ends when the recorder is not actually recording, for example when
                // startRecording failed, or when stopRecord set the state to 0.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    Log.d("---record----", "record failed  ");
                    isRecording = 1;
                    break;
                }

                if (isRecording != 1) {
                    break;
                }
            }

            int res = 0;
            if (null != audioRecord) {
                // res counts the shorts read. Zero or a negative error code skips encoding for
                // this pass.
                res = audioRecord.read(buffer, 0, mBufferSizeInBytes);
            }
            try {
                if (res > 0) {
                    // Mono input, so the same buffer is passed as both left and right channels.
                    int encResult = MP3Recorder.encode(buffer, buffer, res, mp3buffer);//压缩
                    if (encResult > 0 && null != mp3fos) {
                        mp3fos.write(mp3buffer, 0, encResult);
                    }
                    LogUtils.d(TAG, "write mp3 frame000");
                }
                LogUtils.d(TAG, "write mp3 frame11");
            } catch (IOException e) {
                // A failed write ends the recording; the encoder is flushed and closed once below.
                e.printStackTrace();
                break;
            }
        }
        LogUtils.d(TAG, "writeRecordDataToFile stop --> isRecording = " + isRecording);
        try {
            // flush() returns the encoder's remaining bytes, which must be written before the file
            // is closed.
            int flushResult = MP3Recorder.flush(mp3buffer);
            if (null != mp3fos) {
                mp3fos.write(mp3buffer, 0, flushResult);
                mp3fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            MP3Recorder.close();
        }

        // The recorder is released before the state becomes 2, so finishRecord turns true only
        // after the file is closed. A worker whose recorder a later start already released leaves
        // the new recorder and its state alone.
        synchronized (this) {
            if (audioRecord == mAudioRecord) {
                destroyRecord();
                isRecording = 2;
            }
        }
    }

    /**
     * 检测是否有录音权限
     *
     * @return true 能够开始录音
     */
    public static boolean isHasPermission() {
        int mBufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Briefly opens a recorder with the same settings used for recording.
        AudioRecord mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mBufferSizeInBytes);
        try {
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // This returns true only when recording actually started. The recorder is then stopped and
        // released.
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        } else {
            mAudioRecord.stop();
            mAudioRecord.release();
            return true;
        }
    }

    /**
     * If writeRecordDataToFile throws, the state never reaches 2, so finishRecord stays false.
     */
    private class AudioRecordThread implements Runnable {
        @Override
        public void run() {
            // 将录音写入到手机
            try {
                writeRecordDataToFile(mAudioPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
