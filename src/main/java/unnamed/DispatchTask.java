/*
 * A single Runnable type that carries an integer kind, a target and a payload. On run() it casts
 * target and payload to the types that kind expects and performs one action. The actions include
 * forwarding player and relay events, attaching JavaScript interfaces to a BridgeWebView, tagging
 * views with timestamps, scheduling playlist tag messages on the player, parsing cue or vendor
 * JSON, and moving focus in a RecyclerView. Whoever creates a task must pair the kind with
 * matching target and payload types, because a mismatch surfaces as a ClassCastException inside
 * run(). The fields are final, so running the same task again repeats the same action.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask
        implements Runnable {
    /**
     * Selects the branch in run(); target and payload have no fixed type and are cast for each
     * kind.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Always builds kind 12. The helper argument is not stored, so only the context and the JSON
     * object reach run().
     */
    public DispatchTask(com.onetrust.otpublishers.headless.Internal.Helper.c helper, Context context, JSONObject jsonObject) {
        this.kind = 12;
        this.target = context;
        this.payload = jsonObject;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Used only as the loop index when kind 2 clears tags.
        int i = 0;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 pass target and payload unchanged to static methods of the video
                // event dispatcher.
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target,
                        (Exception) payload);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target,
                        (String) payload);
                return;
            case 2: {
                TimestampTagger tagger = (TimestampTagger) target;
                View[] views = (View[]) payload;
                // A tag id of -1 disables its step. Both loops cover the same views, so with both
                // ids set each view gets a System.nanoTime() value under one tag and null under
                // the other.
                if (tagger.timestampTagId != -1) {
                    for (View view : views) {
                        view.setTag(tagger.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagger.clearedTagId != -1) {
                    int length = views.length;
                    for (; i < length; i++) {
                        views[i].setTag(tagger.clearedTagId, null);
                    }
                }
                return;
            }
            case 3:
                // Kinds 3 and 4 forward the target and payload to static helpers.
                LazyBinder.bind((LazyOwner) target, (Lazy) payload);
                return;
            case 4:
                MessageHandler.handleMessage((MessageHandler) target, (String) payload);
                return;
            case 5: {
                // Kinds 5, 6, 7, 11 and 16 expose the target object to the page's JavaScript. Kind
                // 5 uses the object's interfaceName, and the others use a name fixed in the call.
                NamedJsInterface jsInterface = (NamedJsInterface) target;
                ((BridgeWebView) payload).addJavascriptInterface(jsInterface, jsInterface.interfaceName);
                return;
            }
            case 6: {
                InitializationJsInterface jsInterface = (InitializationJsInterface) target;
                ((BridgeWebView) payload).addJavascriptInterface(jsInterface, "InitializationHandler");
                return;
            }
            case 7: {
                ActiveProviderTracker tracker = (ActiveProviderTracker) target;
                ((BridgeWebView) payload).addJavascriptInterface(tracker, "activeProviderTracker");
                return;
            }
            case 8: {
                PendingTagsCallback callback = (PendingTagsCallback) target;
                List list = (ArrayList) payload;
                HlsTagScheduler scheduler = (HlsTagScheduler) callback.owner;
                TimestampQueue queue = scheduler.timestampQueue;
                ArrayList handledTags = scheduler.handledTags;
                // The incoming list is modified: tags already in handledTags are removed before
                // copying, and the remaining ones are recorded as handled. A tag equal to one seen
                // in an earlier run is therefore never scheduled twice. Tags are recorded even
                // when playerHolder is null, so they are not scheduled later either.
                list.removeAll(handledTags);
                ArrayList newTags = new ArrayList<>(list);
                handledTags.addAll(newTags);
                if (scheduler.playerHolder != null) {
                    for (PlaylistTag tag : (ArrayList<PlaylistTag>) newTags) {
                        boolean isProgramDateTime = tag.getType() == PlaylistTagType.PROGRAM_DATE_TIME;
                        boolean isDateRange = tag.getType() == PlaylistTagType.DATE_RANGE;
                        long positionMs;
                        if (isProgramDateTime) {
                            ProgramDateTimeTag dateTimeTag = (ProgramDateTimeTag) tag;
                            // Example: a tag dated 5,000 ms after startTimeMs gives a message
                            // position of 5000.
                            positionMs = dateTimeTag.date.getTime() - scheduler.startTimeMs;
                            double seconds;
                            TagTimestamp timestamp = new TagTimestamp(seconds = dateTimeTag.timeSeconds);
                            // Timestamps under one second go straight to addImmediate, and later
                            // ones wait in pending. Date ranges below follow the same rule.
                            if (seconds < 1.0) {
                                queue.addImmediate(timestamp);
                            } else {
                                queue.pending.add(timestamp);
                            }
                        } else if (isDateRange) {
                            DateRangeTag rangeTag = (DateRangeTag) tag;
                            double seconds = rangeTag.timeSeconds;
                            Date date = rangeTag.date;
                            // Without a date, seconds are scaled before the cast, so 2.7 s
                            // gives 2700 ms.
                            positionMs = date != null ? date.getTime() - scheduler.startTimeMs : (long) (seconds * 1000.0);
                            TagTimestamp timestamp = new TagTimestamp(seconds);
                            if (seconds < 1.0) {
                                queue.addImmediate(timestamp);
                            } else {
                                queue.pending.add(timestamp);
                            }
                        } else {
                            // Same scaling here: 1.9 s becomes 1900 ms.
                            positionMs = (long) (tag.timeSeconds * 1000.0);
                        }
                        ArrayList sentMessages = scheduler.sentMessages;
                        // One player message is created per tag, aimed at the scheduler and
                        // carrying the tag as payload. setDeleteAfterDelivery(false) keeps it
                        // after delivery, it is delivered on the main looper, and each sent
                        // message is kept in sentMessages.
                        PlayerMessage message = scheduler.playerHolder.player.createMessage(scheduler).setPosition(positionMs)
                                .setDeleteAfterDelivery(false);
                        SchedulerToken token = TagSchedulers.TOKEN;
                        sentMessages.add(message.setLooper(Looper.getMainLooper()).setPayload(tag).send());
                    }
                }
                return;
            }
            case 9: {
                JsStateBridge bridge = (JsStateBridge) target;
                String s = (String) payload;
                // Only the latest string is kept; a previous value is overwritten.
                bridge.state.lastValue = s;
                return;
            }
            case 10: {
                PlayerViewController controller = (PlayerViewController) target;
                List list = (List) payload;
                SubtitleView subtitleView = controller.subtitleView;
                // Without a subtitle view, the cues from this run are dropped.
                if (subtitleView != null) {
                    subtitleView.setCues(list);
                }
                return;
            }
            case 11: {
                DaiNativePluginInterface plugin = (DaiNativePluginInterface) target;
                ((BridgeWebView) payload).addJavascriptInterface(plugin, "DaiNativePlugin");
                return;
            }
            case 12: {
                Context context = (Context) target;
                JSONObject object = (JSONObject) payload;
                OTLogger.c(4, "GoogleAdInfo", "Getting AdvertisingIdClient info in BG thread");
                try {
                    // getAdvertisingIdInfo blocks, and the Play services library rejects calls
                    // made from the main thread, so this kind has to run off it. That failure and
                    // any other exception end in the catch, which logs them and writes nothing.
                    boolean limitAdTrackingEnabled = AdvertisingIdClient.getAdvertisingIdInfo(context)
                            .isLimitAdTrackingEnabled();
                    // c.b runs only when D returns true for the limit-tracking flag.
                    if (new com.onetrust.otpublishers.headless.Internal.Helper.n(context, 3)
                            .D(limitAdTrackingEnabled)) {
                        com.onetrust.otpublishers.headless.Internal.Helper.c.b(context, object,
                                limitAdTrackingEnabled);
                    }
                } catch (Exception e) {
                    com.onetrust.otpublishers.headless.Internal.Helper.a.p("Error on saveAndConsentLogGooglePermissionState. Error = ",
                            e, 6, "GoogleAdInfo");
                }
                return;
            }
            case 13: {
                com.onetrust.otpublishers.headless.Internal.Preferences.b preferences = (com.onetrust.otpublishers.headless.Internal.Preferences.b) target;
                Object value = ((ResultHolder) payload).value;
                com.onetrust.otpublishers.headless.UI.TVUI.fragments.p0 fragment = (com.onetrust.otpublishers.headless.UI.TVUI.fragments.p0) preferences.b;
                // A null value does nothing. Otherwise the value must be a JSON string; a failed
                // cast or parse goes to the catch, which logs it and leaves w0.h_3 and D0
                // unchanged.
                if (value != null) {
                    try {
                        JSONObject object = new JSONObject((String) value);
                        JSONObject object1 = fragment.Y(com.onetrust.otpublishers.headless.UI.TVUI.datautils.e.a(),
                                object);
                        fragment.w0.h_3 = object1;
                        // D0 becomes 1 only after the parsed result has been stored.
                        fragment.D0 = 1;
                    } catch (Exception e) {
                        com.onetrust.otpublishers.headless.Internal.Helper.a.p("Error while fetching IAB Vendor Disclosure details:  ",
                                e, 6, "TV Vendor");
                    }
                }
                return;
            }
            case 14: {
                ResultHolder holder = (ResultHolder) target;
                com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.t fragment = (com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.t) payload;
                try {
                    Object value = holder.value;
                    if (value != null) {
                        String s = (String) value;
                        JSONObject object = new JSONObject(s);
                        // Works like kind 13, except the cast is inside the try as well. When the
                        // adapter is null the result is discarded, but C0 is still set to 1.
                        JSONObject object1 = fragment.Y(fragment.F0, object);
                        com.onetrust.otpublishers.headless.UI.adapter.q adapter = fragment.x0;
                        if (adapter != null) {
                            adapter.i_2 = object1;
                        }
                        fragment.C0 = 1;
                    }
                } catch (Exception e) {
                    com.onetrust.otpublishers.headless.Internal.Helper.a.q("Error while fetching IAB Vendor Disclosure details:  ",
                            e.getMessage(), "TV Vendor");
                }
                return;
            }
            case 15: {
                RecyclerView view = (RecyclerView) target;
                com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.n0 fragment = (com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.n0) payload;
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager != null) {
                    // findViewByPosition returns null when the item at G0 is not laid out, and
                    // then nothing is focused. 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, which
                    // announces the focus change to accessibility services.
                    View itemView = layoutManager.findViewByPosition(fragment.G0);
                    if (itemView != null) {
                        itemView.requestFocus();
                        itemView.sendAccessibilityEvent(8);
                    }
                }
                return;
            }
            case 16: {
                WebResultJsInterface handler = (WebResultJsInterface) target;
                ((BridgeWebView) payload).addJavascriptInterface(handler, "WebResultHandler");
                return;
            }
            case 17: {
                WebResultJsInterface handler = (WebResultJsInterface) target;
                String s = (String) payload;
                // The payload is parsed again for each listener, so every listener gets its own
                // cue list. Invalid JSON prints a stack trace and yields a null list, which is
                // submitted as an empty one.
                for (CueListener listener : (HashSet<CueListener>) handler.listeners) {
                    ArrayList list;
                    if (s != null) {
                        JSONArray array;
                        try {
                            array = new JSONArray(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            array = null;
                        }
                        if (array != null) {
                            list = new ArrayList<>();
                            for (int index = 0; index < array.length(); index++) {
                                try {
                                    JSONObject jsonObject = array.getJSONObject(index);
                                    TimedCue cue;
                                    // optString returns an empty string for a missing "begin", so
                                    // begin is never null. A missing "end" leaves the cue's end
                                    // null.
                                    if (jsonObject == null) {
                                        cue = null;
                                    } else {
                                        String begin = jsonObject.optString("begin");
                                        String end = null;
                                        if (jsonObject.has("end")) {
                                            end = jsonObject.optString("end");
                                        }
                                        String text = jsonObject.optString("text", null);
                                        String cueType = jsonObject.optString("cueType", null);
                                        cue = new TimedCue(begin, end, text, cueType);
                                    }
                                    list.add(cue);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            list = null;
                        }
                    } else {
                        list = null;
                    }
                    // A missing duration counts as 0.0, which turns every percentage into 0.0
                    // seconds.
                    Double duration = (Double) listener.durationState.getValue();
                    double doubleValue;
                    if (duration != null) {
                        doubleValue = duration;
                    } else {
                        doubleValue = 0.0;
                    }
                    CueSink sink = listener.cueSink;
                    // Changes are made on this copy, so the parsed list itself is not altered.
                    ArrayList cues = list != null ? new ArrayList<>(list) : new ArrayList<>();
                    for (int index = 0; index < cues.size(); index++) {
                        TimedCue cue = (TimedCue) cues.get(index);
                        String begin = cue.begin;
                        String end = cue.end;
                        // Percentage positions are converted to seconds of the current duration
                        if (begin.contains("%")) {
                            // Example: with duration 120.0 and begin "25%", 25 * 120 / 100 gives
                            // 30.0, stored as "30.0", and an end of "50%" becomes "60.0". An end
                            // with a percent sign is converted only when begin has one too.
                            double beginSeconds = Double.parseDouble(cue.begin.replace("%", "")) * doubleValue / 100.0;
                            if (end != null && end.contains("%")) {
                                end = String.valueOf(Double.parseDouble(end.replace("%", "")) * doubleValue / 100.0);
                            }
                            cues.set(index, new TimedCue(String.valueOf(beginSeconds), end, cue.text, cue.cueType));
                        }
                    }
                    sink.submit(cues);
                }
                return;
            }
            case 18:
                // Kind 18 passes the context to a static helper.
                im.crisp.client.internal.v.d.a0((im.crisp.client.internal.v.d) target, (Context) payload);
                return;
            case 19:
                ((EventRelay) target).onStateEvent((StateEvent) payload);
                return;
            case 20:
                ((EventRelay) target).onProgressEvent((ProgressEvent) payload);
                return;
            case 21:
                ((BridgeWebView) target).setWebViewClient((BridgeWebViewClient) payload);
                return;
            case 22:
                ((EventRelay) target).onErrorEvent((ErrorEvent) payload);
                return;
            case 23:
                ((EventRelay) target).onMetadataEvent((MetadataEvent) payload);
                return;
            case 24:
                ((EventRelay) target).onCueEvent((CueEvent) payload);
                return;
            case 25: {
                WebView view = (BridgeWebView) target;
                Context context = (Context) payload;
                // The user agent is rebuilt from the context every time this kind runs, replacing
                // any earlier value.
                view.getSettings().setUserAgentString(UserAgents.build(context));
                return;
            }
            case 26:
                ((EventRelay) target).onQualityEvent((QualityEvent) payload);
                return;
            case 27:
                ((EventRelay) target).onAdEvent((AdEvent) payload);
                return;
            case 28:
                ((EventRelay) target).onSessionEvent((SessionEvent) payload);
                return;
            default:
                ((EventRelay) target).onConfigEvent((ConfigEvent) payload);
                return;
        }
    }

    /**
     * General constructor; the caller must pair the kind with a target and payload of the types
     * that kind's case casts to.
     */
    public DispatchTask(int kind, Object object, Object object2) {
        this.kind = kind;
        this.target = object;
        this.payload = object2;
    }
}
