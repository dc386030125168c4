/*
 * Starts a local GraphQL server whose AfcDiscoverAll handler returns a one-pack discover feed,
 * signs a member in, opens MainTabActivity and switches to the Discover tab. It then polls until a
 * TextView reading "Twins poll", the pack's title, appears, clicks that view's parent, and checks
 * that the next started activity is StoriesActivity. discoverFeed() builds the response by hand
 * with Gson, and find() searches the window's view tree.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.story.StoriesActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Discover tab lists the stories the server answers; a tap opens them in StoriesActivity. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    private final LocalServer server = new LocalServer();

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void discoverTabListsTheServedStoryAndATapOpensIt() throws Exception {
        // The handler is added after start() but before any screen exists, so it is in place when
        // the feed is first requested.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        server.handle("AfcDiscoverAll", variables -> discoverFeed());
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Clicks the menu_discover view to switch the screen to the Discover tab.
        activity.findViewById(R.id.menu_discover).performClick();

        TextView title = null;
        // Up to 150 passes, each advancing the main looper's clock by 100 ms and sleeping 20 ms
        // for the server thread, at least 3 s of real time if the title never appears.
        for (int i = 0; i < 150 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            title = find(activity.getWindow().getDecorView(), "Twins poll");
        }
        assertNotNull(title);
        ((View) title.getParent()).performClick();
        // Reads the first activity started from this activity, which must be the one the click on
        // the title's parent started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Builds the response data: afcDiscoverFeed.packs holds one AfcFeedPack with sortOrder 0
     * wrapping an AfcPollPack with id pack-13, legacyId 13 and pollId 7, with __typename set on
     * each typed object and empty categories, rotationWeeks and stages arrays present rather than
     * missing.
     */
    private static JsonObject discoverFeed() {
        JsonObject image = new JsonObject();
        image.addProperty("__typename", "AfcImage");
        // The thumbnail URL sits under the base endpoint the local server was started on.
        image.addProperty("url", RuntimeEnvironment.getApplication().getString(R.string.base_endpoint) + "images/pack.jpg");
        image.addProperty("altText", "");
        JsonObject pack = new JsonObject();
        pack.addProperty("__typename", "AfcPollPack");
        pack.addProperty("id", "pack-13");
        pack.addProperty("legacyId", "13");
        pack.addProperty("title", "Twins poll");
        pack.add("thumbnail", image);
        pack.add("categories", new JsonArray());
        pack.add("rotationWeeks", new JsonArray());
        pack.add("stages", new JsonArray());
        pack.addProperty("pollId", 7);
        JsonObject feedPack = new JsonObject();
        feedPack.addProperty("__typename", "AfcFeedPack");
        feedPack.add("pack", pack);
        feedPack.addProperty("sortOrder", 0);
        JsonArray packs = new JsonArray();
        packs.add(feedPack);
        JsonObject feed = new JsonObject();
        feed.add("packs", packs);
        JsonObject data = new JsonObject();
        data.add("afcDiscoverFeed", feed);
        return data;
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text, or null when
     * none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
