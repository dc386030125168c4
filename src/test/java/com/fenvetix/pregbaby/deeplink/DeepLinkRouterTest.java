package com.fenvetix.pregbaby.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.article.ArticleActivity;
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity;
import com.fenvetix.pregbaby.ui.checklist.ChecklistDialogActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;
import com.fenvetix.pregbaby.ui.loyalty.optin.LoyaltyOptInActivity;
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity;
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregbaby.util.Constants;
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AddEventNote;
import unnamed.ArtifactReference;
import unnamed.BottomNavigationTabAction;
import unnamed.DeepLinkActionHandler;
import unnamed.DeepLinkInputData;
import unnamed.DeepLinkUtils;
import unnamed.DeepLinkUtilsKt;
import unnamed.MainTab;

/** An app-scheme web link opened from outside reaches the main tabs through the splash, which open the page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    /**
     * The routers' links reach their screens from the main tabs (the splash hands the link over as
     * in the test above): a tool link opens the tool over the tools tab, a loyalty link its screen
     * over the home tab, the home checklist link its dialog, a stage link its stage details tab, an app-calendar link the calendar tab with its add-event flow pending,
     * the notifications-enable link the notification settings on the link's section.
     */
    @Test
    public void routerLinksOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("member-links", 140);
        SignedInUser.startApp();

        Intent shopping = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "tools/shopping_checklist?section_id=3");
        assertEquals(ShoppingChecklistActivity.class.getName(), shopping.getComponent().getClassName());
        assertEquals(3, shopping.getIntExtra("EXTRA.sectionId", -1));
        assertEquals(SleepGuideLandingActivity.class.getName(),
                openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "tools/sleep_guide").getComponent().getClassName());
        assertEquals(LoyaltyOptInActivity.class.getName(),
                openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "loyalty/enrollment").getComponent().getClassName());
        Intent rewards = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "loyalty/rewards_hub");
        assertEquals(LoyaltyLandingActivity.class.getName(), rewards.getComponent().getClassName());
        assertEquals("Rewards", rewards.getStringExtra("EXTRA.initialTab"));

        assertEquals(ChecklistDialogActivity.class.getName(),
                openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "three_things_to_do").getComponent().getClassName());

        Intent stage = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "stage_experience/your_body");
        assertEquals(StageDetailsActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("YourBody", stage.getStringExtra("KEY.tab"));

        Intent calendar = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "my_calendar/add_note");
        assertEquals(MainTabActivity.class.getName(), calendar.getComponent().getClassName());
        BottomNavigationTabAction action = calendar.getParcelableExtra("EXTRA.tabAction");
        assertEquals(MainTab.AppCalendar, action.getTab());
        assertEquals(new AddEventNote(), action.getArguments().getParcelable("ARGS.pendingAction"));
        // The calendar tab opens the add-note screen with the child's due date, which labels the note's stage.
        Robolectric.buildActivity(MainTabActivity.class, calendar).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent addNote = shadowOf(app).getNextStartedActivity();
        assertEquals(SignedInUser.currentUser().getStartedAt().longValue(), addNote.getLongExtra("EXTRA.dueDate", 0L));

        Intent enable = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "notifications/enable?section_name=community");
        assertEquals(SettingsActivity.class.getName(), enable.getComponent().getClassName());
        assertEquals("ACTION.show_notifications_enable", enable.getStringExtra("EXTRA.action"));
        assertEquals("community", enable.getStringExtra("EXTRA.section_name"));
    }

    /** The Misc and Articles routers' links open their screens: the inbox on the link's campaign, an article by its id. */
    @Test
    public void inboxAndArticleLinksOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("member-articles", 140);
        SignedInUser.startApp();

        Intent inbox = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "inbox?id=c-9");
        assertEquals(InboxActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals("c-9", inbox.getStringExtra("ARG.campaign_id"));
        Intent article = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "calendar/article?id=42");
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(Long.valueOf(42L), ((ArtifactReference) article.getParcelableExtra("EXTRA.artifactReference")).getId());
    }

    /**
     * The tool links' own rules: the splitter's type matches without case and an unknown type opens nothing;
     * a section id that isn't a number is dropped; a negative baby-name id opens nothing; the registry
     * builder's page carries the link's query in place of the default tracking parameters.
     */
    @Test
    public void toolLinksFollowTheirParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("member-rules", 140);
        SignedInUser.startApp();

        Intent splitter = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "tools/splitter?type=Baby_Names");
        assertEquals(ToolsSplitterActivity.class.getName(), splitter.getComponent().getClassName());
        assertEquals("BabyNames", splitter.getStringExtra("EXTRA.contentType"));
        assertNull(route(app, Constants.DEEP_LINK_CUSTOM + "tools/splitter?type=strollers"));
        assertNull(route(app, Constants.DEEP_LINK_CUSTOM + "tools/baby_names/details?id=-5"));
        assertFalse(openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "tools/shopping_checklist?section_id=abc").hasExtra("EXTRA.sectionId"));

        assertEquals("http://127.0.0.1:8080/registry/?utm_source=app&utm_medium=deeplink",
                openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "tools/registry_builder").getStringExtra("EXTRA.url"));
        assertEquals("http://127.0.0.1:8080/registry/?utm_source=mail",
                openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "tools/registry_builder?utm_source=mail").getStringExtra("EXTRA.url"));
    }

    /** An app link that no route but the app scheme's catch-all takes opens the main tabs once; they start nothing more. */
    @Test
    public void unknownAppLinkOpensTheMainTabsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.store("unknown-link-user", SignedInUser.expecting(78L, 100));

        String link = Constants.DEEP_LINK_CUSTOM + "no_such_screen/here?x=1";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        Intent[] main = new Intent[1];
        assertTrue("the splash went on", TestWork.idleUntil(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MainTabActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals(link, main[0].getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));

        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainTabActivity.class, main[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The loyalty link's reward rides on the landing intent and reaches the landing's rewards page, once. */
    @Test
    public void loyaltyLinkHandsItsRewardToTheRewardsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putParcelable("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.input",
                new DeepLinkInputData(Constants.DEEP_LINK_CUSTOM + "loyalty?screen=rewards&rewardID=r-7", null));
        TaskStackBuilder stack = DeepLinkUtilsKt.buildRouterResult(app, extras, new DeepLinkActionHandler(9)).taskStackBuilder;
        Intent landing = stack.editIntentAt(stack.getIntentCount() - 1);
        assertEquals(LoyaltyLandingActivity.class.getName(), landing.getComponent().getClassName());

        LoyaltyLandingActivity activity = Robolectric.buildActivity(LoyaltyLandingActivity.class, landing).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rewards = activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("r-7", rewards.requireArguments().getString("ARG_REWARD_ID"));
        assertFalse(activity.getIntent().hasExtra("EXTRA.rewardId"));
    }

    /** The calendar look-ahead link opens the calendar tab on its look-ahead list, which builds (with its ad row) without an uncaught exception. */
    @Test
    public void lookAheadLinkOpensTheCalendarLookAhead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            TestWork.init();
            SignedInUser.storeExpecting("member-look-ahead", 140);
            SignedInUser.startApp();
            Intent calendar = openFromMainTabs(app, Constants.DEEP_LINK_CUSTOM + "my_calendar/look_ahead");
            BottomNavigationTabAction action = calendar.getParcelableExtra("EXTRA.tabAction");
            assertEquals(MainTab.AppCalendar, action.getTab());
            Robolectric.buildActivity(MainTabActivity.class, calendar).setup();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** Starts the main tabs with [link] as the splash hands it over and returns the screen the link opened. */
    private static Intent openFromMainTabs(Application app, String link) {
        Intent opened = route(app, link);
        assertNotNull("the link " + link + " opened a screen", opened);
        return opened;
    }

    private static Intent route(Application app, String link) {
        Intent main = MainTabActivity.createIntent(app);
        DeepLinkUtils.putDeepLinkExtras(main, link, null);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainTabActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.hasExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.output")) opened = next;
        }
        return opened;
    }

    @Test
    public void appSchemeWebLinkOpensThePageOverTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.store("link-user", SignedInUser.expecting(77L, 100));

        String page = "http://127.0.0.1:8080/pregnancy/week-25";
        String link = Constants.DEEP_LINK_CUSTOM + "web?url=" + Uri.encode(page);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        TestWork.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash went on", main);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(link, main.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));

        Robolectric.buildActivity(MainTabActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The link's handler opens a back stack: the page on top of the main tabs.
        Intent opened = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) opened = next;
        }
        assertNotNull("the link opened a screen", opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("EXTRA.url"));
    }

    /** An app-scheme web link whose page is off the site's own domains opens the main tabs alone, no web view. */
    @Test
    public void appSchemeWebLinkToAnOutsidePageOpensNoWebView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.store("outside-link-user", SignedInUser.expecting(77L, 100));

        Intent main = MainTabActivity.createIntent(app);
        DeepLinkUtils.putDeepLinkExtras(main, Constants.DEEP_LINK_CUSTOM + "web?url=" + Uri.encode("https://outside.example/page"), null);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainTabActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertFalse("opened " + next, WebViewActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
