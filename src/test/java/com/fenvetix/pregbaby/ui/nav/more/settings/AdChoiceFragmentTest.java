/*
 * Checks the settings screen's tracking preferences and do-not-sell row. The per-member
 * interest-based ads switch is checked in two places: the app's datastore and the analytics
 * library's profile attributes. The link tests follow ClickableSpans and rows to the web view
 * intents they start. Shared helpers idle the main looper, pick up the next started intent from
 * either the activity or the application, and tap the single link in a text view. After each test
 * the stored sign-in is ended so the next test starts signed out.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings' do-not-sell row and the ad-choices page with its privacy links. */
@RunWith(RobolectricTestRunner.class)
public class AdChoiceFragmentTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        // The signed-in state persists across tests, so it is ended after each one.
        SignedInUser.endProcess();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(SettingsActivity activity) {
        // A start may go through the activity or through the application context, so both shadows
        // are checked before asserting that an intent was found.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void tapLink(TextView view) {
        // The text must hold exactly one ClickableSpan; calling its onClick directly stands in for
        // a tap on the linked words.
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view);
        // The click's work is posted, so the looper is idled before the started intent is read.
        idle();
    }

    @Test
    public void adSwitchStoresTheMembersChoice() throws Exception {
        // A member signed in as the app's login stores it (legacy id 42), read back as the app's start does.
        com.fenvetix.pregbaby.PregBabyApplication app = (com.fenvetix.pregbaby.PregBabyApplication) RuntimeEnvironment.getApplication();
        SignedInUser.store("member-1");
        // The app is started after the member is stored, so it reads that member the same way a
        // real launch does.
        SignedInUser.startApp();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        idle();
        // The tracking preferences row opens the ad choices page, which holds the switch.
        activity.findViewById(R.id.trackingPreferences).performClick();
        idle();
        android.widget.CompoundButton adSwitch = activity.findViewById(R.id.adSwitch);
        // Interest-based ads are on until the member turns them off; the choice is kept per member.
        assertTrue(adSwitch.isChecked());
        adSwitch.performClick();
        idle();
        // Turning the switch off is stored for member 42 only; member 43 keeps the default, true.
        assertEquals(false, app.getDatastore().isInterestBasedAdsOn(42L));
        assertEquals(true, app.getDatastore().isInterestBasedAdsOn(43L));
        adSwitch.performClick();
        idle();
        // A second click turns the choice back on for member 42.
        assertEquals(true, app.getDatastore().isInterestBasedAdsOn(42L));
    }

    /** The member's Localytics profile follows the switch: the signed-in member's choice is tracked. */
    @Test
    @SuppressWarnings("unchecked")
    public void adSwitchTracksTheChoiceOnTheMembersProfile() throws Exception {
        SignedInUser.store("member-1");
        SignedInUser.startApp();
        // The analytics library keeps profile attributes in a private static map, so it is read by
        // reflection with a null receiver.
        java.lang.reflect.Field held = com.localytics.androidx.Localytics.class.getDeclaredField("profileAttributes");
        held.setAccessible(true);
        java.util.Map<String, Object> profile = (java.util.Map<String, Object>) held.get(null);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        idle();
        activity.findViewById(R.id.trackingPreferences).performClick();
        idle();
        activity.findViewById(R.id.adSwitch).performClick();
        idle();
        // The attribute holds the string "false", not a boolean.
        assertEquals("false", profile.get("ORGANIZATION:Allow Interest-Based Ads"));
        activity.findViewById(R.id.adSwitch).performClick();
        idle();
        assertEquals("true", profile.get("ORGANIZATION:Allow Interest-Based Ads"));
    }

    @Test
    public void doNotSellRowAndAdChoicesLinksOpenTheirPages() {
        // No member is stored here; the do-not-sell row is expected to be visible without one.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        idle();

        View doNotSell = activity.findViewById(R.id.doNotSellInfo);
        assertEquals(View.VISIBLE, doNotSell.getVisibility());
        doNotSell.performClick();
        idle();
        Intent page = next(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web view receives the do-not-sell URL through the EXTRA.url extra.
        assertEquals(activity.getString(R.string.do_not_sell_info_url), page.getStringExtra("EXTRA.url"));

        activity.findViewById(R.id.trackingPreferences).performClick();
        idle();
        TextView privacy = activity.findViewById(R.id.privacyText);
        assertNotNull("the ad choices page is shown", privacy);
        // The privacy text shows the privacy link's URL itself, which is also the URL the tap
        // opens.
        assertTrue(privacy.getText().toString().contains(activity.getString(R.string.ad_choice_privacy_link)));
        tapLink(privacy);
        assertEquals(activity.getString(R.string.ad_choice_privacy_link), next(activity).getStringExtra("EXTRA.url"));
        // The consumer text's single link opens its own URL; next() consumes each intent, so this
        // reads the new one.
        tapLink(activity.findViewById(R.id.consumerText));
        assertEquals(activity.getString(R.string.ad_choice_consumer_link), next(activity).getStringExtra("EXTRA.url"));
    }
}
