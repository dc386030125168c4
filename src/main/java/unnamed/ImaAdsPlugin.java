/*
 * Connects the IMA SDK's stream ads to the player. initAdsLoader builds the settings, display
 * container and AdsLoader, and onAdsManagerLoaded keeps the StreamManager and listens on it.
 * onAdEvent drops repeated events, tracks whether an ad runs, forwards events to the analytics
 * handler and the player script bridge, and republishes cue points. While an ad is in progress,
 * onPause and onResume push synthetic PAUSED and RESUMED events through the same onAdEvent path.
 * release, also run on destroy, tears down the SDK objects and undoes the constructor's
 * registrations; adInProgress and lastAdEvent are the state these paths share.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ImaAdsPlugin implements AdErrorListener, AdsLoadedListener, PlaybackStateListener, PlayerEventObserver, Resumable, Finishable, CuesListener, PlayerLifecycleObserver, AdEventListener {
    public final com.longtailvideo.jwplayer.h.a.a.n playbackEvents;
    public final com.longtailvideo.jwplayer.h.a.a.s seekEvents;
    public final PlaybackModel eventSink;
    public final EventBus eventBus;
    public final ImaSdkFactory sdkFactory;
    public final ViewGroup container;
    /**
     * Views registered as video-control overlays on each display container that initAdsLoader
     * creates.
     */
    public final ArrayList overlayViews;
    public AdsLoader adsLoader;
    public StreamManager streamManager;
    /**
     * Read only in onAdError, where it is quoted into the finishedDaiRequest script call.
     */
    public String adTagUrl;
    public StreamDisplayContainer streamDisplayContainer;
    public ImaSdkSettings sdkSettings;
    public final Context context;
    public final DaiVideoStreamPlayer pluginHost;
    public final ImaDaiAdHandler analytics;
    /**
     * Latest snapshot from setPlayerState; its position selects the cue point when an ad break is
     * classified.
     */
    public ProgressState2 playerState;
    /**
     * Set and cleared by two ordinal cases in onAdEvent; gates the synthetic events in onPause and
     * onResume.
     */
    public boolean adInProgress = false;
    /**
     * Previous non-progress ad event, used to drop repeated start, pause and resume events;
     * cleared by release.
     */
    public AdEvent lastAdEvent = null;
    /**
     * Request whose host gets a failed finishedDaiRequest script call in onAdError, after which it
     * is dropped.
     */
    public MediaHelper pendingRequest;

    public ImaAdsPlugin(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, DaiVideoStreamPlayer pluginHost, ErrorLog errorLog, PlaybackModel eventSink, com.longtailvideo.jwplayer.h.a.a.n playbackEvents, EventBus eventBus, com.longtailvideo.jwplayer.h.a.a.s seekEvents, ViewGroup container, ArrayList overlayViews, ImaSdkSettings sdkSettings, ImaDaiAdHandler imaAnalytics, ImaSdkFactory sdkFactory) {
        this.context = context;
        this.eventSink = eventSink;
        this.playbackEvents = playbackEvents;
        this.eventBus = eventBus;
        this.seekEvents = seekEvents;
        this.container = container;
        this.sdkSettings = sdkSettings;
        this.sdkFactory = sdkFactory;
        this.pluginHost = pluginHost;
        this.analytics = imaAnalytics;
        this.overlayViews = overlayViews;
        // Registers for resume, pause and destroy lifecycle events, then passes this to U on the
        // three event sources; release passes the same three pairs to Y.
        lifecycleEventDispatcher.addObserver(LifecycleEventType.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEventType.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEventType.ON_DESTROY, this);
        eventBus.U(PlaylistEventType.PLAYLIST_ITEM, this);
        playbackEvents.U(PlaybackEventType.FIRST_FRAME, this);
        seekEvents.U(TimeEventType.TIME, this);
    }

    @Override
    public final void onFocusChange(FocusEvent event) {
    }

    @Override
    public final void setPlayerState(ProgressState2 state) {
        this.playerState = state;
    }

    /**
     * Must run before ads are shown, because onAdEvent reads streamDisplayContainer and
     * onAdsManagerLoaded relies on the loader this creates.
     */
    public final void initAdsLoader() {
        // Missing settings are created with the device locale lower-cased under Locale.US rules,
        // so en_US becomes en_us.
        if (sdkSettings == null) {
            sdkSettings = sdkFactory.createImaSdkSettings();
            sdkSettings.setLanguage(context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }

        // Supplied settings whose language is null or empty get the same locale fallback.
        if (sdkSettings.getLanguage() == null || sdkSettings.getLanguage().isEmpty()) {
            sdkSettings.setLanguage(context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }

        sdkSettings.setPlayerType("DAISamplePlayer");
        streamDisplayContainer = ImaSdkFactory.createStreamDisplayContainer(container, pluginHost);
        // Every overlay view is registered on the new container before the AdsLoader is created
        // with it.
        Iterator iterator = overlayViews.iterator();

        while (iterator.hasNext()) {
            View item = (View) iterator.next();
            streamDisplayContainer.registerVideoControlsOverlay(item);
        }

        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, streamDisplayContainer);
    }

    @Override
    public final void finish() {
    }

    /**
     * The loader is told content is complete and detached before it is released, then the stream
     * manager is destroyed and the host is removed from its registry. Nulling the loader and
     * manager makes a repeat call skip their teardown.
     */
    public final void release() {
        adInProgress = false;
        if (adsLoader != null) {
            adsLoader.contentComplete();
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader.release();
            adsLoader = null;
        }

        if (streamManager != null) {
            streamManager.destroy();
            streamManager = null;
        }

        eventBus.Y(PlaylistEventType.PLAYLIST_ITEM, this);
        playbackEvents.Y(PlaybackEventType.FIRST_FRAME, this);
        seekEvents.Y(TimeEventType.TIME, this);
        DaiVideoStreamPlayer host = pluginHost;
        host.registry.players.remove(host);
        lastAdEvent = null;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        // The error reaches analytics before any pending request is answered.
        analytics.onError(adErrorEvent);
        adErrorEvent.getError().getMessage();
        // Only one pending request is answered; clearing it means a later error sends no second
        // script call.
        if (pendingRequest != null) {
            DaiPluginHost host = (DaiPluginHost) pendingRequest.target;
            host.scriptRunner.execute("playerInstance.plugins.daiPluginSdk.finishedDaiRequest('" + adTagUrl + "', false, 'other');");
            pendingRequest = null;
        }

    }

    /**
     * Handles both SDK events and the synthetic ones from onPause and onResume.
     */
    @Override
    public final void onAdEvent(AdEvent adEvent) {
        VideoProgressUpdate contentProgress = streamDisplayContainer.getVideoStreamPlayer().getContentProgress();
        // Drops a PAUSED, RESUMED or STARTED event when the previous event had the same type, or
        // when both are STARTED or RESUMED. For example, RESUMED after STARTED is dropped, but
        // PAUSED after RESUMED passes.
        if (lastAdEvent != null && (adEvent.getType() == AdEventType.PAUSED || adEvent.getType() == AdEventType.RESUMED || adEvent.getType() == AdEventType.STARTED) && (adEvent.getType() == lastAdEvent.getType() || (adEvent.getType() == AdEventType.STARTED || adEvent.getType() == AdEventType.RESUMED) && (lastAdEvent.getType() == AdEventType.STARTED || lastAdEvent.getType() == AdEventType.RESUMED))) {
            return;
        }

        // Event types are matched by their ordinal position.
        switch (adEvent.getType().ordinal()) {
            // Case 2 records a click-through on the sink; cases 23 and 24 set and clear
            // adInProgress.
            case 2:
                eventSink.adClickState = PauseReason.CLICK_THROUGH;
                break;
            case 23:
                adInProgress = true;
                break;
            case 24:
                adInProgress = false;
                break;
            default:
                break;
        }

        ImaDaiAdHandler handler = analytics;
        PlayerScriptBridge bridge = (PlayerScriptBridge) handler.bridge;
        BaseManager manager = streamManager;

        HashMap extras;
        // Position extras are computed only for events without an Ad and once a player state
        // exists; otherwise they stay null.
        if (adEvent.getAd() == null && playerState != null) {
            List<CuePoint> cuePoints = streamManager.getCuePoints();
            extras = new HashMap();
            // A stream with no cue points treats the break as pre.
            if (cuePoints.isEmpty()) {
                extras.put("adposition", "pre");
            } else {
                // The position and the cue bounds are truncated to ints, and the first cue whose
                // range contains the position is taken. For example, position 30.7 becomes 30 and
                // matches a cue from 30.2 to 45.9, which becomes 30 to 45.
                int position = (int) playerState.position;
                Iterator<CuePoint> iterator = cuePoints.iterator();

                CuePoint match;
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }

                    match = iterator.next();
                    int start = (int) match.getStartTime();
                    int end = (int) match.getEndTime();
                    if (position >= start && position <= end) {
                        break;
                    }
                }

                // A start of 0 gives pre; a start inside the range of the cue returned by
                // getFromEnd(1, cuePoints) gives post; any other start gives mid.
                if (match != null) {
                    int startTime = (int) match.getStartTime();
                    CuePoint last = (CuePoint) StringFormatter.getFromEnd(1, cuePoints);
                    if (startTime == 0) {
                        extras.put("adposition", "pre");
                    } else if (startTime >= (int) last.getStartTime() && startTime <= (int) last.getEndTime()) {
                        extras.put("adposition", "post");
                    } else {
                        extras.put("adposition", "mid");
                    }
                } else {
                    // No cue contains the position, so no extras are sent.
                    extras = null;
                }
            }
        } else {
            extras = null;
        }

        AdEventType type = adEvent.getType();
        Ad ad = adEvent.getAd();
        // Stored on the handler before dispatch, so the reports below see the progress read at
        // entry.
        handler.contentProgress = contentProgress;

        switch (type) {
            case AD_PROGRESS:
                // Progress is reported only while the handler counts the ad as playing; PAUSED,
                // RESUMED, onPause and onResume toggle this flag.
                if (handler.adPlaying) {
                    AdProgressInfo progressInfo = manager.getAdProgressInfo();
                    handler.reportProgress(progressInfo.getCurrentTime(), progressInfo.getDuration());
                }
                break;
            case COMPLETED:
                bridge.trigger3("'adComplete'", handler.buildEventJson(ad, null));
                break;
            // clickedThrough makes the next pause a click-through pause and the next resume a
            // click-through play, and that resume clears it.
            case CLICKED:
                handler.clickedThrough = true;
                bridge.trigger3("'adClick'", handler.buildEventJson(ad, null));
                break;
            case SKIPPED:
                bridge.trigger3("'adSkipped'", handler.buildEventJson(ad, null));
                break;
            case STARTED:
                bridge.trigger3("'adImpression'", handler.buildEventJson(ad, null));
                handler.reportPlay(ad, PlayReason.EXTERNAL);
                break;
            case PAUSED: {
                PauseReason pauseReason = handler.clickedThrough ? PauseReason.CLICK_THROUGH : PauseReason.EXTERNAL;
                handler.adPlaying = false;
                handler.reportPause(ad, pauseReason);
                break;
            }
            case RESUMED: {
                handler.adPlaying = true;
                PlayReason playReason = PlayReason.EXTERNAL;
                if (handler.clickedThrough) {
                    playReason = PlayReason.CLICK_THROUGH;
                    handler.clickedThrough = false;
                }

                handler.reportPlay(ad, playReason);
                break;
            }
            // Only ad break start and end carry the adposition extras.
            case AD_BREAK_STARTED:
                bridge.trigger3("'adBreakStart'", handler.buildEventJson(ad, extras));
                break;
            case AD_BREAK_ENDED:
                bridge.trigger3("'adBreakEnd'", handler.buildEventJson(ad, extras));
                break;
            default:
                break;
        }

        // A cue change republishes the full cue list as Advertisement cues labelled by start time,
        // leaving out any cue that starts at 0.0.
        if (adEvent.getType() == AdEventType.CUEPOINTS_CHANGED) {
            List<CuePoint> cuePoints = streamManager.getCuePoints();
            if (cuePoints != null) {
                ArrayList cues = new ArrayList();

                for (int index = 0; index < cuePoints.size(); ++index) {
                    CuePoint cuePoint = cuePoints.get(index);
                    if (cuePoint.getStartTime() != 0.0) {
                        String startTime = String.valueOf(cuePoint.getStartTime());
                        cues.add(new VersionedItem(startTime, null, "Advertisement", "ads"));
                    }
                }

                eventSink.setCues2(cues);
            }
        }

        // AD_PROGRESS is not remembered, so progress ticks between events do not break the
        // duplicate check.
        if (adEvent.getType() != AdEventType.AD_PROGRESS) {
            lastAdEvent = adEvent;
        }

    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Both listeners are attached before init(), so any event that init raises reaches this
        // class.
        streamManager = adsManagerLoadedEvent.getStreamManager();
        streamManager.addAdErrorListener(this);
        streamManager.addAdEventListener(this);
        streamManager.init();
    }

    @Override
    public final void onDestroy() {
        this.release();
    }

    @Override
    public final void onPause() {
        // Marks the handler as not playing, then sends a synthetic PAUSED through onAdEvent, so it
        // is de-duplicated and reported like an SDK pause.
        if (adInProgress) {
            analytics.adPlaying = false;
            this.onAdEvent(new SyntheticAdEvent(this, AdEventType.PAUSED));
        }

    }

    @Override
    public final void onResume() {
        // Makes the surface view and player visible again, sends a synthetic RESUMED through
        // onAdEvent, then marks the handler as playing.
        if (adInProgress) {
            DaiVideoStreamPlayer host = pluginHost;
            SurfaceController controller = ((PlayerViewHolder) host.viewHolder).surfaceController;
            controller.isVisible = true;
            View view = controller.view;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            ((PlayerHolder) host.playerHolder).setVisible(true);
            this.onAdEvent(new SyntheticAdEvent(this, AdEventType.RESUMED));
            analytics.adPlaying = true;
        }

    }
}
