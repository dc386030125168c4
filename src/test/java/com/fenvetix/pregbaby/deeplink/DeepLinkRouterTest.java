package com.fenvetix.pregbaby.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I10: an app-scheme web link opened from outside reaches the main tabs through the splash, which open the page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @Test
    public void appSchemeWebLinkOpensThePageOverTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.store("link-user", SignedInUser.expecting(77L, 100));

        String page = "http://127.0.0.1:8080/pregnancy/week-25";
        String link = "babycenterpreg://web?url=" + Uri.encode(page);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(app).getNextStartedActivity();
            if (main == null) Thread.sleep(50);
        }
        assertNotNull("the splash went on", main);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(link, main.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));

        Robolectric.buildActivity(MainTabActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The link's handler opens a back stack: the page on top of the main tabs.
        Intent opened = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) opened = next;
        }
        assertNotNull("the link opened a screen", opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("EXTRA.url"));
    }
}
