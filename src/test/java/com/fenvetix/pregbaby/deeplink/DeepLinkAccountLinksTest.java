/*
 * Every link goes through route. route builds MainTabActivity with the link put in its deep-link
 * extras, idles the main looper, and keeps the last started intent that names a component and
 * carries the router's output extra. open wraps route and fails when nothing opened. Each test
 * stores a signed-in member and starts the app before routing, because the transition links answer
 * differently for an expecting member and one trying to conceive.
 */
package com.fenvetix.pregbaby.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity;
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregbaby.ui.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity;
import com.fenvetix.pregbaby.ui.profile.add.pregnancy.AddPregnancyActivity;
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity;
import com.fenvetix.pregbaby.ui.story.StoriesActivity;
import com.fenvetix.pregbaby.util.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AddBabyArgs;
import unnamed.AddBabySource;
import unnamed.BottomNavigationTabAction;
import unnamed.DeepLink2;
import unnamed.DeepLinkUtils;
import unnamed.MainTab;
import unnamed.StoriesData;

/**
 * The more, offers, profile and stories routers' links, handed to the main tabs as the splash
 * hands a link over, open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkAccountLinksTest {

    /**
     * endProcess runs after each test, whether it passes or fails.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void accountAndStoryLinksOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("member-account-links", 140);
        SignedInUser.startApp();

        // The settings, my_profile and login links each open their activity directly.
        assertEquals(SettingsActivity.class.getName(), open(app, "settings").getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), open(app, "my_profile").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), open(app, "login").getComponent().getClassName());

        Intent more = open(app, "more");
        assertEquals(MainTabActivity.class.getName(), more.getComponent().getClassName());
        // The more link opens the main tabs themselves, and its target tab rides in the tab-action
        // parcel.
        BottomNavigationTabAction action = more.getParcelableExtra("EXTRA.tabAction");
        assertEquals(MainTab.More, action.getTab());

        Intent offers = open(app, "offers?id=7");
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        // The id query 7 is parsed into the long 7 inside DeepLink2, and the check compares the
        // whole parcel by equals.
        assertEquals(new DeepLink2(7L), offers.getParcelableExtra("EXTRA.address_capture_flow"));

        // An expecting member can report the birth, but is past trying to conceive.
        Intent birth = open(app, "transition/pregnancy_to_baby");
        assertEquals(AddBabyActivity.class.getName(), birth.getComponent().getClassName());
        AddBabyArgs args = birth.getParcelableExtra("EXTRA.metadata");
        assertEquals(AddBabySource.DeepLink, args.getEntryPoint());
        // route is used here, not open, because for an expecting member this link must open
        // nothing and route returns null.
        assertNull(route(app, "transition/planning_to_pregnancy"));

        Intent story = open(app, "stories?story_id=s-12&slide_id=3");
        assertEquals(StoriesActivity.class.getName(), story.getComponent().getClassName());
        // story_id and slide_id become StoriesData's two strings, so the slide stays the string
        // "3".
        assertEquals(new StoriesData("s-12", "3"), story.getParcelableExtra("EXTRA.storiesData"));
    }

    /** A member trying to conceive (no child; the mode's stand-in child holds the stage) can report a pregnancy. */
    @Test
    public void planningToPregnancyLinkOpensAddPregnancyWhenTryingToConceive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storePreconception("member-ttc-links");
        SignedInUser.startApp();

        // The same link that opened nothing for the expecting member opens add-pregnancy for this
        // member.
        assertEquals(AddPregnancyActivity.class.getName(), open(app, "transition/planning_to_pregnancy").getComponent().getClassName());
    }

    private static Intent open(Application app, String path) {
        Intent opened = route(app, path);
        assertNotNull("the link " + path + " opened a screen", opened);
        return opened;
    }

    /** Starts the main tabs with the app link for [path] and returns the screen the link's router opened. */
    private static Intent route(Application app, String path) {
        // createIntent followed by putDeepLinkExtras with the app-scheme prefix builds the intent
        // the splash hands over.
        Intent main = MainTabActivity.createIntent(app);
        DeepLinkUtils.putDeepLinkExtras(main, Constants.DEEP_LINK_CUSTOM + path, null);
        // Clearing earlier starts keeps an intent from a previous route call from being picked up.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainTabActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        // The loop drains every started intent. Later matches overwrite earlier ones, and intents
        // without a component or the output extra are skipped.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.hasExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.output")) opened = next;
        }
        // null when no started intent carried the router's output extra.
        return opened;
    }
}
