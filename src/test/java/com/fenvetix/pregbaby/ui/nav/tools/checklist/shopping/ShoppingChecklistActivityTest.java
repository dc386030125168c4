/*
 * Robolectric tests drive the shopping checklist screen against a LocalServer that answers the
 * "ShoppingChecklist" operation with feed JSON set per test. Each test registers its handler
 * (serveNursery, slideShow entries or a thrown error) before open() builds the activity. It then
 * polls waitForRow or findCheckableRow, which advance the main looper in 50 ms steps and force a
 * layout so the lists bind their rows. The server field is shared by the @Before and @After pair,
 * which also sign the user in and end the process around each test.
 */
package com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.DaoProvider;

/** The shopping checklist shows the content feed's sections as tabs; ticking a product stores it. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingChecklistActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh server and no
     * handlers.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        // The server listens at the app's base_endpoint string, the endpoint the app's requests
        // are sent to.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        TestWork.init();
        // The user is stored before the app starts; "shopper-1" is the UserId that
        // tickingAProductStoresIt later queries.
        SignedInUser.storeExpecting("shopper-1", 100);
        SignedInUser.startApp();
    }

    @After
    public void stop() throws ReflectiveOperationException {
        // The server is stopped before the process ends, in the reverse order of startServer.
        server.stop();
        SignedInUser.endProcess();
    }

    /** The feed: section "1_nursery" with one category for all stages, whose one product is a crib. */
    private void serveNursery() {
        // The handler ignores its variables and returns the same feed on every call; slide id 13
        // becomes the ProductId checked in the database, and tag "1_nursery" becomes the tab
        // label.
        server.handle("ShoppingChecklist", variables -> JsonParser.parseString("{\"contentFeed\":{\"feedName\":\"shopping-checklist\",\"feedResults\":["
                + "{\"tags\":[\"1_nursery\"],\"artifact\":{\"__typename\":\"SlideShow\",\"id\":10,"
                + "\"contentPage\":{\"id\":11,\"title\":\"All\",\"brandedContentSponsor\":null,\"brandedContentSponsorImg\":null,\"brandedContentSponsorUrl\":null,\"adZoneOverride\":null,\"active\":true},"
                + "\"slideShow\":{\"id\":12,\"type\":\"Sleeping\",\"slides\":[{\"id\":13,\"categoryName\":\"Product\",\"headline\":\"Crib\",\"order\":1,\"imageUrl\":\"\",\"photoCredit\":\"\"}]}}}]}}"));
    }

    @Test
    public void tickingAProductStoresIt() throws Exception {
        serveNursery();
        ShoppingChecklistActivity activity = open();
        // The returned view is the crib row's check box, which the test clicks later.
        View crib = waitForRow(activity, "Crib", true);
        // The tab label drops the tag's "1_" prefix: "1_nursery" shows as "nursery".
        assertEquals("nursery", String.valueOf(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).getText()));
        assertNotNull("Crib row", crib);
        // The section's page fills the pager under the tabs (the pager wrapped it to 0 high before).
        com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.shows(activity.getWindow().getDecorView(), "Crib");
        assertTrue(activity.findViewById(R.id.nestedScrollView).getHeight() > 0);
        // The section's top banner was asked on resume: the ad stand-in's no fill hides its footer.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed details page is checked; other fragments in the manager are skipped.
            if (f instanceof unnamed.ShoppingChecklistDetailsFragment && f.isResumed()) {
                assertEquals(View.GONE, ((unnamed.ShoppingChecklistDetailsFragment) f).binding.adLayout.getRoot().getVisibility());
            }
        }
        // The tick is stored off the main thread, so the loop below polls the database rather than
        // reading it once.
        crib.performClick();
        // -1 stands for "no row yet"; the loop ends as soon as IsSelected reads 1.
        long selected = -1;
        // At most 300 rounds, each 50 ms of looper time plus up to 50 ms of real sleep, so roughly
        // 15 s of wall time.
        for (int i = 0; i < 300 && selected != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Reading the Room database directly checks the stored row itself, not what the row's
            // check box shows.
            try (Cursor c = ((DaoProvider) App.getAppComponent().providerQ.get()).database.getOpenHelper().getReadableDatabase()
                    .query("SELECT `IsSelected` FROM `ShoppingChecklist` WHERE `UserId` = ? AND `ProductId` = ?", new Object[]{"shopper-1", 13})) {
                if (c.moveToFirst()) selected = c.getLong(0);
            }
            // Sleeping gives background threads time to write; idling the looper only runs
            // main-thread work.
            if (selected != 1) Thread.sleep(50);
        }
        assertEquals(1, selected);
    }

    /**
     * Ticking the section's last needed product completes it (the "complete" dialog); the "items I need" filter alone
     * then hides the ticked product.
     */
    @Test
    public void lastTickCompletesTheSectionAndTheNeedFilterHidesTickedProducts() throws Exception {
        serveNursery();
        ShoppingChecklistActivity activity = open();
        // The crib is the section's only product, so ticking it ticks the last one needed.
        waitForRow(activity, "Crib", true).performClick();
        // The first fragment in the activity's manager is taken as the nursery page, whose child
        // manager hosts the dialog.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment dialog = null;
        for (int i = 0; i < 300 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The dialog is looked up by its tag in the page's child fragment manager, not the
            // activity's.
            dialog = page.getChildFragmentManager().findFragmentByTag("ShoppingChecklistDialogFragment");
            if (dialog == null) Thread.sleep(50);
        }
        assertNotNull("complete dialog", dialog);
        // The dialog's "ARGS.state" argument names which dialog it is: "Complete" here.
        assertEquals("Complete", dialog.requireArguments().getString("ARGS.state"));

        page.requireView().findViewById(R.id.item_i_have).performClick();
        // With shown false, waitForRow returns null once no crib row is found; if the row is still
        // there after 300 rounds, the last row found is returned and assertNull fails.
        assertNull("ticked crib hidden", waitForRow(activity, "Crib", false));
    }

    /** With two sections, the second tab shows the second section's products and stays selected. */
    @Test
    public void secondTabShowsItsSection() throws Exception {
        // Entry ids 10 and 20 give content pages 11 and 21, slide shows 12 and 22, and products 13
        // and 23.
        server.handle("ShoppingChecklist", variables -> JsonParser.parseString("{\"contentFeed\":{\"feedName\":\"shopping-checklist\",\"feedResults\":["
                + slideShow("1_nursery", 10, "Sleeping", 13, "Crib") + "," + slideShow("2_feeding", 20, "Bottles", 23, "Bottle brush") + "]}}"));
        ShoppingChecklistActivity activity = open();
        assertNotNull(waitForRow(activity, "Crib", true));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The second tag "2_feeding" becomes the label "feeding".
        assertEquals("feeding", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.pager);
        View brush = null;
        for (int i = 0; i < 300 && brush == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // ViewPager2 only builds the selected page once measured and laid out, so this is
            // repeated each round at 1080×4000.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 4000);
            brush = findCheckableRow(pager, "Bottle brush");
            if (brush == null) Thread.sleep(50);
        }
        assertNotNull("second section's product", brush);
        // An extra 500 ms of looper time lets the tabs and pager settle before their positions are
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** The section's sponsor (its sponsored entry's content page) shows its logo, which opens the sponsor's page. */
    @Test
    public void sponsorLogoOpensTheSponsorsPage() throws Exception {
        // The second entry shares the tag "1_nursery", carries the sponsor fields and has no
        // slides, so the section holds the crib plus the sponsor.
        server.handle("ShoppingChecklist", variables -> JsonParser.parseString("{\"contentFeed\":{\"feedName\":\"shopping-checklist\",\"feedResults\":["
                + slideShow("1_nursery", 10, "Sleeping", 13, "Crib") + ",{\"tags\":[\"1_nursery\"],\"artifact\":{\"__typename\":\"SlideShow\",\"id\":30,"
                + "\"contentPage\":{\"id\":31,\"title\":\"All\",\"brandedContentSponsor\":\"Acme\",\"brandedContentSponsorImg\":\"http://127.0.0.1:8080/acme.png\","
                + "\"brandedContentSponsorUrl\":\"http://127.0.0.1:8080/acme\",\"adZoneOverride\":null,\"active\":true},\"slideShow\":{\"id\":32,\"type\":\"Sponsored\",\"slides\":[]}}}]}}"));
        ShoppingChecklistActivity activity = open();
        assertNotNull(waitForRow(activity, "Crib", true));
        View logo = activity.findViewById(R.id.iv_sponsor);
        assertEquals(View.VISIBLE, logo.getVisibility());
        logo.performClick();
        // The click only records the started intent; its "EXTRA.url" must be the served
        // brandedContentSponsorUrl.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8080/acme", opened.getStringExtra("EXTRA.url"));
    }

    /**
     * Builds one feed entry from a base id: for id 10 the content page is 11 and the slide show
     * 12, with one unsponsored slide (order 1) whose id and headline are the product's. Values are
     * concatenated unescaped, so they must hold no quotes or backslashes.
     */
    private static String slideShow(String tag, int id, String category, int productId, String product) {
        return "{\"tags\":[\"" + tag + "\"],\"artifact\":{\"__typename\":\"SlideShow\",\"id\":" + id + ","
                + "\"contentPage\":{\"id\":" + (id + 1) + ",\"title\":\"All\",\"brandedContentSponsor\":null,\"brandedContentSponsorImg\":null,\"brandedContentSponsorUrl\":null,\"adZoneOverride\":null,\"active\":true},"
                + "\"slideShow\":{\"id\":" + (id + 2) + ",\"type\":\"" + category + "\",\"slides\":[{\"id\":" + productId + ",\"categoryName\":\"Product\",\"headline\":\"" + product + "\",\"order\":1,\"imageUrl\":\"\",\"photoCredit\":\"\"}]}}}";
    }

    /** A failed fetch of the feed ends the spinner with an error message. */
    @Test
    public void failedFetchShowsAnError() throws Exception {
        // The handler throws instead of returning a feed, so the screen's fetch fails.
        server.handle("ShoppingChecklist", variables -> {
            throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "feed unavailable");
        });
        ShoppingChecklistActivity activity = open();
        // The loop stops at the first round in which the activity reports a snackbar.
        for (int i = 0; i < 300 && activity.getSnackbar() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (activity.getSnackbar() == null) Thread.sleep(50);
        }
        assertNotNull("error message shown", activity.getSnackbar());
        // The spinner must also be gone, not just covered by the message.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    /** The screen as the tools tab opens it (no stage extra). */
    private static ShoppingChecklistActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs the activity through create, start and resume; the intent carries no
        // extras.
        return Robolectric.buildActivity(ShoppingChecklistActivity.class, new Intent(app, ShoppingChecklistActivity.class)).setup().get();
    }

    /** The check box of the row showing [text], once it is shown ([shown]) or once it is gone (null). */
    private static View waitForRow(ShoppingChecklistActivity activity, String text, boolean shown) throws InterruptedException {
        View row = null;
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The list is looked up again each round because it only exists once the section's
            // page is attached.
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // The row is reset each round, so a row found in an earlier round does not count.
            row = null;
            if (list != null) {
                // A fixed 1080×4000 layout makes the RecyclerView bind its rows without a real
                // window.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                row = findCheckableRow(list, text);
            }
            // Stops when presence matches the wish: with shown true once a row is found, with
            // shown false once none is.
            if ((row != null) == shown) break;
            Thread.sleep(50);
        }
        return row;
    }

    /** The checkable view (a CheckBox) in the row that shows [text]. */
    private static View findCheckableRow(View v, String text) {
        // Only a ViewGroup can be a row; any other view returns null at the end.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean hasText = false;
            View check = null;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // CompoundButton extends TextView, so it is excluded here; otherwise a check box's
                // own label could match.
                if (c instanceof TextView && !(c instanceof CompoundButton) && text.contentEquals(((TextView) c).getText())) hasText = true;
                // If a group holds several CompoundButtons, the last one is kept.
                if (c instanceof CompoundButton) check = c;
            }
            if (hasText && check != null) return check;
            // Depth-first search in child order; the first matching row found is returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findCheckableRow(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
