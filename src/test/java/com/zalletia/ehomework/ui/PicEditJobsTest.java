/*
 * Drives the picture editor end to end under Robolectric with native graphics, from login through
 * photographing a question to annotating, saving, recording voice notes and reopening the
 * pictures. The helpers are called in a fixed order: newPaiti opens the question list and calls
 * photograph, which delivers a camera frame and answers the crop request itself. editPicture then
 * builds the editor from the intent the new-question screen asked for. touch and press synthesise
 * gestures, touch in fractions of the shown picture, and Microphone feeds a fixed PCM clip to the
 * shadow recorder. The microphone source and the media file mapping are static shadow state, set
 * inside a test and cleared after each one.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririro.CameraActivity;
import com.garralia.DVAudioView;
import com.garralia.DVYiwenView;
import com.garralia.ImageEditView;
import com.garralia.PicEditActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.jingpi.EtaPaitiNewAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.bean.ComplexPicture;
import com.zalletia.ehomework.player.RecorderAudioHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Annotating a picture (com.garralia.PicEditActivity) and recording, uploading and playing a voice
 * note (RecorderAudioHelper through the MP3Recorder stand-in, PlayerMusicHelper), as a student does
 * on a photographed question (home 拍题 → my questions → capture cell → document camera → crop →
 * upload → new question → tap the picture). The editor opens there on one picture, without a sender:
 * "next" is checked where a saved question is opened again, "来自" is not reached from the
 * student's screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureJobsTest.MediaScanner.class)
public class PicEditJobsTest extends AppTestSupport {

    /**
     * Both the audio source and the data source transform are static Robolectric state, so
     * clearing them after every test keeps one test's microphone or file mapping from reaching the
     * next.
     */
    @After
    public void resetMicAndSpeaker() {
        ShadowAudioRecord.clearSource();
        DataSource.reset();
    }

    @Test
    public void annotatedPictureIsSavedAsJpegAndItsMarksComeBackFromTheSubmittedQuestion() throws Exception {
        HomeActivity home = login("13800000002", "123456");
        // The first picture is a 200x300 white photo and the second, taken from the capture cell
        // in row 0 of the same list, is 300x200 light grey, so the two pages can be told apart by
        // size later.
        Activity paiti = newPaiti(home, 200, 300, Color.WHITE);
        photograph(paiti, row(list(paiti), 0), 300, 200, Color.LTGRAY);
        // Polls until the adapter holds both pictures, then keeps the second one's content to
        // compare after editing.
        waitFor(() -> pictures(paiti).size() == 2);
        String page2 = pictures(paiti).get(1).content;

        PicEditActivity edit = editPicture(paiti, 1);
        // touch maps its fractions through getDisplayRect, so the 300x200 picture must be shown
        // before any gesture is sent.
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.next).getVisibility());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.tv_from).getVisibility());

        // pen: a line across the middle, then a second stroke that is undone
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        // Pen stroke from x 0.1 through 0.5 to 0.9 at half height crosses the middle row; the
        // diagonal second stroke is taken back by undo, so one stroke survives.
        click(edit, R.id.iv_bj);
        touch(image, 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        touch(image, 0.2f, 0.2f, 0.8f, 0.8f);
        click(edit, R.id.iv_cx);
        // "?" marker with the user's name
        click(edit, R.id.iv_btWt);
        // With the question-mark tool chosen, one tap at (0.3, 0.7) adds a single marker view to
        // the overlay, labelled with the logged-in user's name.
        touch(image, 0.3f, 0.7f);
        ViewGroup marks = (ViewGroup) edit.findViewById(R.id.image_content);
        assertEquals(1, marks.getChildCount());
        DVYiwenView marker = (DVYiwenView) marks.getChildAt(0);
        assertEquals("李明", ((TextView) marker.findViewById(R.id.tv_name)).getText().toString());
        // Clean hides the overlay rather than removing the marker, which is why the marker is
        // still in the draw array read below.
        click(edit, R.id.clean);
        assertEquals(View.INVISIBLE, marks.getVisibility());

        click(edit, R.id.tv_send);
        assertTrue(edit.isFinishing());
        // The marks come back as a JSON string; draw holds the surviving pen stroke (type 0, three
        // x values for its three touch points) and the marker (type 2), but not the undone stroke.
        String attach = shadowOf(edit).getResultIntent().getStringExtra(PicEditActivity.Image_Attach);
        JSONArray draw = new JSONObject(attach).getJSONArray("draw");
        assertEquals(2, draw.length());
        assertEquals(0, draw.getJSONObject(0).getInt("type"));
        assertEquals(3, draw.getJSONObject(0).getString("x").split(",").length);
        assertEquals(2, draw.getJSONObject(1).getInt("type"));
        assertEquals("李明", draw.getJSONObject(1).getString("from_name"));

        // the saved JPEG is the picture with the red stroke on it
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "eta").listFiles();
        // Sorting by modification time and taking the last entry picks the JPEG just written even
        // when other files already sit in the folder.
        Arrays.sort(saved, Comparator.comparingLong(File::lastModified));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
        assertEquals(300, jpeg.getWidth());
        // (150, 100) is the centre of the 300x200 image, on the half-height stroke, so it must be
        // strongly red; (150, 40) is off the stroke and keeps LTGRAY, whose red and green are
        // 0xCC, within 10 for JPEG loss.
        int onStroke = jpeg.getPixel(150, 100);
        assertTrue(Color.red(onStroke) > 180 && Color.green(onStroke) < 120);
        int offStroke = jpeg.getPixel(150, 40);
        assertTrue(Math.abs(Color.red(offStroke) - 0xCC) < 10 && Math.abs(Color.green(offStroke) - 0xCC) < 10);

        // back in the new question the picture carries the marks; 数学, 提交
        shadowOf(paiti).receiveResult(shadowOf(paiti).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(page2, pictures(paiti).get(1).content);
        assertEquals(attach, pictures(paiti).get(1).attachment);
        // Once the list has 12 rows, row 4 is the subject cell; choosing it and then menu item 1
        // submits the question, after which the screen finishes.
        waitFor(() -> list(paiti).getAdapter().getItemCount() == 12);
        View maths = row(list(paiti), 4);
        assertEquals("数学", ((TextView) maths.findViewById(R.id.tv_kemu)).getText().toString());
        maths.performClick();
        shadowOf(paiti).clickMenuItem(1);
        waitFor(paiti::isFinishing);

        // 拍题 again: the question is listed; opened, its pages come back from the server with the marks
        clickHomeTile(home, "iv_pt");
        Activity mine = next(home);
        waitFor(() -> list(mine).getAdapter().getItemCount() == 2);
        View question = row(list(mine), 1);
        assertEquals("数学", ((TextView) question.findViewById(R.id.title_1)).getText().toString());
        assertEquals("2张", ((TextView) question.findViewById(R.id.tv_count)).getText().toString());
        // Pending start requests are dropped so the activity taken next is the editor this click
        // opens.
        shadowOf(mine).clearNextStartedActivities();
        question.performClick();
        PicEditActivity again = next(mine);
        // The editor reopens on the 200x300 first page with previous hidden; next moves to the
        // 300x200 page, where previous shows and next hides because there is no third page.
        awaitPicture(again.findViewById(R.id.edit_image), 200, 300);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.last).getVisibility());
        click(again, R.id.next);
        awaitPicture(again.findViewById(R.id.edit_image), 300, 200);
        assertEquals(View.VISIBLE, again.findViewById(R.id.last).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.next).getVisibility());
        // The second page's marks are rebuilt from the server copy: one marker, and JSON identical
        // to what the editor returned earlier, so the round trip loses nothing.
        ViewGroup restored = (ViewGroup) again.findViewById(R.id.image_content);
        assertEquals(1, restored.getChildCount());
        assertEquals("李明", ((TextView) restored.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(attach, ((ImageEditView) again.findViewById(R.id.edit_image)).toJson().toString());
        // 保存 sends the marks back (updateQuestionPic); the editor closes once the server took them
        click(again, R.id.tv_send);
        waitFor(again::isFinishing);
    }

    @Test
    public void voiceNoteIsRecordedAsMp3UploadedAndPlayedFromTheServer() throws Exception {
        // 16000 samples at the tone's 16 kHz rate is one second, matching the 1000 ms duration
        // registered for the recorded file below.
        Activity paiti = newPaiti(login("13800000002", "123456"), 300, 200, Color.WHITE);
        Microphone mic = new Microphone(tone(16000));
        ShadowAudioRecord.setSource(mic);
        // the decoder's reading of the recorded file: one second, as fed to the microphone
        DataSource.setFileDescriptorTransform((fd, offset) -> "recorded clip");
        // Every file descriptor resolves to one key, given 1000 ms duration and no preparation
        // delay, which is what makes the note's label report one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("recorded clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));

        PicEditActivity edit = editPicture(paiti, 0);
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        DVAudioView note = placeVoiceNote(edit);
        View button = edit.findViewById(R.id.ll_mic_audio);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Recording starts on the down press; the test waits until the whole clip has been read
        // before releasing, so the file holds the full second.
        press(edit, MotionEvent.ACTION_DOWN, true);
        assertEquals("正在录音", noteText(note));
        waitFor(() -> mic.fed >= mic.clip.length);
        press(edit, MotionEvent.ACTION_UP, true);
        RecorderAudioHelper recorder = ReflectionHelpers.getField(edit, "mRecorderAudioHelper");
        // finishRecord is polled until true, then the main looper advances 300 ms so the note can
        // update its label with the user's name and the 1 s length.
        waitFor(recorder::finishRecord);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(() -> noteText(note).equals("1 李明 1s"));
        // The record button hides once the note has a clip attached.
        assertEquals(View.INVISIBLE, button.getVisibility());

        // the clip is an MP3 file, and the server serves the same bytes under the DISS_V upload
        String clip = ReflectionHelpers.getField(edit, "mAudioPath");
        assertTrue(clip.startsWith(AppContact.FILE_DATA_AUDIO_PATH));
        byte[] mp3 = Files.readAllBytes(new File(clip).toPath());
        assertTrue(mp3.length > 1000);
        // The file must start with an MPEG frame sync (0xFF, then the top three bits of the next
        // byte set) or an ID3 tag, so raw PCM would fail.
        assertTrue((mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0 || new String(mp3, 0, 3, "ISO-8859-1").equals("ID3"));
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        // The stroke stores the upload's server path rather than the local file; fileAddress turns
        // it into a URL whose download must equal the local bytes.
        String audio = image.toJson().getJSONArray("draw").getJSONObject(0).getString("audio");
        assertTrue(audio.startsWith("upload/DISS_V/"));
        String url = AppApiContact.fileAddress(audio);
        assertArrayEquals(mp3, download(url));

        // tapping the note plays it from the server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        note.performClick();
        // The player is reached through a static field on the audio view, so this checks the
        // shared player that the tap started on the server URL.
        MediaPlayer player = DVAudioView.playerMusicHelper.getMusicMediaPlayer();
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void voiceNoteSlidOffTheButtonIsCancelledAndAPressBesideItDropsTheNote() throws Exception {
        Activity paiti = newPaiti(login("13800000002", "123456"), 300, 200, Color.WHITE);
        // 8000 samples is half a second; only the first read matters here because the recording is
        // cancelled.
        Microphone mic = new Microphone(tone(8000));
        ShadowAudioRecord.setSource(mic);

        PicEditActivity edit = editPicture(paiti, 0);
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        DVAudioView note = placeVoiceNote(edit);

        press(edit, MotionEvent.ACTION_DOWN, true);
        waitFor(() -> mic.fed > 0);
        // Moving to (-20, -20), off the button, shows the cancel prompt; lifting there abandons
        // the recording, the waiting label stays even after 300 ms, and the stroke's audio field
        // stays empty.
        press(edit, MotionEvent.ACTION_MOVE, false);
        assertEquals("取消录音", noteText(note));
        press(edit, MotionEvent.ACTION_UP, false);
        assertEquals("等待录音", noteText(note));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("等待录音", noteText(note));
        ImageEditView image = (ImageEditView) edit.findViewById(R.id.edit_image);
        assertEquals("", image.toJson().getJSONArray("draw").getJSONObject(0).getString("audio"));

        // With the note still empty, a press and release beside the icon drops the note: overlay,
        // button and draw array all end empty.
        press(edit, MotionEvent.ACTION_DOWN, false);
        press(edit, MotionEvent.ACTION_UP, false);
        assertEquals(0, ((ViewGroup) edit.findViewById(R.id.image_content)).getChildCount());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.ll_mic_audio).getVisibility());
        assertEquals(0, image.toJson().getJSONArray("draw").length());
    }

    @Test
    public void voiceNoteWhoseTouchTheSystemCancelsStopsRecordingAndReleasesTheWakeLock() throws Exception {
        Activity paiti = newPaiti(login("13800000002", "123456"), 300, 200, Color.WHITE);
        Microphone mic = new Microphone(tone(8000));
        ShadowAudioRecord.setSource(mic);

        PicEditActivity edit = editPicture(paiti, 0);
        awaitPicture(edit.findViewById(R.id.edit_image), 300, 200);
        DVAudioView note = placeVoiceNote(edit);

        press(edit, MotionEvent.ACTION_DOWN, true);
        waitFor(() -> mic.fed > 0);
        // A wake lock is held while recording; a system cancel must release it and reset the
        // label, and the recorder must still reach its finished state.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        press(edit, MotionEvent.ACTION_CANCEL, true);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("等待录音", noteText(note));
        waitFor(ReflectionHelpers.<RecorderAudioHelper>getField(edit, "mRecorderAudioHelper")::finishRecord);
    }

    /** A microphone that hands the recorder a clip of PCM, then nothing more. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        final short[] clip;
        /**
         * Counts the shorts handed over so far and never exceeds clip.length; volatile so the
         * test's waitFor conditions see updates made on whichever thread the recorder reads from.
         */
        volatile int fed;

        Microphone(short[] clip) {
            this.clip = clip;
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            // Hands over at most what is left: a 16000 clip read in 4096-short calls returns 4096
            // three times, then 3712, then 0.
            int n = Math.min(sizeInShorts, clip.length - fed);
            // After the clip is spent each call pauses 5 ms and returns 0, so a recorder looping
            // on reads idles instead of spinning until the test stops it.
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
    static short[] tone(int samples) {
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 stays well inside the short range; at 16 kHz one 440 Hz cycle spans
            // about 36.4 samples.
            pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        return pcm;
    }

    /**
     * Home → 拍题 tile → my questions → capture cell → photo and crop (a picture of one colour) →
     * upload: returns the new-question screen, once it has the subjects.
     */
    private static Activity newPaiti(HomeActivity home, int width, int height, int rgb) throws Exception {
        clickHomeTile(home, "iv_pt");
        Activity mine = next(home);
        photograph(mine, row(list(mine), 0), width, height, rgb);
        Activity paiti = next(mine);
        // More than three rows means the subject rows have arrived, which is when the screen is
        // ready to use.
        waitFor(() -> list(paiti).getAdapter().getItemCount() > 3);
        return paiti;
    }

    /**
     * Taps a capture cell: the document camera takes a photo, the crop app (an outside program)
     * hands back a width x height JPEG of one colour, and the screen uploads it.
     */
    static void photograph(Activity screen, View captureCell, int width, int height, int rgb) throws Exception {
        // Cleared first so the camera intent read below is the one this click starts.
        shadowOf(screen).clearNextStartedActivities();
        captureCell.performClick();
        Intent cameraIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        click(camera, R.id.btn_take_picture);
        // The test fetches the shadowed Camera and fires its preview callback itself with a zeroed
        // buffer of width x height x 3/2 bytes, e.g. 460800 for 640x480.
        Camera device = ((CameraActivity.CustomerCamera) ReflectionHelpers.getField(camera, "mCamera")).cameraInstance;
        Camera.Size size = device.getParameters().getPreviewSize();
        shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        waitFor(camera::isFinishing);
        // After the camera's reply the screen asks for a crop; the test writes the JPEG to the
        // output URI it supplied and answers as the crop app would.
        shadowOf(screen).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(output.getPath()), width, height, rgb);
        // Clearing here lets callers take the next activity this screen starts after the upload,
        // such as the new-question screen in newPaiti.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    /** Taps picture i of the new question and opens the editor it asks for. */
    private static PicEditActivity editPicture(Activity paiti, int i) {
        shadowOf(paiti).clearNextStartedActivities();
        // Row 1 of the new-question list holds a nested list of pictures; picture i's image is
        // clicked and the looper idled so the start request gets recorded.
        row((RecyclerView) row(list(paiti), 1).findViewById(R.id.recycle_view), i).findViewById(R.id.iv_picture).performClick();
        ShadowLooper.idleMainLooper();
        // peek leaves the request queued, so a later getNextStartedActivityForResult can still
        // find it when the editor's result is fed back.
        Intent intent = shadowOf(paiti).peekNextStartedActivityForResult().intent;
        assertEquals(PicEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PicEditActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return ((SuperRecyclerView) screen.findViewById(R.id.recycle_view)).getRecyclerView();
    }

    private static ArrayList<ComplexPicture> pictures(Activity paiti) {
        return ((EtaPaitiNewAdapter) list(paiti).getAdapter()).getPictures();
    }

    /** One finger on the picture: down at the first point, moving through the middle ones, up at the last. */
    static void touch(ImageEditView image, float... points) {
        // Points are fractions of the displayed picture rect, so a touch lands on the same picture
        // spot whatever the view's scale and offset.
        RectF rect = new RectF(image.getDisplayRect());
        long down = SystemClock.uptimeMillis();
        // last is the index of the up event: 2 for three points (down, move, up); for one point it
        // is forced to 1 and p clamps to 0, giving down and up at the same spot.
        int last = Math.max(1, points.length / 2 - 1);
        for (int i = 0; i <= last; i++) {
            int p = Math.min(i, points.length / 2 - 1);
            float x = rect.left + points[2 * p] * rect.width();
            float y = rect.top + points[2 * p + 1] * rect.height();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time and step 10 ms apart, forming one continuous gesture.
            image.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Picks the voice tool and taps the picture: a voice note waits for its recording. */
    private static DVAudioView placeVoiceNote(PicEditActivity edit) {
        click(edit, R.id.iv_yy);
        touch((ImageEditView) edit.findViewById(R.id.edit_image), 0.5f, 0.5f);
        ViewGroup marks = (ViewGroup) edit.findViewById(R.id.image_content);
        // Exactly one child is expected, so callers must start from an overlay with no marks.
        assertEquals(1, marks.getChildCount());
        DVAudioView note = (DVAudioView) marks.getChildAt(0);
        assertEquals("等待录音", noteText(note));
        return note;
    }

    /** A touch on the record button (inside its microphone icon, or beside it). */
    private static void press(PicEditActivity edit, int action, boolean onIcon) {
        View button = edit.findViewById(R.id.ll_mic_audio);
        View icon = edit.findViewById(R.id.iv_record);
        // Off-icon touches go to (-20, -20), left of and above the button's own area.
        float x = onIcon ? icon.getX() + icon.getWidth() / 2f : -20;
        float y = onIcon ? icon.getY() + icon.getHeight() / 2f : -20;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idling runs whatever the touch posted, so assertions right after see the updated label.
        ShadowLooper.idleMainLooper();
    }

    private static String noteText(DVAudioView note) {
        return ((TextView) note.findViewById(R.id.tv_name)).getText().toString();
    }
}
