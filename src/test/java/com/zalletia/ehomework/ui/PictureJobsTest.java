package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririro.CameraActivity;
import com.garralia.DetailPicItemView;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.UploadPictureAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture jobs: the document camera, the gallery, the crop step, the full-screen browser
 * and the single-picture view, each from a screen that uses it: a new question (提问 tile) and the
 * profile avatar. Gallery, crop app and media scanner are outside programs: the test hands back
 * their results as Android would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PictureJobsTest.MediaScanner.class)
public class PictureJobsTest extends AppTestSupport {

    /** Document-camera frame: grey paper (luma 100) with a dark line of writing (luma 20) across it. */
    private static final int PAPER = 100, INK = 20;

    @Test
    public void photoFromTheDocumentCameraIsSavedBlackAndWhiteCroppedAndUploaded() throws Exception {
        Activity question = openNewQuestion();
        CameraActivity camera = openCamera(question);
        Intent cameraIntent = shadowOf(question).getNextStartedActivityForResult().intent;

        File photo = takePhoto(camera);

        // The filter is on at first launch: the grey paper comes out white, the writing black.
        Bitmap saved = decode(photo);
        assertTrue(luma(saved.getPixel(2, 2)) > 240);
        assertTrue(countDark(saved) > 0);
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(cameraIntent.getStringExtra("capturePicutruePath"), result.getStringExtra("path"));
        assertNotNull(result.getParcelableExtra("uri"));

        shadowOf(question).receiveResult(cameraIntent, Activity.RESULT_OK, result);
        Intent crop = shadowOf(question).getNextStartedActivityForResult().intent;
        assertEquals(photo.getPath(), crop.getData().getPath());
        assertTrue(crop.getBooleanExtra("rotate", false));
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(question).receiveResult(crop, Activity.RESULT_OK, cropApp(crop));

        awaitToast("图片上传成功");
        WorkPictureList pictures = new WorkPictureList(question);
        assertEquals(1, pictures.size());
        assertTrue(pictures.location(0).startsWith("upload/WORK_P/"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(AppApiContact.fileAddress(pictures.location(0))));
        Bitmap sent = decode(cropped);
        awaitPicture((ImageView) pictures.tile(0), sent.getWidth(), sent.getHeight());
    }

    @Test
    public void cameraFilterOffIsRememberedAndKeepsTheGreysAndTheTorchTurnsOn() throws Exception {
        Activity question = openNewQuestion();
        CameraActivity camera = openCamera(question);

        click(camera, R.id.switch_open);
        click(camera, R.id.light_switch_open);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cameraOf(camera).getParameters().getFlashMode());
        Bitmap saved = decode(takePhoto(camera));
        assertEquals(PAPER, luma(saved.getPixel(2, 2)), 8);

        CameraActivity again = openCamera(question);
        ImageView filterSwitch = (ImageView) again.findViewById(R.id.switch_open);
        assertEquals(R.drawable.ic_switch_off, shadowOf(filterSwitch.getDrawable()).getCreatedFromResId());
        assertFalse(SharedPreferencesHelper.getInstance().getBoolean(CameraActivity.camera_filte));
    }

    /** The system file picker hands back a document uri, with no file path to query. */
    @Test
    public void photoPickedFromTheGalleryIsCroppedAndUploadedIntoTheQuestion() throws Exception {
        Activity question = openNewQuestion();
        File picked = galleryPhoto();
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image:7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new FileInputStream(picked));
        Intent crop = pickFromGallery(question, -1, document);
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(crop.getData().getPath()).toPath()));
        assertFalse(crop.getBooleanExtra("rotate", true));
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(question).receiveResult(crop, Activity.RESULT_OK, cropApp(crop));

        awaitToast("图片上传成功");
        WorkPictureList pictures = new WorkPictureList(question);
        assertEquals(1, pictures.size());
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(AppApiContact.fileAddress(pictures.location(0))));
        awaitPicture((ImageView) pictures.tile(0), 800, 600);
    }

    /** The gallery still lists a photo whose file has gone: the pick says so and starts no crop. */
    @Test
    public void galleryPhotoWhoseFileIsGoneShowsAnError() throws Exception {
        Activity question = openNewQuestion();
        File gone = galleryPhoto();
        assertTrue(gone.delete());
        Robolectric.setupContentProvider(MediaStoreWithAGoneFile.class, MediaStore.AUTHORITY).path = gone.getPath();
        handBackPick(question, -1, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 9));

        awaitToast("图片读取失败");
        assertNull(shadowOf(question).getNextStartedActivityForResult());
        assertEquals(0, new WorkPictureList(question).size());
    }

    @Test
    public void avatarCropThatWroteNoPictureShowsAnErrorAndSendsNothing() throws Exception {
        Activity profile = openProfile("13800000001");
        Intent crop = pickFromGallery(profile, R.id.civ_avatar, Uri.fromFile(galleryPhoto()));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        awaitToast("图片读取失败");
        assertNull(selfOnServer().get("headSculpturePath"));
    }

    @Test
    public void uploadedPicturesOpenFullScreenWithThePageCounter() throws Exception {
        Activity question = openNewQuestion();
        File gallery = galleryPhoto();
        for (int n = 1; n <= 2; n++) {
            Intent crop = pickFromGallery(question, -1, Uri.fromFile(gallery));
            shadowOf(question).receiveResult(crop, Activity.RESULT_OK, cropApp(crop));
            int count = n;
            waitFor(() -> new WorkPictureList(question).size() == count);
        }

        new WorkPictureList(question).tile(1).performClick();
        DetailPicsActivity browser = next(question);
        ViewPager pager = (ViewPager) browser.findViewById(R.id.pics);
        TextView counter = (TextView) browser.findViewById(R.id.pic_num);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", counter.getText().toString());
        awaitPicture(findPage(pager, 1).photoView, 800, 600);

        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());
    }

    /**
     * No screen the app reaches starts PictureDetailActivity: the discussion adapter never makes its
     * question-picture row (the discussion screen shows that picture from its menu through
     * DetailPicsActivity), and the other callers sit in screens nothing hosts. So the screen is
     * opened with the extras those callers pass.
     */
    @Test
    public void pictureDetailShowsThePictureAndReplaceAsksForANewOne() throws Exception {
        File picture = galleryPhoto();
        Intent view = new Intent(RuntimeEnvironment.getApplication(), PictureDetailActivity.class)
                .putExtra("pictureUrl", picture.getPath()).putExtra("isLocalPictureUrl", true);
        PictureDetailActivity plain = Robolectric.buildActivity(PictureDetailActivity.class, view).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.tv_replace).getVisibility());
        awaitPicture((ImageView) plain.findViewById(R.id.iv_picture), 800, 600);

        Events events = new Events();
        EventBus.getDefault().register(events);
        PictureDetailActivity replace = Robolectric.buildActivity(PictureDetailActivity.class,
                new Intent(view).putExtra("isUpdateQuestionPicture", true)).setup().get();
        assertEquals(View.VISIBLE, replace.findViewById(R.id.tv_replace).getVisibility());
        click(replace, R.id.tv_replace);
        EventBus.getDefault().unregister(events);

        assertTrue(events.received.contains("replacePicture"));
        assertTrue(replace.isFinishing());
    }

    // ---- the screens ----

    /** Home → 提问 tile → question list → new question. */
    private Activity openNewQuestion() throws Exception {
        HomeActivity home = login("13800000002", "123456");
        clickHomeTile(home, "iv_jp");
        TiWenMainActivity list = next(home);
        shadowOf(list).clickMenuItem(R.id.action_new);
        return next(list);
    }

    /**
     * Taps the add tile of the question's picture grid, chooses 拍照 and opens the camera screen
     * the app asked for, on a host camera that lists focus and torch modes as a phone does.
     */
    private CameraActivity openCamera(Activity from) {
        Camera host = Camera.open(0);
        host.getParameters().set("focus-mode-values", "auto,continuous-picture");
        host.getParameters().set("flash-mode-values", "off,torch");
        host.release();
        shadowOf(from).clearNextStartedActivities();
        new WorkPictureList(from).addTile().performClick();
        ShadowLooper.idleMainLooper();
        chooseDialogItem(1);
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /** Taps the shutter, lets the preview deliver one frame, and returns the saved file. */
    private File takePhoto(CameraActivity camera) throws IOException {
        click(camera, R.id.btn_take_picture);
        Camera.Size size = cameraOf(camera).getParameters().getPreviewSize();
        shadowOf(cameraOf(camera)).invokePreviewCallback(documentFrame(size.width, size.height));
        ShadowLooper.idleMainLooper();
        assertTrue(camera.isFinishing());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("path"));
        assertTrue(photo.length() > 0);
        return photo;
    }

    private static Camera cameraOf(CameraActivity camera) {
        CameraActivity.CustomerCamera input = ReflectionHelpers.getField(camera, "mCamera");
        return input.cameraInstance;
    }

    /**
     * Taps the add control (id, the grid's add tile when id is -1, none when 0: the dialog is open), chooses 从相册选择, and
     * hands back the gallery's pick; returns the crop request the app then starts.
     */
    static Intent pickFromGallery(Activity screen, int id, Uri picked) {
        handBackPick(screen, id, picked);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropIntent.ACTION_CROP, crop.getAction());
        return crop;
    }

    /** The gallery part of pickFromGallery: taps the add control, chooses 从相册选择 and hands back the pick. */
    private static void handBackPick(Activity screen, int id, Uri picked) {
        shadowOf(screen).clearNextStartedActivities();
        if (id == -1) {
            new WorkPictureList(screen).addTile().performClick();
            ShadowLooper.idleMainLooper();
        } else if (id != 0) {
            click(screen, id);
        }
        chooseDialogItem(0);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Waits for this toast (earlier screens may have shown others). */
    static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void chooseDialogItem(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    // ---- outside programs and files ----

    /**
     * The crop app: reads the picture the intent names, cuts the centre square when an aspect of
     * 1:1 is asked, scales it to outputX x outputY if given, writes a JPEG to EXTRA_OUTPUT and
     * answers with that uri.
     */
    static Intent cropApp(Intent crop) throws IOException {
        Bitmap source = decode(new File(crop.getData().getPath()));
        Bitmap cut = source;
        if (crop.getIntExtra("aspectX", 0) > 0) {
            int side = Math.min(source.getWidth(), source.getHeight());
            cut = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        }
        if (crop.getIntExtra("outputX", 0) > 0) {
            cut = Bitmap.createScaledBitmap(cut, crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), true);
        }
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(output).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    /** An 800x600 photo in the phone's picture folder, as the gallery lists it. */
    static File galleryPhoto() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("gallery");
        return writeJpeg(new File(dir, System.nanoTime() + ".jpg"), 800, 600, Color.rgb(30, 120, 200));
    }

    /** An NV21 preview frame of grey paper with a 6-pixel dark line across its middle. */
    private static byte[] documentFrame(int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (Math.abs(y - height / 2) < 3 ? INK : PAPER);
            }
        }
        for (int i = width * height; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }

    private static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static int luma(int color) {
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }

    private static int countDark(Bitmap bitmap) {
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                dark += luma(bitmap.getPixel(x, y)) < 40 ? 1 : 0;
            }
        }
        return dark;
    }

    private static DetailPicItemView findPage(ViewPager pager, int position) {
        Object adapter = pager.getAdapter();
        DetailPicItemView page = ReflectionHelpers.callInstanceMethod(adapter, "getItemView",
                ReflectionHelpers.ClassParameter.from(int.class, position));
        assertNotNull(page);
        return page;
    }

    /** The picture grid of the new-question screen. */
    static class WorkPictureList {
        final RecyclerView grid;
        final UploadPictureAdapter adapter;

        WorkPictureList(Activity screen) {
            grid = (RecyclerView) screen.findViewById(R.id.rv_picture);
            adapter = (UploadPictureAdapter) grid.getAdapter();
        }

        int size() {
            return adapter.getDataList().size();
        }

        String location(int i) {
            return adapter.getDataList().get(i).pictureLocation;
        }

        View addTile() {
            return tile(size());
        }

        /** The tile at a grid position (a picture, or the add tile after the pictures). */
        View tile(int position) {
            return row(grid, position).findViewById(R.id.iv_picture);
        }
    }

    /** The media store with one row whose file was deleted: the row keeps its path, opening it fails. */
    public static class MediaStoreWithAGoneFile extends ContentProvider {
        String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Collects the String events posted on the app's EventBus. */
    public static class Events {
        public final List<String> received = new ArrayList<>();

        public void onEvent(String event) {
            received.add(event);
        }
    }

    /**
     * The media scanner service: Robolectric's own shadow records the paths but never answers, so
     * this one answers each scan on the main thread with the picture's media uri, as the system does
     * once the file is indexed.
     */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        private static long nextId = 1;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nextId++);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
                }
            }
        }
    }
}
