/*
 * Robolectric tests of the collection landing screen against a LocalServer. The server answers the
 * Feed GraphQL operation with a curated feed of two article pages, one of them with an empty URL.
 * The handler records which feed name was asked for, and can be switched to fail through feedDown.
 * Both tests open the screen with MediaUiHelpers.createContentCollectionIntent and then poll: idle
 * the main looper, lay the list out at 320x2000, and search its view tree for a text. One test
 * covers the error state and its retry; the other covers the listing and that an article row
 * starts WebViewActivity with the page's full URL.
 */
package com.fenvetix.pregbaby.ui.contentcollection.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MediaUiHelpers;

/** A curated collection, named by its feed, is listed and one of its articles opened. */
@RunWith(RobolectricTestRunner.class)
public class ContentCollectionLandingActivityTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own server and flags. The
     * atomics are written inside the handler lambda and read by the test.
     */
    private final LocalServer server = new LocalServer();
    private final AtomicReference<String> askedFeed = new AtomicReference<>();
    private final java.util.concurrent.atomic.AtomicBoolean feedDown = new java.util.concurrent.atomic.AtomicBoolean();

    /**
     * Builds the JSON for one Article artifact. Title and url are inserted without escaping, so
     * they must not contain quotes. page(11, "Sleep basics", "/baby/sleep-basics") gives id 11 and
     * incomingUrl "/baby/sleep-basics".
     */
    private static String page(int id, String title, String url) {
        return "{\"__typename\":\"Article\",\"contentPage\":{\"__typename\":\"ContentPageData\",\"id\":" + id
                + ",\"title\":\"" + title + "\",\"imgUrlMain\":null,\"teaser\":\"Read more\",\"urlMappings\":"
                + "[{\"__typename\":\"UrlMapping\",\"incomingUrl\":\"" + url + "\"}],\"doNotTrack\":false,\"pageType\":\"Article\"}}";
    }

    @Before
    public void setUp() throws Exception {
        // The feed name is recorded before feedDown is checked, so failed calls also record it.
        server.handle("Feed", variables -> {
            askedFeed.set(variables.get("feedName").getAsString());
            // Throwing GraphqlError makes the server answer with a GraphQL error of this code
            // instead of data.
            if (feedDown.get()) throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "feed unavailable");
            return JsonParser.parseString("{\"recommended\":null,\"curated\":{\"feedName\":\"first-year\",\"feedResults\":["
                    + "{\"artifact\":" + page(11, "Sleep basics", "/baby/sleep-basics") + "},"
                    // A page without a URL is left out of the collection.
                    + "{\"artifact\":" + page(12, "No link", "") + "}]}}");
        });
        AppServer.start(server);
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null. contentEquals compares the String with any CharSequence, including styled text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * At most 300 rounds, each idling 50 ms of looper time and sleeping 50 ms of real time while
     * nothing is found. The sleep gives background work time to finish. The list is laid out every
     * round, because new items only become child views after layout.
     */
    private static TextView waitForText(RecyclerView recycler, String text) throws InterruptedException {
        TextView found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 320, 2000);
            found = findText(recycler, text);
            if (found == null) Thread.sleep(50);
        }
        return found;
    }

    @Test
    public void failedLoadShowsRetryWhichLoadsTheCollection() throws Exception {
        // The feed fails from the first request, so the screen opens into its error state.
        feedDown.set(true);
        Application app = RuntimeEnvironment.getApplication();
        ContentCollectionLandingActivity activity = Robolectric.buildActivity(ContentCollectionLandingActivity.class,
                MediaUiHelpers.createContentCollectionIntent(app, "first-year")).setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TextView retry = waitForText(recycler, app.getString(R.string.retry));
        assertNotNull("the load error offers a retry", retry);

        // The feed is switched back on before the click, so the retried request succeeds.
        feedDown.set(false);
        retry.performClick();
        assertNotNull("retry loads the same collection", waitForText(recycler, "Sleep basics"));
        // askedFeed holds the name from the last request, so "first-year" here shows the retry
        // asked for the same feed.
        assertEquals("first-year", askedFeed.get());
    }

    @Test
    public void collectionIsListedAndAnArticleOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the content collection deep link opens it.
        Intent intent = MediaUiHelpers.createContentCollectionIntent(app, "first-year");
        ContentCollectionLandingActivity activity = Robolectric.buildActivity(ContentCollectionLandingActivity.class, intent)
                .setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TextView article = null;
        // The same polling as waitForText, written inline.
        for (int i = 0; i < 300 && article == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 320, 2000);
            article = findText(recycler, "Sleep basics");
            if (article == null) Thread.sleep(50);
        }
        assertEquals("first-year", askedFeed.get());
        assertNotNull("the collection's article is listed", article);
        // The page with an empty URL is dropped from the list.
        assertTrue(findText(recycler, "No link") == null);
        // Three candidate rows (the header and two pages) minus the dropped page leaves two items.
        assertEquals(3 - 1, recycler.getAdapter().getItemCount()); // header and the one article

        // The article row opens its page.
        View row = article;
        while (row.getParent() != recycler) row = (View) row.getParent();
        // Climbs from the title to the list's direct child, the item view, which is the view whose
        // click is simulated.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started intents; getNextStartedActivity returns null if none was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The incomingUrl's leading slash is dropped when it is joined to base_endpoint.
        assertEquals(app.getString(R.string.base_endpoint) + "baby/sleep-basics", next.getStringExtra("EXTRA.url"));
    }
}
