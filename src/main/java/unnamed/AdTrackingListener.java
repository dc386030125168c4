/*
 * Reports ad lifecycle callbacks as analytics events. Each of the five LifecycleListener callbacks
 * null-checks its AdItem and passes a fixed event name to trackEvent. trackEvent logs the event
 * and derives container and slot strings from the ad's custom parameters. When any of type,
 * container or slot is empty, it logs an AdTrackerException without throwing it. It then sends a
 * context holding type, container, slot and screen id through SnowplowManager, using the stored
 * Context.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.advertisement.tracking.AdTrackerException;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class AdTrackingListener implements LifecycleListener {

    public final Context context;

    public AdTrackingListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCreate(AdItem ad) {
        // getClass() here only forces a NullPointerException when ad is null, before any tracking
        // work.
        ad.getClass();

        this.trackEvent("AdReceived", ad);
    }

    @Override
    public final void onStart(AdItem ad) {
        ad.getClass();

        this.trackEvent("ImpressionRecorded", ad);
    }

    @Override
    public final void onResume(AdItem ad) {
        ad.getClass();

        this.trackEvent("AdTap", ad);
    }

    @Override
    public final void onPause(AdItem ad) {
        ad.getClass();

        this.trackEvent("AdRequest", ad);
    }

    @Override
    public final void onStop(AdItem ad) {
        ad.getClass();

        this.trackEvent("AdFailed", ad);
    }

    public final void trackEvent(String ignoredTagPlaceholder, AdItem ad) {
        String container;
        String slot;

        Logger2.log("BCAds.Tracking.SP", null, new CaseFunction(ignoredTagPlaceholder, ad, 24));

        Map<String, List<String>> data = ad.getCustomParams();

        // A missing "cntnr" key gives an empty container rather than null, which later triggers
        // the error log below.
        List<String> containersList = data.get("cntnr");
        if (containersList != null) {
            container = AppUtils8.joinWithCommas(containersList);
        } else {
            container = "";
        }

        List<String> slotsList = data.get("slot");
        if (slotsList != null) {
            slot = AppUtils8.joinWithCommas(slotsList);
        } else {
            slot = "";
        }

        String screenId = ad.getScreen().id;

        // The exception is built and logged, not thrown, so the event is still sent with the empty
        // values; for example, an ad with no "slot" entry is reported with slot "".
        if (ignoredTagPlaceholder.length() == 0 || container.length() == 0 || slot.length() == 0) {
            String message = StringBuilderUtils.appendAndBuild(slot, ", screenId=", screenId,
                    AppUtils6.startBuilder("type=", ignoredTagPlaceholder, ", container=", container, ", slot="));

            AdTrackerException tracker = new AdTrackerException(message);
            ((Throwable) tracker).fillInStackTrace();
            Logger2.logError("BCAds.Tracking.SP", tracker, new AdMessageFunction(ad, 5));
        }

        SnowplowManager eventTracker = SnowplowManager.INSTANCE;

        EmptyList customData = EmptyList.a;

        customData.getClass();

        PlatformContext selfDescribingEvent = (PlatformContext) (new PlatformContext("iglu:com.ehg-pp/mobile_adcontext/jsonschema/1-0-0", kotlin.collections.e.i(new String[]{"type", "container", "slot"}), new CacheActionFunction(ignoredTagPlaceholder, 0, container, slot, screenId), 8));

        SnowplowManager.send(this.context, selfDescribingEvent, customData);
    }
}
