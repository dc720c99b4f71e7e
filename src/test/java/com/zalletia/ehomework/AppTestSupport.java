package com.zalletia.ehomework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.ui.HomeActivity;
import com.zalletia.ehomework.ui.LoginActivity;
import com.zalletia.ehomework.ui.ProfileSettingActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: starts the backend stand-in on a free port and points the app's serverHost
 * preference at it, and drives screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        SharedPreferencesHelper.getInstance().putString("serverHost", server.host(server.start(0)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another one and opens it, as Android would. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return open(startedIntent(from));
    }

    /** The intent of the screen the activity started last (waits for it). */
    public static Intent startedIntent(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** What the TextView with this id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast and checks its text. */
    public static void assertToast(String text) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Logs in through the app's own login screen and returns the home screen. */
    public static <T extends Activity> T login(String account, String password) throws Exception {
        LoginActivity login = (LoginActivity) StartApp.startLauncher();
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        return next(login);
    }

    /** Taps one of the six home tiles (HomeView keeps them in fields, without ids). */
    public static void clickHomeTile(HomeActivity home, String tile) {
        View view = ReflectionHelpers.getField(home.findViewById(R.id.hv), tile);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in and opens 个人设置 from the home screen's menu, waiting for the account from the server. */
    public static ProfileSettingActivity openProfile(String account) throws Exception {
        HomeActivity home = login(account, "123456");
        shadowOf(home).clickMenuItem(0);
        ProfileSettingActivity profile = next(home);
        waitFor(() -> text(profile, R.id.tv_name).length() > 0);
        return profile;
    }

    /**
     * Waits until the view shows a bitmap of this size. Picasso hands its results over in batches
     * after 200 ms of the clock, so the clock is moved on while waiting.
     */
    public static void awaitPicture(ImageView view, int width, int height) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return view.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
        });
        assertEquals(height, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
    }

    /** The view of a list row, the list laid out on a 480-pixel-wide screen. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    public static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the window out (so lists make their rows) and returns the list with that id. */
    public static RecyclerView list(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        View view = activity.findViewById(id);
        return view instanceof SuperRecyclerView ? ((SuperRecyclerView) view).getRecyclerView() : (RecyclerView) view;
    }

    /** The row of a list that shows the text, or null. */
    public static View row(Activity activity, int id, String text) {
        RecyclerView list = list(activity, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static View waitRow(Activity activity, int id, String text) {
        waitFor(() -> row(activity, id, text) != null);
        return row(activity, id, text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Writes a real JPEG of one colour (0xRRGGBB), as a gallery, camera or crop app would. */
    public static File writeJpeg(File file, int width, int height, int rgb) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(rgb));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        assertTrue(ImageIO.write(image, "jpg", file));
        return file;
    }

    // --- the stand-in server, called over HTTP as another client would ---

    /**
     * Calls the stand-in and returns its JSON reply: GET when form is null, else POST of the
     * url-encoded form. The app's stored session goes along as the token, unless the path carries
     * its own query (another user's token).
     */
    public static JsonObject call(String path, String form) throws IOException {
        String sessionQuery = path.contains("?") ? "" : "?token=" + SharedPreferencesHelper.getInstance().getString("session");
        HttpURLConnection connection = (HttpURLConnection) new URL(AppApplication.host() + path + sessionQuery).openConnection();
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(readAll(connection), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a user with the server's own register calls (code from the stand-in's SMS log). */
    protected void newUser(String phone, String userType, String realName) throws Exception {
        call("/User2/ALL/getValidateCode/" + phone + "/REG", null);
        JsonObject reply = call("/User2/ALL/createUser", "mobilePhone=" + phone + "&validateCode="
                + server.lastCode(phone, "REG") + "&password=123456&userType=" + userType + "&teachSubject=shuxue&realName="
                + URLEncoder.encode(realName, "UTF-8"));
        assertEquals("0000", reply.get("status").getAsString());
    }

    /** The logged-in user as the server now holds it (selectSelf with the app's session). */
    public static JsonObject selfOnServer() throws IOException {
        JsonObject reply = call("/User2/ALL/selectSelf", null);
        assertEquals("0000", reply.get("status").getAsString());
        return reply.getAsJsonObject("data");
    }

    /** The bytes the server sends for the url (a stored file). */
    public static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        return readAll(connection);
    }

    private static byte[] readAll(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
