/*
 * Starts the app under Robolectric with native graphics and saves a picture of its first screen.
 * An ApiServer is started first, and the host it reports is stored under serverHost in the
 * preferences helper before any activity exists. The launcher activity is then found through the
 * package manager, built and set up, and its decor view is drawn into a bitmap and written as a
 * PNG. startLauncher is static so other tests can open the first screen the same way.
 */
package com.zalletia.ehomework;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

import standin.ApiServer;

/**
 * Starts the app under Robolectric against the backend stand-in: opens the manifest's launcher
 * activity and saves a PNG of its window as target/app-start.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Builds and starts the launcher activity that the manifest names. */
    public static Activity startLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match only; if the package declared no launcher activity the list would
        // be empty and get(0) would throw IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The resolved name is loaded as a class so the controller can build it; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so the returned
        // screen is laid out and drawable.
        return Robolectric.buildActivity(type, main).setup().get();
    }

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // Written before startLauncher, so the host is already in the preferences when the
        // launcher activity is created.
        SharedPreferencesHelper.getInstance().putString("serverHost", server.host(server.start(0)));
        Activity activity = startLauncher();
        View window = activity.getWindow().getDecorView();
        // The window size comes from the layout that setup produced; createBitmap throws on a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("App window saved to " + png.getAbsolutePath());
        server.stop();
    }
}
