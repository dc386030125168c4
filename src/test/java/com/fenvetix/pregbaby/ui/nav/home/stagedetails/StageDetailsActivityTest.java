/*
 * Robolectric tests of StageDetailsActivity, the week page with summary, "Your baby", "Your body"
 * and "Baby size" tabs, fed by a LocalServer whose "StageDetails" handler returns one week's page
 * as fixed JSON. Each test builds an intent with StageDetailsIntentFactory for a starting tab and
 * a StageDay, builds the activity, and polls the main looper until a view it needs appears. The
 * two recursive view searches, findHeader and findText, do the finding. Clicks that leave the page
 * are checked through the intent Robolectric records as the next started activity, which some
 * tests then use to build StageDetailsInteractiveImageActivity. The last test starts no server and
 * checks the error snackbar.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.StageDay;

@RunWith(RobolectricTestRunner.class)
public class StageDetailsActivityTest {

    /**
     * A fresh server per test instance; a test that never calls AppServer.start leaves it unused.
     */
    private final LocalServer server = new LocalServer();

    /**
     * Runs after every test, so no server or signed-in process carries into the next one.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * Depth-first search for the first HighlightHeaderView under view, or null when there is none.
     */
    private static HighlightHeaderView findHeader(View view) {
        if (view instanceof HighlightHeaderView) return (HighlightHeaderView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HighlightHeaderView found = findHeader(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The week page opened on its summary: the served page's summary tab starts with the week's highlight header and lists the summary. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void summaryTabStartsWithTheWeeksHighlightHeader() throws Exception {
        // The test's Config fixes the screen's width and height qualifiers, so the header's
        // layout, whose positions are compared below, is measured at one known size. In the served
        // page, the title "Week 20" becomes the header's title and the summary's paragraph text
        // "Halfway there" is searched for at the end.
        server.handle("StageDetails", v -> JsonParser.parseString("{\"stageInfo\":[{\"stagePage\":{\"id\":7,\"title\":\"Week 20\","
                + "\"summary\":\"<p>Halfway there</p>\",\"urlMappings\":[{\"url\":\"/pregnancy/week-20\"}]},\"stage\":{\"content\":"
                + "{\"yourBabyCaption\":\"Baby\",\"yourBabyHtml\":\"<p>b</p>\",\"yourBodyCaption\":\"Body\",\"yourBodyHtml\":\"<p>c</p>\"}}}]}"));
        AppServer.start(server);
        // Built by hand with fixed values, so this test needs no signed-in member.
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 1, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.Summary, week, null);
        // visible() attaches the window, so views get laid out and their bounds can be compared.
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().visible().get();
        HighlightHeaderView header = null;
        // Up to 100 rounds of running the main-looper tasks due within 100 ms plus a 20 ms
        // real-time sleep for work on other threads; header stays null if it never shows.
        for (int i = 0; i < 100 && header == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            header = findHeader(activity.getWindow().getDecorView());
        }
        assertNotNull("the summary's highlight header", header);
        assertEquals("Week 20", header.getTitleView().getText().toString());
        // The trimester bar's labels name the trimesters.
        assertEquals(activity.getString(R.string.app_calendar__label__trimester_2),
                ((TextView) header.findViewById(R.id.trimester2Label)).getText().toString());
        // The trimester bar stands under the week's title, its labels side by side under the bar (all at the top-left before).
        assertTrue(header.getTrimesterProgressView().getTop() >= header.getTitleView().getBottom());
        // The second label's left edge at or past the first label's right edge means the labels
        // stand side by side, not stacked at one spot.
        assertTrue(header.findViewById(R.id.trimester2Label).getLeft() >= header.findViewById(R.id.trimester1Label).getRight());
        assertTrue(header.findViewById(R.id.trimester1Label).getTop() >= header.findViewById(R.id.trimesterProgressBar).getBottom());
        // findText needs the whole string to match, so the summary's text has to appear as one
        // TextView's entire text.
        assertNotNull("the summary's text", findText(activity.getWindow().getDecorView(), "Halfway there"));
    }


    /**
     * The tab bar switches the week page's tabs: "Your baby" shows the week's baby image with its video button,
     * "Your body" lists the body's column.
     */
    @Test
    public void tabBarSwitchesToYourBabyAndYourBody() throws Exception {
        // Adds a yourBody image path, which the Your body list shows and the image viewer is later
        // checked to open.
        server.handle("StageDetails", v -> JsonParser.parseString("{\"stageInfo\":[{\"stagePage\":{\"id\":7,\"title\":\"Week 20\","
                + "\"summary\":\"<p>Halfway there</p>\",\"urlMappings\":[{\"url\":\"/pregnancy/week-20\"}]},\"stage\":{\"content\":"
                + "{\"yourBody\":{\"imageData\":{\"images\":[\"/images/week-20-body.jpg\"]}},"
                + "\"yourBabyCaption\":\"Baby\",\"yourBabyHtml\":\"<p>b</p>\",\"yourBodyCaption\":\"Body\",\"yourBodyHtml\":\"<p>c</p>\"}}}]}"));
        AppServer.start(server);
        // Unlike the hand-built weeks, this test signs a member in, and the week is then resolved
        // through the app's component.
        com.fenvetix.pregbaby.testing.TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // 86_400_000 ms is one day, so the first argument is a moment 140 days after now and the
        // second is now; the component's providerO is cast to WeekRangeResolver.
        StageDay week = ((unnamed.WeekRangeResolver) unnamed.App.getAppComponent().providerO.get())
                .resolveWeek(System.currentTimeMillis() + 140 * 86_400_000L, System.currentTimeMillis(), false);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.Summary, week, null);
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().visible().get();
        com.google.android.material.bottomnavigation.BottomNavigationView tabs = activity.findViewById(R.id.bottomNav);
        // setSelectedItemId selects the tab as a tap would, notifying the view's selection
        // listener.
        tabs.setSelectedItemId(R.id.yourBaby);
        View watch = null;
        for (int i = 0; i < 100 && watch == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            // The video button's text is the resource formatted with 20, the week number, so
            // finding it shows that the Your baby page is on this week.
            watch = findText(activity.getWindow().getDecorView(), activity.getString(R.string.stage_pages__your_baby__video_cta, 20));
        }
        assertEquals(activity.getString(R.string.stage_pages__your_baby__title, 20), activity.getSupportActionBar().getTitle().toString());
        assertNotNull("the baby's image row", watch);
        watch.performClick();
        // The started intent's video_id extra names the week: "your-baby-week-20" for week 20.
        assertEquals("the week's media id", "your-baby-week-20", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA.video_id"));

        tabs.setSelectedItemId(R.id.yourBody);
        androidx.recyclerview.widget.RecyclerView list = null;
        // Loops until the fragment tagged "stage_details_YourBody" has a view whose adapter holds
        // at least one item; that fragment's root view is the RecyclerView itself.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            View page = activity.getSupportFragmentManager().findFragmentByTag("stage_details_YourBody").getView();
            list = (androidx.recyclerview.widget.RecyclerView) page;
        }
        assertEquals(activity.getString(R.string.stage_pages__your_body__title, 20), activity.getSupportActionBar().getTitle().toString());
        // Position 0 must have a bound view holder, because its image is clicked below.
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        assertNotNull("the body's text", findText(list, "c"));
        // Clicking the first row's image records the viewer's intent, which is then used to build
        // the interactive image activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        StageDetailsInteractiveImageActivity image = Robolectric.buildActivity(StageDetailsInteractiveImageActivity.class, viewer).setup().get();
        // The viewer's first image ends with the served yourBody path, so the intent carried it
        // through.
        assertTrue("the viewer's image", image.findInitialImage().getUrl().endsWith("/images/week-20-body.jpg"));
    }

    /**
     * The "Baby size" tab shows the week's size comparison images with the shown image's caption; its theme link opens
     * the theme picker on the served default theme, and the theme picked is kept as the member's choice.
     */
    @Test
    public void babySizeTabShowsTheSizeImagesAndKeepsTheThemePicked() throws Exception {
        // Two size comparisons with different themes: theme 1 is the served default with the
        // banana image, and theme 2 is the kitten.
        server.handle("StageDetails", v -> JsonParser.parseString("{\"stageInfo\":[{\"stagePage\":{\"id\":7,\"title\":\"Week 20\","
                + "\"summary\":\"<p>Halfway there</p>\",\"urlMappings\":[{\"url\":\"/pregnancy/week-20\"}]},\"stage\":{\"content\":"
                + "{\"sizeComparisons\":[{\"imagePath\":\"/images/banana.jpg\",\"size\":\"a banana\",\"sizeComparisonTheme\":{\"id\":1,\"default\":true}},"
                + "{\"imagePath\":\"/images/kitten.jpg\",\"size\":\"a kitten\",\"sizeComparisonTheme\":{\"id\":2,\"default\":false}}],"
                + "\"yourBabyCaption\":\"Baby\",\"yourBabyHtml\":\"<p>b</p>\",\"yourBodyCaption\":\"Body\",\"yourBodyHtml\":\"<p>c</p>\"}}}]}"));
        AppServer.start(server);
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 1, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.BabySize, week, null);
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().visible().get();
        View caption = null;
        for (int i = 0; i < 100 && caption == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            // The default theme's caption is the one that shows first.
            caption = findText(activity.getWindow().getDecorView(), "a banana");
        }
        assertNotNull("the shown image's caption", caption);
        // The caption's parent is the tab's row, which also holds the images pager and the theme
        // link.
        View row = (View) caption.getParent();
        // Two pages, one per served size comparison, even though only the default theme's caption
        // is shown.
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) row.findViewById(R.id.images)).getAdapter().getItemCount());

        assertEquals(activity.getString(R.string.stage_pages__baby_size__choose_theme), ((TextView) row.findViewById(R.id.chooseTheme)).getText().toString());
        // The click shows the picker as a child fragment of the BabySize tab's fragment; idling
        // the main looper runs that transaction.
        row.findViewById(R.id.chooseTheme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("stage_details_BabySize").getChildFragmentManager().findFragmentByTag("BabySizeImageThemeSelectorDialog");
        androidx.recyclerview.widget.RecyclerView themes = picker.requireDialog().findViewById(R.id.recycler);
        // The dialog's list is measured and laid out by hand at 1080 by 2000 px so that its rows
        // exist as children to be read and clicked.
        themes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 1080, 2000);
        // Row 0 is the default theme, so its check box starts checked.
        assertTrue("the default theme checked", ((android.widget.CompoundButton) themes.getChildAt(0).findViewById(R.id.isCurrentTheme)).isChecked());
        themes.getChildAt(1).performClick();
        // Clicking row 1 stores "2", the second theme's id, in the app preferences reached through
        // providerC.
        assertEquals("2", ((unnamed.AppPreferences) unnamed.App.getAppComponent().providerC.get()).getBabySizeImagesThemeId().get(null));
        // The page shows the picked theme's image, also when it is opened again.
        View decor = activity.getWindow().getDecorView();
        // Unlike the other loops, this one only advances the main looper, up to 100 times 100 ms,
        // until the kitten caption replaces the banana.
        for (int i = 0; i < 100 && findText(decor, "a kitten") == null; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertNotNull("the picked theme's caption", findText(decor, "a kitten"));
        // A second activity built from the same intent opens without the picker, so its kitten
        // caption can only come from the stored choice.
        StageDetailsActivity again = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().visible().get();
        View shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            shown = findText(again.getWindow().getDecorView(), "a kitten");
        }
        assertNotNull("the picked theme's caption on the page opened again", shown);
    }

    /** The week's served hotspots: the Your baby image opens the interactive image, whose hotspots show in its panel. */
    @Test
    public void yourBabyImageShowsTheServedHotspots() throws Exception {
        // yourBabyHotspots is a JSON array held as a string inside the JSON, hence the doubled
        // escapes; it holds two hotspots, Heart first and Spine second.
        server.handle("StageDetails", v -> JsonParser.parseString("{\"stageInfo\":[{\"stagePage\":{\"id\":7,\"title\":\"Week 20\","
                + "\"summary\":\"<p>Halfway there</p>\",\"urlMappings\":[{\"url\":\"/pregnancy/week-20\"}]},\"stage\":{\"content\":"
                + "{\"yourBaby\":{\"imageData\":{\"images\":[\"/images/week-20-baby.jpg\"]}},\"yourBabyHotspots\":"
                + "\"[{\\\"id\\\":1,\\\"x\\\":0.5,\\\"y\\\":0.4,\\\"caption\\\":\\\"Heart\\\"},{\\\"id\\\":2,\\\"x\\\":0.3,\\\"y\\\":0.6,\\\"caption\\\":\\\"Spine\\\"}]\","
                + "\"yourBabyCaption\":\"Baby\",\"yourBabyHtml\":\"<p>b</p>\",\"yourBodyCaption\":\"Body\",\"yourBodyHtml\":\"<p>c</p>\"}}}]}"));
        AppServer.start(server);
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.YourBaby, week, null);
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().visible().get();
        View hotspots = null;
        // Waits for the hotspots button; its parent also holds the Your baby image that is clicked
        // next.
        for (int i = 0; i < 100 && hotspots == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            hotspots = activity.findViewById(R.id.hotspots);
        }
        ((View) hotspots.getParent()).findViewById(R.id.image).performClick();
        // Builds the viewer from the intent the image click recorded, so the hotspots it shows are
        // the ones the week page parsed and passed on.
        StageDetailsInteractiveImageActivity image = Robolectric.buildActivity(StageDetailsInteractiveImageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the hotspots button opens the panel on the first hotspot: "Heart", at position 1
        // of the 2 served.
        image.findViewById(R.id.hotspots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = image.findViewById(R.id.bottomSheet);
        assertEquals("Heart", ((TextView) panel.findViewById(R.id.title)).getText().toString());
        assertEquals("1 of 2", ((TextView) panel.findViewById(R.id.position)).getText().toString());
    }

    /**
     * Same depth-first search as findHeader, but for the first TextView whose text, as a String,
     * equals text exactly; null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The week page opened on "Your baby" while the content server can't be reached: the page offers "Try again". */
    @Test
    public void weekPageWithoutServerOffersTryAgain() throws Exception {
        // AppServer.start is never called here, so the page's request for the week has no local
        // server to reach and fails.
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.YourBaby, week, null);
        // Built without visible(); the snackbar's action view is still found once it shows.
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().get();
        TextView action = null;
        for (int i = 0; i < 100 && action == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        }
        assertNotNull(action);
        // The snackbar's action is labelled with the error_try_again string.
        assertEquals(activity.getString(R.string.error_try_again), action.getText().toString());
    }
}
