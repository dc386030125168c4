/*
 * Checks the home feed's ad wiring and the interstitial's targeting by signing a member in,
 * opening MainTabActivity and reading the "Ads" log tag through ShadowLog. startHome() and
 * nativeAdShown() bring the home feed up and wait until its AdsAwareAdapter has a native ad row;
 * the first two tests then inspect the adapter's request-to-ad map and the logged registrations.
 * interstitialRequest() enables the tab interstitial in remote config, sends the main screen to
 * the background and back, and returns the first logged "load interstitial" line. The last two
 * tests search that line for the targeting of a pregnancy member and of a trying-to-conceive
 * member.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import unnamed.Ad2;
import unnamed.AdsAwareAdapter;
import unnamed.App;
import unnamed.AppPreferences;
import unnamed.BaseAdLoader;
import unnamed.ContentHeader;
import unnamed.HomeFeedFragment;
import unnamed.PreconceptionWrapper;
import unnamed.User2;

/**
 * The home feed's native ad slot asks the ad library for its ad (the app's ad unit) with the row's formats; the no
 * fill leaves the slot empty. The ad requests carry the signed-in member's targeting.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedAdSlotsTest {

    /**
     * Ends the signed-in process after each test.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void nativeAdSlotAsksForItsAdAndStaysEmptyOnNoFill() throws Exception {
        MainTabActivity activity = startHome();
        AdsAwareAdapter adapter = nativeAdShown(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // nativeAdShown has already made this index non-negative and scrolled to it.
        int row = nativeRow(adapter);
        // At least one request in the adapter's map must have a BaseAdLoader as its value.
        assertTrue(adapter.getAdsByRequest().values().stream().anyMatch(v -> v instanceof BaseAdLoader));
        // Each request names the app's ad unit.
        assertTrue(adapter.getAdsByRequest().keySet().stream().allMatch(r -> activity.getString(R.string.ad_unit_id).equals(r.getAdUnitId())));
        // No fill leaves the native row's item view with zero children; the view holder exists
        // because nativeAdShown scrolled that row into view.
        assertEquals(0, ((ViewGroup) recycler.findViewHolderForAdapterPosition(row).itemView).getChildCount());
    }

    @Test
    public void eachAdRowsRequestRegistersTheRowsBannerSizesAndCustomFormats() throws Exception {
        AdsAwareAdapter adapter = nativeAdShown(startHome());
        // At least one request must be a ContentHeader, so the loop below checks custom formats at
        // least once.
        assertTrue(adapter.getAdsByRequest().keySet().stream().anyMatch(r -> r instanceof ContentHeader));
        adapter.getAdsByRequest().keySet().forEach(r -> {
            // Builds the text expected in the log for each request: an Ad2 lists its one size, a
            // ContentHeader its templates, others empty lists; a ContentHeader that is not an Ad2
            // needs "sizes=[] formats=" followed by its template list.
            String registered = "sizes=" + (r instanceof Ad2 ? Collections.singletonList(((Ad2) r).getSize()) : Collections.emptyList())
                    + " formats=" + (r instanceof ContentHeader ? ((ContentHeader) r).getTemplates() : Collections.emptyList());
            // The expected text doubles as the assertion message, so a failure names the missing
            // registration.
            assertTrue(registered, ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains(registered)));
        });
    }

    @Test
    public void theInterstitialRequestCarriesTheSignedInMembersTargeting() throws Exception {
        TestWork.init();
        User2 member = SignedInUser.storeExpecting("member-1", 140);
        String request = interstitialRequest();
        // Each pair must appear in the logged request: the phase, the current child's stage key
        // under us, the member id under bcgid, ch=1, and ppid as AdUtils.sha256hash of the member
        // id.
        for (String value : new String[] {"phase=Pregnancy", "us=" + member.getCurrentChild().getStageKey(), "bcgid=member-1",
                "ch=1", "ppid=" + AdUtils.sha256hash("member-1")}) {
            assertTrue(request, request.contains(value));
        }
    }

    /** A member trying to conceive has no current child: the preconception child of the member's mode gives the phase and stage. */
    @Test
    public void aTryingToConceiveMembersInterstitialRequestCarriesThePreconceptionPhaseAndStage() throws Exception {
        TestWork.init();
        User2 member = SignedInUser.storePreconception("member-2");
        String stage = ((PreconceptionWrapper) member.getMode()).getFakeChild().getStageKey();
        assertTrue(stage, stage.startsWith("precon"));
        String request = interstitialRequest();
        // Both the preconception phase and the exact stage key read from the member must be in the
        // logged request.
        assertTrue(request, request.contains("phase=Preconception") && request.contains("us=" + stage));
    }

    /** Opens the app for the stored member and brings the main tabs back to the front: the tab interstitial's request. */
    private static String interstitialRequest() throws Exception {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        // Turns the tab interstitial on with a zero-hour interval, so the hours since a previous
        // one don't hold back the request on return.
        rc.setValue("tab_interstitial_enabled", true);
        rc.setValue("tab_interstitial_hours_interval", 0);
        SignedInUser.startApp();
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((AppPreferences) App.getAppComponent().providerC.get()).getAdsInterstitialUserSessions().set(1);
        // Pause and stop, then restart, start and resume, with an idle after each step, send the
        // screen to the background and bring it back.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first Ads line starting with "load interstitial", or "none", so a missing
        // request fails the contains checks with a readable message.
        return ShadowLog.getLogsForTag("Ads").stream().map(l -> l.msg).filter(m -> m.startsWith("load interstitial"))
                .findFirst().orElse("none");
    }

    /**
     * Shared start for the ad-slot tests: sets up TestWork, stores member-1 and starts the app
     * before building MainTabActivity.
     */
    private static MainTabActivity startHome() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** Waits (bounded) for the home feed's native ad row, and shows it. */
    private static AdsAwareAdapter nativeAdShown(MainTabActivity activity) throws InterruptedException {
        // The home feed fragment is the one in R.id.container, and its recycler's adapter is cast
        // to AdsAwareAdapter.
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        AdsAwareAdapter adapter = (AdsAwareAdapter) recycler.getAdapter();
        // Up to 200 passes of 50 ms looper time plus a 20 ms sleep; the loop ends as soon as
        // nativeRow finds the row.
        for (int i = 0; i < 200 && nativeRow(adapter) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("a native ad row", nativeRow(adapter) >= 0);
        // Scrolling to the row makes the recycler bind it, so a view holder exists for callers to
        // read.
        recycler.scrollToPosition(nativeRow(adapter));
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    /**
     * Returns the first position whose view type equals the native-ad layout id, or -1 when there
     * is none; view types are compared against layout ids.
     */
    private static int nativeRow(AdsAwareAdapter adapter) {
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (adapter.getItemViewType(p) == R.layout.view_holder_home_feed_native_ad) return p;
        }
        return -1;
    }
}
