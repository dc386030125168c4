/*
 * Receives the IMA SDK's ad events for one AdsManager and handles each event in two passes over
 * the same type. The first pass reports the event to the web player through the controller's
 * tracker and updates the tracker's state: the current ad, the click-through flag and the break
 * totals. The second pass acts on the controller itself. It shows or hides companion slots, starts
 * the manager once it is loaded if playback is wanted, asks the web player to block content,
 * completes the ad queue, and resets everything after all ads. Because the passes run in this
 * order, the JavaScript events for an event always fire before the controller reacts to it.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdSlot;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImaAdEventListener implements AdEvent.AdEventListener {
    public final AdsController plugin;
    public final AdsManager adsManager;

    public ImaAdEventListener(AdsController imaVideoAdPlayer, AdsManager adsManager) {
        plugin = imaVideoAdPlayer;
        this.adsManager = adsManager;
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        // AD_PROGRESS is left out because the SDK sends it repeatedly while an ad plays; every
        // other type is logged at error level.
        if (event.getType() != AdEvent.AdEventType.AD_PROGRESS) {
            Log.e("IMADBG", "Event: " + event.getType());
        }
        // These values are read once for the first pass; the second switch reads the controller's
        // fields directly.
        AdsController plugin = this.plugin;
        AdEventTracker tracker = plugin.tracker;
        AdPosition position = plugin.position;
        String offset = plugin.adBreak.getOffset();
        boolean forcePreroll = plugin.forcePreroll;
        AdEvent.AdEventType type = event.getType();
        Ad ad = event.getAd();
        // First pass: fires a quoted JavaScript event name with a payload that the tracker builds
        // from the ad, from extra fields, or from both.
        switch (type) {
            case LOG:
                {
                    Objects.toString(event.getAdData());
                    break;
                }
            case LOADED:
                {
                    AdPosition adPosition = forcePreroll ? AdPosition.PRE : position;
                    HashMap map = new HashMap<>();
                    String positionName = adPosition.toString();
                    Locale locale = Locale.US;
                    map.put("adposition", positionName.toLowerCase(locale));
                    map.put("offset", offset.toLowerCase(locale));
                    ((PlayerScriptBridge) tracker.bridge).fireEvent("'adRequest'", tracker.buildPayload(null, map));
                    break;
                }
            case COMPLETED:
                {
                    // Clearing currentAd here means a later CONTENT_RESUME_REQUESTED will not send
                    // a second adComplete for this ad.
                    tracker.currentAd = null;
                    Ad completedAd = event.getAd();
                    ((PlayerScriptBridge) tracker.bridge).fireEvent("'adComplete'", tracker.buildPayload(completedAd, null));
                    tracker.breakTracker.onAdFinished(event.getAd());
                    break;
                }
            case CLICKED:
                {
                    // This flag makes every following PAUSED a click-through pause and the next
                    // RESUMED a click-through play.
                    tracker.clickedThrough = true;
                    Ad clickedAd = event.getAd();
                    ((PlayerScriptBridge) tracker.bridge).fireEvent("'adClick'", tracker.buildPayload(clickedAd, null));
                    break;
                }
            case SKIPPED:
                {
                    // A skipped ad is cleared and counted toward the break like a completed one,
                    // but it is announced as adSkipped.
                    tracker.currentAd = null;
                    Ad skippedAd = event.getAd();
                    ((PlayerScriptBridge) tracker.bridge).fireEvent("'adSkipped'", tracker.buildPayload(skippedAd, null));
                    tracker.breakTracker.onAdFinished(event.getAd());
                    break;
                }
            case STARTED:
                {
                    // totalAds only ever grows: a larger pod size raises it, while a smaller size
                    // or missing pod info leaves it unchanged.
                    AdPodInfo adPodInfo = ad.getAdPodInfo();
                    if (adPodInfo != null) {
                        AdBreakTracker breakTracker = tracker.breakTracker;
                        int totalAds = adPodInfo.getTotalAds();
                        if (breakTracker.totalAds < totalAds) {
                            breakTracker.totalAds = totalAds;
                        }
                    }
                    AdBreakTracker breakTracker = tracker.breakTracker;
                    Ad startedAd = event.getAd();
                    // The first ad of a break also opens the break
                    if (breakTracker.finishedAds == 0) {
                        AdEventTracker owner = (AdEventTracker) breakTracker.owner;
                        ((PlayerScriptBridge) owner.bridge).fireEvent("'adBreakStart'", owner.buildPayload(startedAd, null));
                    }
                    // The started ad becomes both the current ad, which CONTENT_RESUME_REQUESTED
                    // checks, and the impression ad. adImpression fires before a play is tracked
                    // with the external reason.
                    tracker.currentAd = event.getAd();
                    Ad impressionAd = tracker.impressionAd = event.getAd();
                    ((PlayerScriptBridge) tracker.bridge).fireEvent("'adImpression'", tracker.buildPayload(impressionAd, null));
                    tracker.trackPlay(event.getAd(), PlayReason.EXTERNAL);
                    break;
                }
            case PAUSED:
                {
                    PauseReason external = PauseReason.EXTERNAL;
                    // The flag is read here but not reset, so every pause after a click counts as
                    // a click-through pause until a RESUMED clears it.
                    PauseReason reason = tracker.clickedThrough ? PauseReason.CLICK_THROUGH : external;
                    tracker.trackPause(event.getAd(), reason);
                    break;
                }
            case RESUMED:
                {
                    PlayReason reason = PlayReason.EXTERNAL;
                    // The first resume after a click is reported as a click-through play and
                    // clears the flag, so later resumes count as external again.
                    if (tracker.clickedThrough) {
                        reason = PlayReason.CLICK_THROUGH;
                        tracker.clickedThrough = false;
                    }
                    tracker.trackPlay(event.getAd(), reason);
                    break;
                }
            case CONTENT_RESUME_REQUESTED:
                {
                    // Fires adComplete only for an ad that started but neither completed nor was
                    // skipped, since both of those clear currentAd first. currentAd is not cleared
                    // here.
                    Ad currentAd = tracker.currentAd;
                    if (currentAd != null) {
                        ((PlayerScriptBridge) tracker.bridge).fireEvent("'adComplete'", tracker.buildPayload(currentAd, null));
                    }
                    break;
                }
            default:
                break;
        }
        // Second pass over the same event, acting on the controller and the companion UI after the
        // web player has already been told.
        switch (event.getType()) {
            case STARTED:
                {
                    // Shows each companion slot the SDK filled and hides the others with GONE, so
                    // empty slots take up no layout space; only the filled slots are collected for
                    // reporting.
                    ArrayList list = new ArrayList<>();
                    Iterator iterator = plugin.companionSlots.iterator();
                    while (iterator.hasNext()) {
                        AdSlot slot = (CompanionAdSlot) iterator.next();
                        slot.getContainer().setVisibility(slot.isFilled() ? View.VISIBLE : View.GONE);
                        if (slot.isFilled()) {
                            list.add(slot);
                        }
                    }
                    // Nothing is fired when no slot is filled. Otherwise the payload holds the
                    // tracker's tag and a companions array with one height/width object per filled
                    // slot, in slot order; two filled slots of 300x250 and 728x90 give two size
                    // objects.
                    if (!list.isEmpty()) {
                        BaseEventTracker baseTracker = plugin.tracker;
                        JSONObject object = new JSONObject();
                        JSONArray array = new JSONArray();
                        Iterator filledIterator = list.iterator();
                        while (filledIterator.hasNext()) {
                            AdSlot slot = (CompanionAdSlot) filledIterator.next();
                            JSONObject size = new JSONObject();
                            // A JSONException is only printed and the loop goes on, so the array
                            // still receives an entry for that slot.
                            try {
                                size.put("height", slot.getHeight());
                                size.put("width", slot.getWidth());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            array.put(size);
                        }
                        try {
                            object.put("tag", (String) baseTracker.tag);
                            object.put("companions", array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((PlayerScriptBridge) baseTracker.bridge).fireEvent("'adCompanions'", object.toString());
                    }
                    break;
                }
            case LOADED:
                // managerReady is recorded even when playback is not yet wanted. If playWhenReady
                // is already set, the manager starts at once and the method returns.
                plugin.managerReady = true;
                if (plugin.playWhenReady) {
                    plugin.resumeNeeded = true;
                    adsManager.start();
                    return;
                }
                break;
            case CONTENT_PAUSE_REQUESTED:
                // Asks the web player plugin to block its content by running a script string on
                // the player, not through the tracker.
                plugin.player.scriptRunner.run("playerInstance.plugins.imaPluginSdk.blockContent();");
                return;
            case CONTENT_RESUME_REQUESTED:
                {
                    // Any adComplete owed for an unfinished ad has already fired in the first
                    // pass, before the queue is completed here.
                    plugin.queueComplete();
                    return;
                }
            case CLICKED:
                // CLICKED sets the click-through pause reason and then falls through to the
                // RESUMED handling, so a click also marks a resume as needed and calls
                // adProgress.start().
                plugin.clickTracker.pauseReason = PauseReason.CLICK_THROUGH;
                // falls through
            case RESUMED:
                plugin.resumeNeeded = true;
                plugin.adProgress.start();
                return;
            case ALL_ADS_COMPLETED:
                // The ad break is cleared before the ads are reset and the playlist is reported
                // complete.
                plugin.adBreak = null;
                plugin.resetAds();
                plugin.playlistComplete();
                return;
            default:
                break;
        }
    }
}
