/*
 * Tests the baby-names card game against a local GraphQL server: served names become cards, a
 * right swipe sends a LIKE, the error card retries, and an empty list deals the error card. Each
 * test registers handlers, then openDeckPastTheTutorial starts the server, stores a member, opens
 * the deck once to reach the tutorial, turns the tutorial off and opens a second deck. The top
 * helper and cardName read the card at adapter position 0 after idling the main looper. After each
 * test the server is stopped and SignedInUser.endProcess runs.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BabyNameViewHolder;
import unnamed.TutorialViewHolder;

/** The baby names game deals the served names as cards on its deck; a swipe sends the reaction. */
@RunWith(RobolectricTestRunner.class)
public class BabyNamesActivityTest {

    private final LocalServer server = new LocalServer();

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void servedNamesShowAsCardsAndASwipeRightLikesTheName() throws Exception {
        // A copy-on-write list can be added to by the handler while the test thread reads it.
        List<JsonObject> reactions = new CopyOnWriteArrayList<>();
        // Two served names in order: id 12 Hazel, then id 13 Iris.
        server.handle("BabyNameRecommendations", v -> JsonParser.parseString(
                "{\"recommendedBabynames\":{\"recommendedBabynames\":{\"babyNames\":[" + node("12", "Hazel") + "," + node("13", "Iris") + "]}}}"));
        server.handle("ReactToBabynames", v -> {
            reactions.add(v);
            return JsonParser.parseString("{\"reactToBabynames\":{\"success\":true}}");
        });
        BabyNamesActivity activity = openDeckPastTheTutorial();

        assertTrue("the first served name is the card on the deck", TestWork.idleUntil(() -> "Hazel".equals(cardName(activity))));
        // The swipe callback is called directly with the top holder and RIGHT, with no drag
        // gesture.
        new BabyNamesSwipeCallback(activity).onSwiped(top(activity), ItemTouchHelper.RIGHT);

        assertTrue(TestWork.idleUntil(() -> !reactions.isEmpty()));
        // The reaction input carries the swiped card's id as a string with reaction type LIKE.
        assertEquals("[{\"babynameId\":\"12\",\"reactionType\":\"LIKE\"}]",
                reactions.get(0).getAsJsonObject("input").get("babynameReactions").toString());
        // Once the reaction is saved, the deck still shows the next name (one swipe deals one card).
        for (int i = 0; i < 20; i++) {
            // A fixed wait of 20 rounds of 50 ms, about one second, lets the deck settle before it
            // is read.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the next name follows", "Iris", cardName(activity));
    }

    /** The error card's tap asks for the names again. */
    @Test
    public void errorCardRetriesTheNames() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        server.handle("BabyNameRecommendations", v -> {
            // The counter makes the first request fail and every later one succeed. Call 1 throws
            // INTERNAL and call 2 returns Hazel.
            if (asked.incrementAndGet() == 1) throw new LocalServer.GraphqlError("INTERNAL", "Try later");
            return JsonParser.parseString("{\"recommendedBabynames\":{\"recommendedBabynames\":{\"babyNames\":[" + node("12", "Hazel") + "]}}}");
        });
        BabyNamesActivity activity = openDeckPastTheTutorial();
        // The loading card stays at least 300 ms (on the main looper's clock) before the error card.
        assertTrue(TestWork.idleUntil(() -> {
            // Each poll advances the looper clock 100 ms, so the 300 ms loading card gives way
            // after about three polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return top(activity) != null && top(activity).getItemViewType() == R.layout.view_holder_baby_names_card_error;
        }));

        // The tap on the error card makes the second request, which serves Hazel.
        top(activity).itemView.performClick();

        assertTrue(TestWork.idleUntil(() -> "Hazel".equals(cardName(activity))));
    }

    /** An empty list of served names deals the error card. */
    @Test
    public void noServedNamesShowTheErrorCard() throws Exception {
        // The served list is empty, with no edges.
        server.handle("BabyNameRecommendations", v -> JsonParser.parseString(
                "{\"recommendedBabynames\":{\"recommendedBabynames\":{\"babyNames\":[]}}}"));
        BabyNamesActivity activity = openDeckPastTheTutorial();

        assertTrue(TestWork.idleUntil(() -> top(activity) != null
                && top(activity).getItemViewType() == R.layout.view_holder_baby_names_card_error));
    }

    /** A first visit deals the tutorial's first card; once the tutorial is off, a new visit deals the names. */
    private BabyNamesActivity openDeckPastTheTutorial() throws Exception {
        // The server is started here, after the calling test has registered its handlers.
        Application app = RuntimeEnvironment.getApplication();
        server.start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("names-member", 120);
        Intent intent = new Intent(app, BabyNamesActivity.class);
        BabyNamesActivity first = Robolectric.buildActivity(BabyNamesActivity.class, intent).setup().get();
        // A first visit deals a TutorialViewHolder at the top.
        assertTrue(TestWork.idleUntil(() -> top(first) instanceof TutorialViewHolder));
        // With the tutorial turned off in the prefs, the second deck built below deals names.
        first.getPrefs().isBabyNamesGameShowTutorial().set(false, null);
        return Robolectric.buildActivity(BabyNamesActivity.class, intent).setup().get();
    }

    /**
     * Builds one list edge for a served name. Only the id and name vary; the other fields are
     * fixed.
     */
    private static String node(String id, String name) {
        return "{\"node\":{\"__typename\":\"Babyname\",\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"url\":null,"
                + "\"recentPopularity\":null,\"origin\":\"English\",\"meaning\":\"A name\",\"userReactionStatus\":null}}";
    }

    /**
     * The looper is idled first so pending adapter updates apply. The result is null when no
     * holder is laid out at position 0.
     */
    private static RecyclerView.ViewHolder top(BabyNamesActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.binding.recycler.findViewHolderForAdapterPosition(0);
    }

    /**
     * Returns null for any top card that is not a BabyNameViewHolder, such as the tutorial,
     * loading or error cards.
     */
    private static String cardName(BabyNamesActivity activity) {
        RecyclerView.ViewHolder holder = top(activity);
        return holder instanceof BabyNameViewHolder ? ((BabyNameViewHolder) holder).binding.name.getText().toString() : null;
    }
}
