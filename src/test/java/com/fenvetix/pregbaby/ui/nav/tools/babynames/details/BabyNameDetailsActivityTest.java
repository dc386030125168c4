/*
 * Tests the baby-name detail screen opened with a name id. One test checks that the screen stays
 * open. One checks that the name sent back by a local GraphQL server is shown. One checks that
 * changing the reaction sets a result flag when the screen finishes. The server handlers are
 * registered before it starts, each member is stored through SignedInUser, and after each test the
 * server is stopped and the process ended.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A name tapped in the baby-name lists opens its detail screen, which loads that name instead of closing. */
@RunWith(RobolectricTestRunner.class)
public class BabyNameDetailsActivityTest {

    private final LocalServer server = new LocalServer();

    @After
    public void endProcess() throws ReflectiveOperationException {
        // The server is stopped before SignedInUser.endProcess runs.
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void tappedNameOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        // The member is stored before the screen is built, so the screen opens for a signed-in
        // member.
        SignedInUser.storeExpecting("names-member", 120);
        // As BabyNamesListFragment opens it for a tapped name.
        Intent intent = new Intent(app, BabyNameDetailsActivity.class).putExtra("EXTRA.babyNameId", 12L);
        // The id is passed as a long extra under EXTRA.babyNameId, as the lists do.
        BabyNameDetailsActivity activity = Robolectric.buildActivity(BabyNameDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // isFinishing is checked once the looper is idle, which covers any close the screen would
        // make during start-up.
        assertFalse("the detail screen stays open for the name", activity.isFinishing());
    }

    /** The detail screen asks the server for the tapped name's id and shows the name it gets back. */
    @Test
    public void servedNameIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler for the BabyNameDetails operation checks the request's variables. The long
        // id 12 must arrive as the one-element string list ["12"].
        server.handle("BabyNameDetails", v -> {
            assertEquals("[\"12\"]", v.getAsJsonObject("input").get("ids").toString());
            return JsonParser.parseString("{\"babynames\":{\"babynames\":[{\"__typename\":\"Babyname\",\"id\":\"12\","
                    + "\"name\":\"Hazel\",\"url\":null,\"recentPopularity\":null,\"origin\":\"English\",\"meaning\":\"The hazel tree\","
                    + "\"userReactionStatus\":null}]}}");
        });
        // Handlers are registered before start, so the first request is already answered.
        server.start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("names-member", 120);
        Intent intent = new Intent(app, BabyNameDetailsActivity.class).putExtra("EXTRA.babyNameId", 12L);
        BabyNameDetailsActivity activity = Robolectric.buildActivity(BabyNameDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);

        // The test polls until the name view shows the served name Hazel.
        assertTrue(TestWork.idleUntil(() -> "Hazel".contentEquals(name.getText())));
    }

    /** A name liked before and favourited here comes back as changed, so the lists' tabs refresh. */
    @Test
    public void changedReactionIsReportedToTheLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The served name starts out with the reaction LIKE, so favouriting it changes its
        // reaction.
        server.handle("BabyNameDetails", v -> JsonParser.parseString("{\"babynames\":{\"babynames\":[{\"__typename\":\"Babyname\","
                + "\"id\":\"12\",\"name\":\"Hazel\",\"url\":null,\"recentPopularity\":null,\"origin\":null,\"meaning\":null,"
                + "\"userReactionStatus\":\"LIKE\"}]}}"));
        // Answers the reaction update as successful.
        server.handle("ReactToBabynames", v -> JsonParser.parseString("{\"reactToBabynames\":{\"success\":true}}"));
        server.start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("names-member", 120);
        Intent intent = new Intent(app, BabyNameDetailsActivity.class).putExtra("EXTRA.babyNameId", 12L);
        BabyNameDetailsActivity activity = Robolectric.buildActivity(BabyNameDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        assertTrue(TestWork.idleUntil(() -> "Hazel".contentEquals(name.getText())));

        activity.findViewById(R.id.favorite).performClick();
        // The favourite view becomes selected once the reaction has been applied.
        assertTrue(TestWork.idleUntil(() -> activity.findViewById(R.id.favorite).isSelected()));
        // finish() is called directly, so the result seen is the one set by the time the screen
        // closes.
        activity.finish();

        ShadowActivity shadow = shadowOf(activity);
        // The default is false, so a missing extra fails the check.
        assertTrue(shadow.getResultIntent().getBooleanExtra("RESULT.isReactionChanged", false));
    }
}
