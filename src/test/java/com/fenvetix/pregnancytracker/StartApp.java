/*
 * main runs only the start test through JUnitCore, prints each failure's trace, and exits 0 or 1
 * from the result. start resolves the launcher activity through the package manager and then loops
 * over screens. Each round builds the activity named by the current intent, idles the main looper,
 * logs the activity and its fragments, and draws its decor view to a PNG. It then takes the next
 * start the application recorded. The loop stops when no start was recorded or after MAX_SCREENS
 * screens.
 */
package com.fenvetix.pregnancytracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of the README's start command: Robolectric boots the app from its manifest (the
 * Application it names, then the activity of its MAIN/LAUNCHER filter), lets the app go where it
 * goes, prints the activity and fragments on screen and saves a screenshot of each screen under
 * target/screens. Run through main() in a fresh JVM (`mvn -B test-compile exec:exec@start`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class StartApp {

    /**
     * Caps the walk so that screens which keep starting one another still end; with 8, at most
     * files 01 to 08 are written.
     */
    private static final int MAX_SCREENS = 8;

    public static void main(String[] args) {
        // Request.method runs only the start method, still under the class's Robolectric runner,
        // graphics mode and qualifiers.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit code 0 only when the test passed, so the calling command sees a failure as a
        // nonzero status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // queryIntentActivities resolves against the manifest Robolectric loaded; with no match
        // there is nothing to start.
        if (launchers.isEmpty()) throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
        // When several activities carry the launcher filter, the first match is used.
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = launch;
        // next becomes null once a screen starts nothing, which ends the walk.
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            // Loads the class named in the intent's component. asSubclass throws if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            // Lets work posted during creation run before the activity, its fragments and its size
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            System.out.println("Screen " + screen + ": " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    System.out.println("  fragment: " + fragment.getClass().getName() + (fragment.isVisible() ? "" : " (hidden)"));
                }
            }
            // The two-digit screen number keeps the files in order, e.g. 01-<simple class
            // name>.png.
            File png = new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName()));
            save(activity.getWindow().getDecorView(), png);
            System.out.println("  screenshot: " + png.getPath());
            // Pops the oldest recorded start. Any further starts from the same screen stay queued
            // and come up in later rounds.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view that was never laid out has zero size, and the floor of 1 keeps createBitmap from
        // throwing on a zero dimension.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
