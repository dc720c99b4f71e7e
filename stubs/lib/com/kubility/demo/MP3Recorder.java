// Small working replacement for com.kubility.demo.MP3Recorder, a JNI binding to the native LAME MP3
// encoder (libmp3lame), which no registry serves. The same static calls hand the PCM on to the
// pure-Java LAME port de.sciss:jump3r (LameEncoder) instead of native code. Its formats come from
// javax.sound.sampled, which the JVM that runs the app under Robolectric provides.
package com.kubility.demo;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

public class MP3Recorder {

    private static LameEncoder encoder;
    private static int channels;

    /**
     * Starts an encoder for 16-bit PCM at inSampleRate with the given channel count, writing MP3 at
     * outSampleRate and a constant outBitrate in kbit/s.
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        channels = outChannel;
        Map<String, Object> properties = new HashMap<>();
        properties.put(LameEncoder.P_BITRATE, outBitrate);
        properties.put(LameEncoder.P_QUALITY, LameEncoder.QUALITY_LOW);
        AudioFormat source = new AudioFormat(inSampleRate, 16, outChannel, true, false);
        AudioFormat target = new AudioFormat(LameEncoder.MPEG1L3, outSampleRate, AudioSystem.NOT_SPECIFIED,
                outChannel, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false, properties);
        encoder = new LameEncoder(source, target);
    }

    /**
     * Encodes samples samples of each channel (right is read only in stereo) into mp3buf and returns
     * the number of MP3 bytes written there, which may be 0 while the encoder fills a frame.
     */
    public static int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        int j = 0;
        for (int i = 0; i < samples; i++) {
            pcm[j++] = (byte) left[i];
            pcm[j++] = (byte) (left[i] >> 8);
            if (channels == 2) {
                pcm[j++] = (byte) right[i];
                pcm[j++] = (byte) (right[i] >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    /**
     * Writes the encoder's remaining MP3 bytes into mp3buf and returns their number.
     */
    public static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        encoder.close();
    }
}
