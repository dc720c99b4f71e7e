package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garralia.DVAudioView;
import com.garralia.DVYiwenView;
import com.garralia.ImageEditView;
import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.player.RecorderAudioHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.RetrofitError;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * I4 annotate a picture (com.garralia.PicEditActivity) and I7 record, upload and play a voice note
 * (RecorderAudioHelper through the MP3Recorder stand-in, PlayerMusicHelper), as a student does on a
 * picture the editor's callers hand it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicEditJobsTest extends AppTestSupport {

    @After
    public void resetMicAndSpeaker() {
        ShadowAudioRecord.clearSource();
        DataSource.reset();
    }

    @Test
    public void annotatedPictureIsSavedAsJpegAndItsMarksSurviveTheJsonRoundTrip() throws Exception {
        login("13800000002", "123456");
        String page1 = uploadPicture(200, 300, Color.WHITE);
        String page2 = uploadPicture(300, 200, Color.LTGRAY);

        PicEditActivity edit = openEditor(PicEditActivity.title_send, item(page1, null, null), item(page2, "张老师", null));
        awaitPicture(edit.findViewById(R.id.edit_image), 200, 300);
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.last).getVisibility());
        click(edit, R.id.next);
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.last).getVisibility());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.next).getVisibility());
        assertEquals("来自: 张老师", text(edit, R.id.tv_from));

        // pen: a line across the middle, then a second stroke that is undone
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        click(edit, R.id.iv_bj);
        touch(image, 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        touch(image, 0.2f, 0.2f, 0.8f, 0.8f);
        click(edit, R.id.iv_cx);
        // "?" marker with the user's name
        click(edit, R.id.iv_btWt);
        touch(image, 0.3f, 0.7f);
        ViewGroup marks = (ViewGroup) edit.findViewById(R.id.image_content);
        assertEquals(1, marks.getChildCount());
        DVYiwenView marker = (DVYiwenView) marks.getChildAt(0);
        assertEquals("李明", ((TextView) marker.findViewById(R.id.tv_name)).getText().toString());
        click(edit, R.id.clean);
        assertEquals(View.INVISIBLE, marks.getVisibility());

        click(edit, R.id.tv_send);
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(page2, result.getStringExtra(PicEditActivity.Image_File_Path));
        String attach = result.getStringExtra(PicEditActivity.Image_Attach);
        JSONArray draw = new JSONObject(attach).getJSONArray("draw");
        assertEquals(2, draw.length());
        assertEquals(0, draw.getJSONObject(0).getInt("type"));
        assertEquals(3, draw.getJSONObject(0).getString("x").split(",").length);
        assertEquals(2, draw.getJSONObject(1).getInt("type"));
        assertEquals("李明", draw.getJSONObject(1).getString("from_name"));

        // the saved JPEG is the picture with the red stroke on it
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "eta").listFiles();
        Arrays.sort(saved, Comparator.comparingLong(File::lastModified));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
        assertEquals(300, jpeg.getWidth());
        int onStroke = jpeg.getPixel(150, 100);
        assertTrue(Color.red(onStroke) > 180 && Color.green(onStroke) < 120);
        int offStroke = jpeg.getPixel(150, 40);
        assertTrue(Math.abs(Color.red(offStroke) - 0xCC) < 10 && Math.abs(Color.green(offStroke) - 0xCC) < 10);

        // opened again with that attachment (as the callers do), the marks come back unchanged
        PicEditActivity again = openEditor(PicEditActivity.title_save, item(page2, null, attach));
        awaitPicture(again.findViewById(R.id.edit_image), 300, 200);
        ViewGroup restored = (ViewGroup) again.findViewById(R.id.image_content);
        assertEquals(1, restored.getChildCount());
        assertEquals("李明", ((TextView) restored.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(again, R.id.tv_send);
        assertEquals(attach, shadowOf(again).getResultIntent().getStringExtra(PicEditActivity.Image_Attach));
    }

    @Test
    public void voiceNoteIsRecordedAsMp3UploadedAndPlayedFromTheServer() throws Exception {
        login("13800000002", "123456");
        String page = uploadPicture(300, 200, Color.WHITE);
        Microphone mic = new Microphone(tone(16000));
        ShadowAudioRecord.setSource(mic);
        // the decoder's reading of the recorded file: one second, as fed to the microphone
        DataSource.setFileDescriptorTransform((fd, offset) -> "recorded clip");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("recorded clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));

        PicEditActivity edit = openEditor(PicEditActivity.title_save, item(page, null, null));
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        DVAudioView note = placeVoiceNote(edit);
        View button = edit.findViewById(R.id.ll_mic_audio);
        assertEquals(View.VISIBLE, button.getVisibility());

        press(edit, MotionEvent.ACTION_DOWN, true);
        assertEquals("正在录音", noteText(note));
        waitFor(() -> mic.fed >= mic.clip.length);
        press(edit, MotionEvent.ACTION_UP, true);
        RecorderAudioHelper recorder = ReflectionHelpers.getField(edit, "mRecorderAudioHelper");
        waitFor(recorder::finishRecord);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(() -> noteText(note).equals("1 李明 1s"));
        assertEquals(View.INVISIBLE, button.getVisibility());

        // the clip is an MP3 file, and the server serves the same bytes under the DISS_V upload
        String clip = ReflectionHelpers.getField(edit, "mAudioPath");
        assertTrue(clip.startsWith(AppContact.FILE_DATA_AUDIO_PATH));
        byte[] mp3 = Files.readAllBytes(new File(clip).toPath());
        assertTrue(mp3.length > 1000);
        assertTrue((mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0 || new String(mp3, 0, 3, "ISO-8859-1").equals("ID3"));
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        String audio = image.toJson().getJSONArray("draw").getJSONObject(0).getString("audio");
        assertTrue(audio.startsWith("upload/DISS_V/"));
        String url = AppApiContact.fileAddress(audio);
        assertArrayEquals(mp3, download(url));

        // tapping the note plays it from the server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        note.performClick();
        MediaPlayer player = DVAudioView.playerMusicHelper.getMusicMediaPlayer();
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void voiceNoteSlidOffTheButtonIsCancelledAndAPressBesideItDropsTheNote() throws Exception {
        login("13800000002", "123456");
        String page = uploadPicture(300, 200, Color.WHITE);
        Microphone mic = new Microphone(tone(8000));
        ShadowAudioRecord.setSource(mic);

        PicEditActivity edit = openEditor(PicEditActivity.title_save, item(page, null, null));
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        DVAudioView note = placeVoiceNote(edit);

        press(edit, MotionEvent.ACTION_DOWN, true);
        waitFor(() -> mic.fed > 0);
        press(edit, MotionEvent.ACTION_MOVE, false);
        assertEquals("取消录音", noteText(note));
        press(edit, MotionEvent.ACTION_UP, false);
        assertEquals("等待录音", noteText(note));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("等待录音", noteText(note));
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        assertEquals("", image.toJson().getJSONArray("draw").getJSONObject(0).getString("audio"));

        press(edit, MotionEvent.ACTION_DOWN, false);
        press(edit, MotionEvent.ACTION_UP, false);
        assertEquals(0, ((ViewGroup) edit.findViewById(R.id.image_content)).getChildCount());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.ll_mic_audio).getVisibility());
        assertEquals(0, image.toJson().getJSONArray("draw").length());
    }

    /** A microphone that hands the recorder a clip of PCM, then nothing more. */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        final short[] clip;
        volatile int fed;

        Microphone(short[] clip) {
            this.clip = clip;
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            int n = Math.min(sizeInShorts, clip.length - fed);
            if (n <= 0) {
                SystemClock.sleep(5);
                return 0;
            }
            System.arraycopy(clip, fed, audioData, offsetInShorts, n);
            fed += n;
            return n;
        }
    }

    /** A 440 Hz tone at 16 kHz. */
    private static short[] tone(int samples) {
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        return pcm;
    }

    /** Puts a JPEG of one colour on the server through the app's upload call and returns its path. */
    private static String uploadPicture(int width, int height, int color) throws Exception {
        File file = writeJpeg(File.createTempFile("page", ".jpg", RuntimeEnvironment.getApplication().getCacheDir()), width, height, color);
        AtomicReference<UploadFileModel> reply = new AtomicReference<>();
        new UploadFileController(new UiDisplayListener<UploadFileModel>() {
            @Override
            public void onSuccessDisplay(UploadFileModel model) {
                reply.set(model);
            }

            @Override
            public void onFailDisplay(RetrofitError error) {
                fail("upload failed");
            }
        }).uploadPictureFile(file.getPath(), "DISS_P");
        waitFor(() -> reply.get() != null);
        return reply.get().data.filepath;
    }

    /** An item the way the editor's callers build it from a picture on the server. */
    private static PicEditItemInfo item(String path, String from, String attachment) {
        PicEditItemInfo info = new PicEditItemInfo();
        info.url = AppApiContact.fileAddress(path);
        info.orignUrl = path;
        info.from = from;
        info.attachment = attachment;
        return info;
    }

    private static PicEditActivity openEditor(int titleType, PicEditItemInfo... items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicEditActivity.class);
        intent.putParcelableArrayListExtra("items", new ArrayList<>(Arrays.asList(items)));
        intent.putExtra("pos", 0);
        intent.putExtra("titleType", titleType);
        return Robolectric.buildActivity(PicEditActivity.class, intent).setup().get();
    }

    /** One finger on the picture: down at the first point, moving through the middle ones, up at the last. */
    private static void touch(ImageEditView image, float... points) {
        RectF rect = new RectF(image.getDisplayRect());
        long down = SystemClock.uptimeMillis();
        int last = Math.max(1, points.length / 2 - 1);
        for (int i = 0; i <= last; i++) {
            int p = Math.min(i, points.length / 2 - 1);
            float x = rect.left + points[2 * p] * rect.width();
            float y = rect.top + points[2 * p + 1] * rect.height();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            image.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Picks the voice tool and taps the picture: a voice note waits for its recording. */
    private static DVAudioView placeVoiceNote(PicEditActivity edit) {
        click(edit, R.id.iv_yy);
        touch((ImageEditView) edit.findViewById(R.id.edit_image), 0.5f, 0.5f);
        ViewGroup marks = (ViewGroup) edit.findViewById(R.id.image_content);
        assertEquals(1, marks.getChildCount());
        DVAudioView note = (DVAudioView) marks.getChildAt(0);
        assertEquals("等待录音", noteText(note));
        return note;
    }

    /** A touch on the record button (inside its microphone icon, or beside it). */
    private static void press(PicEditActivity edit, int action, boolean onIcon) {
        View button = edit.findViewById(R.id.ll_mic_audio);
        View icon = edit.findViewById(R.id.iv_record);
        float x = onIcon ? icon.getX() + icon.getWidth() / 2f : -20;
        float y = onIcon ? icon.getY() + icon.getHeight() / 2f : -20;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String noteText(DVAudioView note) {
        return ((TextView) note.findViewById(R.id.tv_name)).getText().toString();
    }
}
