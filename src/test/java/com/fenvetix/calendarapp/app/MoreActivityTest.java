/*
 * Robolectric tests of MoreActivity's list. One test checks that the list has three rows, that the
 * first is headed About, and that clicking it starts AboutActivity. The other clicks the second
 * row and takes the url extra from the WebContentActivity intent. It saves a session cookie for
 * that url's host, starts WebContentActivity with the intent, and expects the platform
 * CookieManager to hold that cookie for the host.
 */
package com.fenvetix.calendarapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /** The older More screen lists its entries from the theme's arrays; the About entry opens the older About screen. */
    @Test
    public void aboutEntryOpensAbout() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.menu_list);
        // populateItems makes the ListView create its child rows, so getChildAt(0) returns a view
        // instead of null.
        shadowOf(list).populateItems();
        assertEquals(3, list.getCount());
        TextView first = list.getChildAt(0).findViewById(R.id.menu_item_header);
        assertEquals("About", first.getText().toString());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A web entry opens the older web screen, whose page gets the app's signed-in service session (the REST client's cookies). */
    @Test
    public void webEntryOpensThePageWithTheSession() {
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.menu_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), next.getComponent().getClassName());
        // The url extra sets the cookie's host, so the cookie matches whatever page the entry
        // opens.
        String url = next.getStringExtra("url");

        HttpUrl page = HttpUrl.get(url);
        // Saved after the click but before WebContentActivity starts, so the session exists when
        // the page's cookies are set up.
        app.authCookieManager.saveFromResponse(page, Collections.singletonList(
                new Cookie.Builder().domain(page.host()).name(AuthCookieManager.JSESSION_ID_KEY).value("session-1").build()));
        Robolectric.buildActivity(WebContentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the cookies for the host's root over https; a null result means none were set, and
        // the assertion message shows whatever was read.
        String cookies = CookieManager.getInstance().getCookie("https://" + page.host() + "/");
        assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("JSESSIONID=session-1"));
    }
}
