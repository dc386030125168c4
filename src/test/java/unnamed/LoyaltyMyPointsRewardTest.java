/*
 * Checks that reward action rows on the My points tab start the matching activity. A LocalServer
 * answers the LoyaltyInfo and LoyaltyStatus requests for a member with 40 points, and a remote
 * config value lists three reward actions with title, icon, points and cap. The test taps each row
 * by its title and reads the next started intent from the activity shadow. After each test, stop
 * shuts the server and clears the remote value, so the action list stays within this test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity;
import com.fenvetix.pregbaby.ui.profile.leadgen.us.UsAddressCaptureActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On the rewards hub's "My points" tab, tapping a reward action row opens that action's screen. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyMyPointsRewardTest {
    /**
     * One server per test instance; it serves the app's base endpoint once start is called.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void stop() {
        server.stop();
        // Setting the value back to null keeps the three actions from showing in other tests.
        FirebaseRemoteConfig.getInstance().setValue("loyalty_reward_actions", null);
    }

    @Test
    public void rewardRowsOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String member = "{\"userId\":\"reward-member\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":40,\"fulfillmentAddress\":null}";
        server.handle("LoyaltyInfo", v -> JsonParser.parseString("{\"loyaltyInfo\":" + member + "}"))
                .handle("LoyaltyStatus", v -> JsonParser.parseString("{\"loyaltyStatus\":" + member + "}"))
                .start(app.getString(R.string.base_endpoint));
        // The member is stored as signed in before the activity is built, since setup creates the
        // screen that loads her data.
        SignedInUser.storeExpecting("reward-member", 120);
        FirebaseRemoteConfig.getInstance().setValue("loyalty_reward_actions", "["
                + "{\"type\":\"BABYNAME_SHUFFLED\",\"title\":\"Shuffle baby names\",\"icon\":\"ic_tools_baby_names\",\"points\":5,\"cap\":\"DAILY\"},"
                + "{\"type\":\"BUMPIE_ADDED\",\"title\":\"Add a bump photo\",\"icon\":\"ic_tools_bumpie\",\"points\":20,\"cap\":\"WEEKLY\"},"
                + "{\"type\":\"MAILING_ADDRESS_COMPLETED\",\"title\":\"Add your address\",\"icon\":\"ic_bc\",\"points\":50,\"cap\":\"ONE_TIME\"}]");

        LoyaltyLandingActivity a = Robolectric.buildActivity(LoyaltyLandingActivity.class,
                LoyaltyLandingActivity.createIntent(app, LoyaltyTab.MyPoints)).setup().get();

        tap(a, "Shuffle baby names");
        Intent names = shadowOf(a).getNextStartedActivity();
        assertNotNull("shuffle names opens a screen", names);
        assertEquals(BabyNamesActivity.class.getName(), names.getComponent().getClassName());

        tap(a, "Add a bump photo");
        Intent bump = shadowOf(a).getNextStartedActivity();
        assertNotNull("bump photo opens a screen", bump);
        assertEquals(BumpiesActivity.class.getName(), bump.getComponent().getClassName());

        tap(a, "Add your address");
        Intent address = shadowOf(a).getNextStartedActivity();
        assertNotNull("address capture opens a screen", address);
        assertEquals(UsAddressCaptureActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("loyalty_standalone", address.getStringExtra("EXTRA.screen_sub_source"));
    }

    /** Waits (bounded) for the row titled [title], then taps it. */
    private static void tap(LoyaltyLandingActivity a, String title) throws InterruptedException {
        // Stays null until an ancestor of the title with a click listener is found.
        View row = null;
        // Up to 300 rounds with a 50 ms sleep, about fifteen seconds, give the background load
        // time to fill the list before the assertion fails.
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = a.getWindow().getDecorView();
            // Measuring and laying out the window at 1080 by 6000 pixels lets the list bind enough
            // rows that all three titles exist as views.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            View text = find(root, title);
            // Walks up from the title text to the first ancestor that has a click listener, since
            // the listener sits on the row, not on the text; a null text skips the loop.
            for (View v = text; v != null && row == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) row = v;
            }
            if (row == null) Thread.sleep(50);
        }
        assertNotNull("row " + title + " shown", row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Only shown text views match, so hidden copies of a title are skipped; the first match in
        // depth-first order wins, and null means none.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
