/*
 * Robolectric test of AboutActivity. It stores a session cookie through the application's
 * authCookieManager and checks the version text. It then taps the version view twice to open a
 * dialog, picks the dialog's first item and expects the stored session id to be empty. The tap
 * helper sends only ACTION_UP events.
 */
package com.fenvetix.calendarapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.calendarapp.R;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The older About screen shows the installed version; two taps on it open the hidden debug menu, whose "Clear cookies" signs the app's session out. */
    @Test
    public void hiddenDebugMenuClearsTheSession() {
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        HttpUrl url = HttpUrl.get("https://www.example.com/");
        // The cookie is saved before the activity starts, so there is a non-empty session for the
        // final check to see cleared.
        app.authCookieManager.saveFromResponse(url, Collections.singletonList(
                new Cookie.Builder().domain("example.com").name(AuthCookieManager.JSESSION_ID_KEY).value("session-1").build()));

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.about_version);
        assertTrue(version.getText().toString(), version.getText().toString().contains("6.14.0"));

        tap(version);
        tap(version);
        // Idling the main looper runs posted work, so the dialog is showing before
        // getLatestAlertDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        shadowOf(menu).clickOnItem(0);

        // An empty string is the expected session id once the first menu item is clicked.
        assertEquals("", app.authCookieManager.getjSessionId());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP at (0, 0), with down time and event time both now, is dispatched; no
        // ACTION_DOWN comes first, and the event is recycled after dispatch.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }
}
