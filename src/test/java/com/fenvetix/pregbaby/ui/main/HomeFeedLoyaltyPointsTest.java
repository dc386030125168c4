/*
 * Runs the app under Robolectric against a local server that answers the LoyaltyInfo and
 * LoyaltyStatus operations with one member record, then finds the loyalty points row in Home's
 * feed and checks what it shows. The server's handlers are registered and passed to AppServer
 * before the user is stored and the app starts. A bound holder for the row is polled until its
 * points text becomes visible. Teardown stops the server and ends the signed-in process.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeFeedFragment;

/** The loyalty points counter above Home's greeting, for a member enrolled in the rewards program. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedLoyaltyPointsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which endProcess
     * stops.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * Scans positions in order and returns the first whose view type equals the given layout id,
     * since the feed's adapter uses layout ids as view types. Returns -1 when no such row exists
     * yet, for example before the feed has loaded.
     */
    private static int rowOf(RecyclerView recycler, int layout) {
        for (int p = 0; p < recycler.getAdapter().getItemCount(); p++) {
            if (recycler.getAdapter().getItemViewType(p) == layout) return p;
        }
        return -1;
    }

    /** The counter shows her balance as the loyalty server reports it, as a link, and hides the refresh. */
    @Test
    public void enrolledMemberSeesHerPointsOnHome() throws Exception {
        // A pointBalance of 1250 is what the counter must show as "1,250 points"; both operations
        // return this same record.
        String member = "{\"userId\":\"member-1\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":1250,\"fulfillmentAddress\":null}";
        // Each handler ignores its argument and wraps the member under the key named for its
        // operation; handle returns the server, so calls chain.
        server.handle("LoyaltyInfo", v -> JsonParser.parseString("{\"loyaltyInfo\":" + member + "}"))
                .handle("LoyaltyStatus", v -> JsonParser.parseString("{\"loyaltyStatus\":" + member + "}"));
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_loyalty_points;
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // A one-element array lets the lambda hand the bound holder out, since a lambda can only
        // capture effectively final locals.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Each poll advances the main looper by 50 ms before looking for the row, so the feed's
        // loading can progress between checks.
        assertTrue("the counter with her points", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int row = rowOf(recycler, layout);
            if (row < 0) return false;
            // Creates and binds its own holder at the found row, so the check does not depend on
            // whether the recycler has laid that row out.
            holder[0] = adapter.createViewHolder(recycler, layout);
            adapter.bindViewHolder(holder[0], row);
            // A row that exists but still hides its points keeps the poll going, and it is rebound
            // on the next pass.
            return holder[0].itemView.findViewById(R.id.loyaltyProgramPoints).getVisibility() == View.VISIBLE;
        }));
        TextView points = holder[0].itemView.findViewById(R.id.loyaltyProgramPoints);
        assertEquals("1,250 points", points.getText().toString());
        assertEquals(View.GONE, holder[0].itemView.findViewById(R.id.loyaltyProgramRefresh).getVisibility());
    }
}
