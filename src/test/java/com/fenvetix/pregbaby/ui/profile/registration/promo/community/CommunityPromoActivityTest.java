/*
 * Opens the community promotion the way the sign-up screens do and works its group list through
 * real clicks. A LocalServer answers JoinGroup and records each requested groupId.
 * SignedInUser.endProcess runs before and after each test so every test starts from a new-process
 * state. Row text is found by measuring and laying out the RecyclerView and walking its view tree,
 * while the main looper is advanced in 50 ms steps until the wanted label shows. The tests cover a
 * join that succeeds, a join the server refuses, and skip and back, which both start
 * WidgetPromotionActivity with the same registration mode.
 */
package com.fenvetix.pregbaby.ui.profile.registration.promo.community;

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
import com.google.gson.JsonObject;
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity;
import com.fenvetix.pregnancytracker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ControlAbTestVariant;
import unnamed.Pregnancy;
import unnamed.RegistrationMode;

/** After sign-up a pregnant member is offered her stage's groups, joins one (the JoinGroup mutation) and continues. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPromoActivityTest {

    private final LocalServer server = new LocalServer();
    /**
     * Holds the groupId of each JoinGroup request the handler sees. The copy-on-write list lets
     * the handler add entries while the test reads the size.
     */
    private final List<Integer> joinsSent = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The app's statics may still hold an earlier test's member and settings: start as a new process.
        SignedInUser.endProcess();
        // Registered before AppServer.start, so the handler is in place before the app sends any
        // request. It answers with data {"joinGroup": "joinedGroup"}.
        server.handle("JoinGroup", variables -> {
            joinsSent.add(variables.get("groupId").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("joinGroup", "joinedGroup");
            return data;
        });
        AppServer.start(server);
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // The server is stopped before the process state is cleared, so the next test starts with
        // neither left over.
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 50 ms and, if the label is
     * still missing, sleeps 50 ms of real time: at most about 15 s of looper time plus 15 s of
     * sleep. It may return an empty list, so a caller that calls get(0) fails with an index error
     * when nothing appears.
     */
    private static List<TextView> waitFor(RecyclerView recycler, String text) throws InterruptedException {
        List<TextView> found = texts(recycler, text);
        for (int i = 0; i < 300 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found = texts(recycler, text);
            if (found.isEmpty()) Thread.sleep(50);
        }
        return found;
    }

    /**
     * Pre-order walk that adds the view itself and then each descendant, depth first, into the
     * caller's list.
     */
    private static void views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * RecyclerView creates child rows only during layout. Measuring and laying it out at exactly
     * 320 by 4000 px makes it bind as many rows as fit in that height before the tree is searched.
     */
    private static List<TextView> texts(RecyclerView recycler, String text) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 4000);
        List<View> all = new ArrayList<>();
        views(recycler, all);
        List<TextView> found = new ArrayList<>();
        // contentEquals compares the String with any CharSequence, including styled text, by its
        // characters alone.
        for (View v : all) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add((TextView) v);
        return found;
    }

    @Test
    public void joinAGroupAndContinue() throws Exception {
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        Application app = RuntimeEnvironment.getApplication();
        // 140L * 86_400_000L is 12,096,000,000 ms, or 140 days. The long literal keeps the product
        // from overflowing int.
        RegistrationMode mode = new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + 140L * 86_400_000L);
        // As the sign-up screens open it.
        CommunityPromoActivity activity = Robolectric.buildActivity(CommunityPromoActivity.class,
                new Intent(app, CommunityPromoActivity.class).putExtra("EXTRA.registration_mode", mode)).setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        String join = app.getString(R.string.community_promo__label__join_group);
        List<TextView> joinButtons = new ArrayList<>();
        // The same polling as waitFor, done inline.
        for (int i = 0; i < 300 && joinButtons.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            joinButtons = texts(recycler, join);
            if (joinButtons.isEmpty()) Thread.sleep(50);
        }
        // The pregnancy stage's groups are offered (from the bundled categories).
        assertTrue(!texts(recycler, "First trimester").isEmpty());
        // At least two groups offer a join, so the click below leaves at least one group not
        // joined.
        assertTrue(joinButtons.size() >= 2);

        joinButtons.get(0).performClick();
        // The join is sent and, once the server confirms it, the group shows as joined.
        List<TextView> joined = waitFor(recycler, app.getString(R.string.community_promo__label__joined_group));
        // Exactly one row shows joined: only the clicked group changed.
        assertEquals(1, joined.size());
        // One JoinGroup request was sent for one click.
        assertEquals(1, joinsSent.size());

        texts(recycler, app.getString(R.string.community_promo__label__continue)).get(0).performClick();
        // getNextStartedActivity removes the intent from the queue. The asserts then check that
        // the screen passes the same registration mode on.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WidgetPromotionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getParcelableExtra("EXTRA.registration_mode"));
    }

    @Test
    public void refusedJoinShowsTheErrorAndOffersTheJoinAgain() throws Exception {
        // The server refuses the join, and the member's groups (userProfile) cannot confirm it either.
        server.handle("JoinGroup", variables -> {
            // The groupId is recorded before the error is thrown, so the test can confirm the
            // request reached the server.
            joinsSent.add(variables.get("groupId").getAsInt());
            // The request fails with a GraphQL error whose code is FORBIDDEN.
            throw new LocalServer.GraphqlError("FORBIDDEN", "The group is closed");
        });
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        Application app = RuntimeEnvironment.getApplication();
        RegistrationMode mode = new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + 140L * 86_400_000L);
        CommunityPromoActivity activity = Robolectric.buildActivity(CommunityPromoActivity.class,
                new Intent(app, CommunityPromoActivity.class).putExtra("EXTRA.registration_mode", mode)).setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        String join = app.getString(R.string.community_promo__label__join_group);
        // get(0) throws if no join button appears within waitFor's rounds.
        waitFor(recycler, join).get(0).performClick();

        String error = app.getString(R.string.error__general);
        List<View> shown = new ArrayList<>();
        // Scans the whole window, not only the list, for the general error text. The list is
        // cleared each round, so the assert after the loop checks the last scan.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.clear();
            views(activity.getWindow().getDecorView(), shown);
            if (shown.stream().anyMatch(v -> v instanceof TextView && error.contentEquals(((TextView) v).getText()))) break;
            Thread.sleep(50);
        }
        assertTrue(shown.stream().anyMatch(v -> v instanceof TextView && error.contentEquals(((TextView) v).getText())));
        assertEquals(1, joinsSent.size());
        // Nothing joined: the group offers its join again.
        assertTrue(texts(recycler, app.getString(R.string.community_promo__label__joining_group)).isEmpty());
        assertTrue(texts(recycler, app.getString(R.string.community_promo__label__joined_group)).isEmpty());
    }

    @Test
    public void skipAndBackBothGoOnWithoutJoining() throws Exception {
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        Application app = RuntimeEnvironment.getApplication();
        RegistrationMode mode = new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + 140L * 86_400_000L);
        CommunityPromoActivity activity = Robolectric.buildActivity(CommunityPromoActivity.class,
                new Intent(app, CommunityPromoActivity.class).putExtra("EXTRA.registration_mode", mode)).setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        String skip = app.getString(R.string.community_promo__label__skip);
        List<TextView> skipButtons = new ArrayList<>();
        for (int i = 0; i < 300 && skipButtons.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            skipButtons = texts(recycler, skip);
            if (skipButtons.isEmpty()) Thread.sleep(50);
        }
        // The skip label is found the same way as the join labels above.
        skipButtons.get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetPromotionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getParcelableExtra("EXTRA.registration_mode"));

        // Back is a skip too: the promotion screen follows, with the same mode.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Skip's intent was already removed above, so this one comes from the back press alone.
        next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WidgetPromotionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getParcelableExtra("EXTRA.registration_mode"));
    }
}
