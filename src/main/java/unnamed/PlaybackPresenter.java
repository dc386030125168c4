/*
 * Drives one media player for a JavaScript-facing listener. Timeline updates set the live and
 * dynamic flags, the seekable range and the duration that getDuration, getPosition and
 * computeSeekTarget read, while playback-state changes become status updates and "itemLoaded",
 * "seeked" and "error" triggers. attachPlayer has to run before playback reaches the ready state:
 * it wires the player's event dispatcher to this object and creates the track selector and caption
 * state that the first ready-and-playing transition uses to publish quality levels and the
 * captions list. load starts playback through the engine, and unload undoes everything
 * attachPlayer registered and clears the live state; onPlayerError reuses that pair to retry
 * certain decoder failures up to three times and to recover from falling behind the live window.
 * Host pause, resume and destroy events arrive through the lifecycle dispatcher the constructor
 * subscribes to.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableSharedFlow;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.HttpDataSource$InvalidResponseCodeException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.video.PlaceholderSurface;

import com.jwplayer.api.json.helpers.CaptionJsonHelper;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener, providerId, sessionId and state fields used below are inherited from
 * ProgressTracker. The player field is cast to PlayerHolder wherever it is used, and only
 * onVideoSizeChanged checks the type first, so any other PlaybackResult implementation fails with
 * ClassCastException on the other paths.
 */
public final class PlaybackPresenter extends ProgressTracker implements PlaybackListener, PlaybackStateListener, CuesListener,
        Resumable, EventSinkAware, ListenerHolder2, SubtitleEventListener, PlayerObserver, PlayerErrorListener, ValueConsumer2 {

    /**
     * Handed unchanged to every CaptionsState that attachPlayer creates.
     */
    public final com.longtailvideo.jwplayer.h.c.a adapter;
    /**
     * attachPlayer cancels and clears the queue's pending PlayerMessages before pointing it at the
     * new player, and registers it as a timeline listener; unload removes that registration.
     */
    public final PlayerMessageQueue messageQueue;
    public final PlaylistItemJsonHelper playlistItemHelper;
    /**
     * Its errors holder keeps each reported PlaybackException under a running index, and that
     * index is sent to JavaScript with the "error" trigger. It is also passed to each
     * CaptionsState, which reports caption ambiguity through it.
     */
    public final ErrorReporter2 eventLogger;
    public final BandwidthTracker bandwidthMeter;
    public final PlaybackModel config;
    public final PlayerController engine;
    /**
     * accept passes it the SEEK_RANGE event together with a payload built from captionState and
     * the new seekable range.
     */
    public final com.longtailvideo.jwplayer.h.a.a.k analyticsEvents;
    public final ProfileEditTracker context;
    /**
     * Receives one CAPTION_TEXT event per onCuesReceived call. cueListener below receives a
     * second, separately built event.
     */
    public final MutableSharedFlow timelineListener;
    public final MutableSharedFlow cueListener;
    /**
     * Its target records time to first frame once per presenter, guarded by the forwarder's
     * pending flag, and receives every error that onPlayerError does not retry or recover from.
     */
    public final EventForwarder errorReporter;
    public final PlayerListenerHolder playerListener;
    public final Handler handler;
    public final AlphabetFactory timeline;
    /**
     * Buffers metric events until the first ready-and-playing state enables it and flushes the
     * backlog; it is finished when playback ends.
     */
    public final MetricsCollector metricsCollector;
    public final DataSourceProvider renderer;
    /**
     * May be null. When present, it is given each new AudioTrackController that attachPlayer
     * creates.
     */
    public final IdMappingRequest analyticsSink;
    /**
     * Started while the player is both set to play and ready, and stopped when playWhenReady is
     * false, at the end of playback and on destroy. The constructor makes this presenter its
     * owner.
     */
    public final LifecycleTimers lifecycleTimers;

    /**
     * Null before attachPlayer and again after unload; getDuration, getPosition, hasAudioOnly and
     * setMuted treat null as "nothing loaded".
     */
    public PlaybackResult player;
    /**
     * Rebuilt on every attachPlayer and registered both as the dispatcher's sink and as a text
     * listener, so unload has to remove it separately from this object.
     */
    public Sink eventListener;
    /**
     * Replaced on every attachPlayer by a new CaptionsState seeded with the track id selected in
     * the previous one, so a caption choice survives a reload.
     */
    public CaptionsState subtitleTrackHolder;
    /**
     * Set only through setEventSink and read when building caption-text and seek-range payloads.
     */
    public PlayerWrapper captionState;
    /**
     * Null until the first attachPlayer, which creates a new one each time; setSubtitlesTrack
     * checks for null, and the ready-state handling does not.
     */
    public AudioTrackController trackSelector;

    /**
     * Passed unchanged to the engine on each load.
     */
    public ArrayList audioGroups;

    /**
     * Holds seconds, not milliseconds: accept divides millisecond values by 1000 with long
     * division, so 125,900 ms becomes 125.
     */
    public SeekableRange seekableRange;

    /**
     * True for HLS playlists without an end tag and for dynamic DASH manifests; anything else
     * counts as static.
     */
    public boolean isDynamic;
    /**
     * A dynamic stream counts as live only when its window is longer than 120000 ms; a 90-second
     * dynamic window is dynamic but not live.
     */
    public boolean isLive;
    public long durationMs;
    /**
     * -25000 means "not yet known": accept replaces it with the live range end only while it still
     * holds that value, and unload restores it.
     */
    public long lastKnownPositionMs;
    /**
     * Set by getPosition once a live stream is asked for its position while set to play; accept
     * and unload clear it.
     */
    public boolean liveEdgeReached;
    public boolean captionsEnabled = true;

    /**
     * -1 until set; reset() makes it 0 and an error retry sets it from the configured position. It
     * becomes the start position passed to the engine on load.
     */
    public long startPositionMs;
    public int counter = 0;
    /**
     * Counts decoder-failure reloads; onPlayerError retries only while it is below 3, and reaching
     * ready-and-playing resets it, so the limit applies to consecutive failures.
     */
    public int errorRetries = 0;

    /**
     * Tracks host pause and resume; onPause sets it and onResume clears it.
     */
    public boolean paused;
    /**
     * While true, the next reportSeekEnd sends a "seeked" trigger and clears it, so one seek
     * produces at most one trigger.
     */
    public boolean seekReportPending;
    /**
     * Volume saved when muting and restored on unmute; starts at full volume, 1.
     */
    public float previousVolume;
    /**
     * Forwarded to the engine on load; starts at normal speed, 1.
     */
    public float playbackSpeed;
    /**
     * While true, accept does not send the SEEK_RANGE analytics event.
     */
    public boolean seekPending;
    /**
     * Read only through the synchronized isReady. A false value lets accept publish range changes
     * and lets buffering report a BUFFERING status.
     */
    public boolean ready;
    /**
     * Makes "itemLoaded" fire once per presenter; nothing in this class resets it, including
     * unload.
     */
    public boolean firstLoadDone;
    /**
     * Cleared by onPause. While false, a ready state without playWhenReady returns early and
     * buffering reports no status; a ready state with playWhenReady sets it back to true.
     */
    public boolean autoPlay;
    public boolean muted;
    /**
     * Null means no group seen yet. onVideoSizeChanged starts from "", which never equals null, so
     * the first size change after a load always refreshes the audio tracks.
     */
    public String currentAudioGroupId = null;
    /**
     * Forwarded unchanged to the engine on load.
     */
    public PlaylistEntry mediaSource;
    /**
     * onResume posts only the entry that Helpers.getFromEnd(1, ...) returns and then clears the
     * whole list, so the other queued runnables are dropped.
     */
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    /**
     * The arguments are mostly stored as they are; the constructor also subscribes to lifecycle
     * events and takes ownership of the timers.
     */
    public PlaybackPresenter(
            ProfileEditTracker context,
            LifecycleEventDispatcher lifecycleEventDispatcher,
            Handler handler,
            PlayerController engine,
            PlaybackModel config,
            IdMappingRequest analyticsSink,
            EventForwarder errorReporter,
            PlayerMessageQueue messageQueue,
            BandwidthTracker bandwidthMeter,
            ErrorReporter2 eventLogger,
            PlaylistItemJsonHelper playlistItemHelper,
            DataSourceProvider renderer,
            Boolean captionsEnabled,
            com.longtailvideo.jwplayer.h.c.a adapter,
            AlphabetFactory timeline,
            MutableSharedFlow timelineListener,
            MutableSharedFlow cueListener,
            LifecycleTimers lifecycleTimers,
            ListenerHolder masterListener,
            TimerHolder timerHolder,
            PlayerListenerHolder playerListener,
            com.longtailvideo.jwplayer.h.a.a.k analyticsEvents,
            MetricsCollector metricsCollector
    ) {
        // Passes the listener holder and timers to ProgressTracker, which supplies the inherited
        // listener and id fields.
        super(masterListener, timerHolder);
        this.startPositionMs = -1;
        this.playbackSpeed = 1;
        // Seeds the "position unknown" marker that accept checks before filling in a live
        // position.
        this.lastKnownPositionMs = -25000;
        this.autoPlay = true;
        this.muted = false;
        this.previousVolume = 1;
        this.config = config;
        this.context = context;
        this.handler = handler;
        this.engine = engine;
        this.analyticsSink = analyticsSink;
        this.errorReporter = errorReporter;
        this.messageQueue = messageQueue;
        this.bandwidthMeter = bandwidthMeter;
        this.eventLogger = eventLogger;
        this.playlistItemHelper = playlistItemHelper;
        this.adapter = adapter;
        this.renderer = renderer;
        this.timeline = timeline;
        this.timelineListener = timelineListener;
        this.cueListener = cueListener;
        this.analyticsEvents = analyticsEvents;
        this.metricsCollector = metricsCollector;
        // Unboxes the Boolean argument, so a null captionsEnabled throws NullPointerException
        // here.
        this.captionsEnabled = captionsEnabled;

        this.lifecycleTimers = lifecycleTimers;
        // Registering for ON_PAUSE, ON_RESUME and ON_DESTROY routes those events to onPause,
        // onResume and onDestroy below.
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, this);
        // Makes this presenter the owner of the shared timers, which start and stop them as
        // playback state changes.
        lifecycleTimers.owner = this;

        this.playerListener = playerListener;
    }

    /**
     * Runs for each timeline change. It reads only the first window, derives duration, seekable
     * range and live flags from it and the manifest, and publishes the range while the player is
     * not yet ready.
     */
    @Override
    public final void accept(BaseTimeline timeline, Object manifest, int reason) {
        // An empty timeline leaves all previous values in place.
        if (timeline.isEmpty()) {
            return;
        }
        TimelineWindow window = new TimelineWindow();
        timeline.getWindow(0, window);
        long mark = TimeUtil.usToMs(window.defaultPositionUs);

        // -9223372036854775807 marks an unset time
        if (mark <= -9223372036854775807L) {
            return;
        }

        // The window duration becomes the live length that computeSeekTarget clamps against.
        durationMs = TimeUtil.usToMs(window.durationUs);
        // The range start is the window duration for a live window and the default position
        // otherwise. For example, a static window with default position 0 and duration 600,000,000
        // µs gives a range of 0 to 600 s, while a live window of 300,000,000 µs gives 300 to 300
        // s.
        long v = window.isLive() ? TimeUtil.usToMs(window.durationUs) : TimeUtil.usToMs(window.defaultPositionUs);
        seekableRange = new SeekableRange(v / 1000, TimeUtil.usToMs(window.durationUs) / 1000);
        // While not ready, JavaScript gets "seekableRangeChanged" with 0.0 followed by the range
        // start.
        if (!isReady()) {
            String providerId = this.providerId;
            double start = seekableRange.start;
            ((JsEventDispatcher) listener.jsEventDispatcher).sendTriggerWithTwoArgs(ListenerHolder.quote("seekableRangeChanged"), ListenerHolder.quote(providerId), String.valueOf(0.0), String.valueOf(start));
        }

        // Only the manifest type decides whether the stream is dynamic; an unknown or null
        // manifest counts as static.
        if (manifest instanceof HlsManifest) {
            boolean manifestIsLive = !((HlsManifest) manifest).mediaPlaylist.hasEndTag;
            isDynamic = manifestIsLive;
        } else if (manifest instanceof DashManifest) {
            boolean manifestIsLive = ((DashManifest) manifest).dynamic;
            isDynamic = manifestIsLive;
        } else {
            isDynamic = false;
        }

        // Example: a dynamic window of 300000 ms gives isLive true; one of 120000 ms does not,
        // because the test is strictly greater.
        isLive = isDynamic && durationMs > 120000;
        liveEdgeReached = false;

        // Sets the live position only on the first live timeline after a load or unload. It uses
        // the range end converted back from seconds, so an end of 300 s gives 300000 ms.
        if (isLive && lastKnownPositionMs == -25000) {
            lastKnownPositionMs = seekableRange.end * 1000L;
        }

        // Skipped while a seek is pending or the player is already ready.
        if (!seekPending && !isReady()) {
            AnalyticsEventType eventType = AnalyticsEventType.SEEK_RANGE;
            JsonPayloadHolder payload = new JsonPayloadHolder(captionState, seekableRange);
            analyticsEvents.z(eventType, payload);
        }
    }

    /**
     * Returns the engine itself as the metadata listener.
     */
    @Override
    public final MetadataListener getTracks() {
        return engine;
    }

    /**
     * Does nothing while the static PlayerController.initialized flag is set. Otherwise it
     * remembers the selected video track, marks the placeholder active and swaps in a placeholder
     * surface so the player keeps a surface to render to.
     */
    @Override
    public final void releasePlayer() {
        PlayerController engine = this.engine;
        if (PlayerController.initialized) {
            return;
        } else {
            SurfaceController surfaceController = engine.surfaceController;
            PlayerHolder playerHolder = surfaceController.playerHolder;
            if (playerHolder != null) {
                surfaceController.placeholderActive = true;
                surfaceController.placeholderTrack = playerHolder.getSelectedIndex(0);
                surfaceController.playerHolder.setVideoSurface(PlaceholderSurface.newInstance(surfaceController.context, false));
                surfaceController.refreshSurface();
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state, boolean whenReady) {
        PlaybackResult playerHolder = this.player;
        // Timer decisions use the player's own current state, not the state argument; with no
        // player it is treated as idle.
        int targetState = playerHolder == null ? Player.STATE_IDLE : ((PlayerHolder) playerHolder).exoPlayer.getPlaybackState();
        // The stop and start checks are independent: a player that is set to play and ready starts
        // the timers, and one not set to play stops them.
        if (!whenReady) {
            lifecycleTimers.stop();
        }

        if (((PlayerHolder) this.player).exoPlayer.getPlayWhenReady() && targetState == Player.STATE_READY) {
            lifecycleTimers.start();
        }

        MetricsCollector mc = this.metricsCollector;

        // reportSeekEnd runs first so that "seeked" reaches JavaScript before any status change
        // the ready state produces.
        if (state == Player.STATE_READY) {
            this.reportSeekEnd();
            PlayState playState = this.config.state;
            // Reports PAUSED only when the configured state is paused or buffering and the player
            // is not set to play.
            if ((playState == PlayState.PAUSED || playState == PlayState.BUFFERING) && !whenReady) {
                this.listener.updateStatus(this.providerId, PlaybackStatus.PAUSED);
            }

            String providerId = this.providerId;
            if (!this.firstLoadDone) {
                this.firstLoadDone = true;
                ((JsEventDispatcher) this.listener.jsEventDispatcher).sendTrigger(ListenerHolder.quote("itemLoaded"), ListenerHolder.quote(providerId));
            }

            // The remaining work runs only when ready and set to play, ending with a PLAYING
            // status.
            if (whenReady) {
                this.errorRetries = 0;
                // Enabling first and then replaying the buffered events keeps them in their
                // original order ahead of new ones.
                mc.enabled = true;
                for (MetricEvent event : (ArrayList<MetricEvent>) mc.pendingEvents) {
                    mc.record(event);
                }
                mc.pendingEvents.clear();

                EventForwarder forwarder = this.errorReporter;
                DrmSettings target = forwarder.target;
                HashMap timings = target.timings;
                // Time to first frame is taken once per presenter. sff is the raw-ttff timestamp
                // minus the ad exclusion timestamp plus its offset; for example, 4200 − (1000 +
                // 200) gives "3000". A missing entry counts as 0.
                if (!forwarder.pending) {
                    target.markTiming("raw-ttff");
                    TimingEntry rawTtff = (TimingEntry) timings.get("raw-ttff");
                    TimingEntry imaTtff = (TimingEntry) timings.get("ima-ttff-exclusion");
                    long imaExclusion = 0L;
                    if (imaTtff != null) {
                        imaExclusion = imaTtff.timestamp + imaTtff.offset;
                    }
                    long rawTtffMs = 0;
                    SystemClock.elapsedRealtime();
                    if (rawTtff != null) {
                        rawTtffMs = rawTtff.timestamp;
                    }
                    HashMap params = new HashMap();
                    params.put("sff", Long.toString(rawTtffMs - imaExclusion));
                    HashMap flags = target.flags;
                    // The id is added only when the "ss" flag is absent or false and the id is not
                    // empty.
                    if (flags.get("ss") == null || !(Boolean) flags.get("ss")) {
                        String id = target.id;
                        if (!TextUtils.isEmpty(id)) {
                            params.put("id", id);
                        }
                    }

                    // Marks the measurement as done, so later ready transitions skip it.
                    forwarder.pending = true;
                }

                AudioTrackController selector = this.trackSelector;
                // Points the selector at the current player before it reads tracks from it.
                selector.player = this.player;

                int[] selected = selector.selectedIndices;
                LinkedList levels = selector.qualityLevels;

                // selectionLocked is set at the end of this block. Each attachPlayer creates a new
                // selector, so quality levels and captions are built once per attached player, not
                // on every resume.
                if (!selector.selectionLocked) {
                    PlayerHolder selectorPlayer = (PlayerHolder) selector.player;
                    // Track type 0 holds video, 1 audio and 2 text, the same mapping hasAudioOnly
                    // uses.
                    ArrayList videoTracks = selectorPlayer.getTracksOfType(0);
                    ArrayList audioTracks = selectorPlayer.getTracksOfType(1);
                    ArrayList textTracks = selectorPlayer.getTracksOfType(2);

                    // With neither video nor audio tracks, nothing is published and the lock stays
                    // open for a later ready state.
                    if (videoTracks.size() > 0 || audioTracks.size() > 0) {
                        initialChoice:
                        {
                            // A stream with more than one video track gets an extra AUTO entry
                            // labelled with the selector's auto label, so a single rendition lists
                            // only itself.
                            if (!videoTracks.isEmpty()) {
                                ArrayList sortedLevels = new ArrayList();
                                // add AUTO track.
                                if (videoTracks.size() > 1) {
                                    String autoLabel = selector.autoLabel;
                                    TrackingBuilder autoBuilder = new TrackingBuilder();
                                    autoBuilder.text = autoLabel;
                                    sortedLevels.add(new QualityEntry(autoBuilder));
                                }

                                // Each entry keeps width, height and bitrate (the fallback bitrate
                                // when the bitrate is 0 or less) plus its index in the player's
                                // video list, so a level can be mapped back to a player track.
                                for (int index = 0; index < videoTracks.size(); index++) {
                                    BoxContent track = (BoxContent) videoTracks.get(index);
                                    // skip trick-play tracks
                                    if ((track.roleFlags & 16384) == 0) {
                                        int bandwidth = track.width;
                                        int quality = track.height;
                                        int magnitude = track.bitrate;
                                        if (magnitude <= 0) {
                                            magnitude = track.fallbackBitrate;
                                        }
                                        TrackingBuilder trackBuilder = new TrackingBuilder();
                                        trackBuilder.order = bandwidth;
                                        trackBuilder.priority = quality;
                                        trackBuilder.position = magnitude;
                                        trackBuilder.startOffset = index;
                                        sortedLevels.add(new QualityEntry(trackBuilder));
                                    }
                                }

                                // Sorting by the natural order of QualityEntry and then reversing
                                // gives descending order; the AUTO entry is sorted along with the
                                // rest.
                                Collections.sort(sortedLevels);
                                Collections.reverse(sortedLevels);
                                // The shared list is cleared and refilled in place, and each level
                                // gets its rank in the sorted order as endOffset.
                                levels.clear();

                                for (int index = 0; index < sortedLevels.size(); index++) {
                                    TrackingBuilder levelBuilder = new TrackingBuilder((QualityEntry) sortedLevels.get(index));
                                    levelBuilder.endOffset = index;
                                    levels.add(new QualityEntry(levelBuilder));
                                }

                                // The quality levels go to analytics along with the player's
                                // current video index, which then picks the "initial choice"
                                // level.
                                selected[0] = ((PlayerHolder) selector.player).getSelectedIndex(0);
                                selector.analyticsSink.report("qualityLevels", selector.sessionId, RenditionMapper.renditionsToJsonArray(levels), 0);
                                int initialIndex = selected[0];
                                // An index past the end of the list is logged and falls through to
                                // the fallback; a negative index falls through without a log.
                                if (initialIndex >= 0) {
                                    if (initialIndex < videoTracks.size()) {
                                        BoxContent initialTrack = (BoxContent) videoTracks.get(selected[0]);
                                        selector.reportQualityChange(true, selector.findQuality(initialTrack), "initial choice");
                                        // Leaving the labelled block skips the zero-valued
                                        // fallback entry below.
                                        break initialChoice;
                                    }

                                    Log.e("TrackSelector", "Expected ExoPlayer initial track was not available. Defaulting");
                                }
                            }
                            // Used when there is no video track or no valid initial index: a
                            // quality of 0×0 at bitrate 0 labelled "0".
                            TrackingBuilder fallbackBuilder = new TrackingBuilder();
                            fallbackBuilder.order = 0;
                            fallbackBuilder.priority = 0;
                            fallbackBuilder.position = 0;
                            fallbackBuilder.text = "0";
                            selector.reportQualityChange(true, new QualityEntry(fallbackBuilder), "initial choice");
                        }

                        // For audio-only streams the audio list is pushed here, with the retry
                        // count reset, because no video size change will ever trigger it.
                        if (videoTracks.size() == 0) {
                            selector.retryCount = 0;
                            selector.updateAudioTracks(audioTracks);
                        }

                        // The caption state's fields are used by role: playerRef is the player,
                        // player gives access to the context, listeners is the caption list,
                        // pendingEvents is the preferred track id, handlers maps list positions to
                        // player indices, pendingCount is the selected list position and
                        // selectedTrack the selected player text index.
                        CaptionsState subSelector = selector.captionTrackState;
                        PlaybackResult subPlayer = (PlaybackResult) subSelector.playerRef;
                        ProfileEditTracker subContext = (ProfileEditTracker) subSelector.player;
                        ArrayList subTracks = (ArrayList) subSelector.listeners;
                        ((PlayerHolder) subPlayer).manualSelection = false;

                        String offLabel = subContext.context.getString(com.fenvetix.pregnancytracker.R.string.jwplayer_off);
                        String mediaLabel = subContext.context.getString(com.fenvetix.pregnancytracker.R.string.jwplayer_unknown_cc);
                        String preferredTrack = (String) subSelector.pendingEvents;
                        // A preference counts only when it is present and is not the "off" label.
                        boolean prefLoaded = preferredTrack != null && !preferredTrack.equals(offLabel);

                        // Counts forced captions, so that more than one can be reported as
                        // ambiguous.
                        int defaultTracksSpecified = 0;
                        for (int i = 0; i < textTracks.size(); i++) {
                            BoxContent mediaTrack = (BoxContent) textTracks.get(i);
                            SideloadTrack caption = null;
                            if (mediaTrack != null) {
                                String mediaTrackLabel = mediaTrack.label;
                                String trackId = mediaTrack.id;

                                // Text tracks with no MIME type give a null caption and are
                                // skipped below.
                                if (mediaTrack.mimeType != null) {
                                    // Ids without the sideload prefix are tracks found in the
                                    // stream; captions are built for them from the track's label,
                                    // language and selection flags.
                                    boolean exoTrack = trackId == null || !trackId.startsWith("SIDELOADED");
                                    if (exoTrack) {
                                        String mediaTrackLanguage = mediaTrack.language;
                                        String configuredLanguage;

                                        // Used as the label when the track has none, and compared
                                        // with the device language below.
                                        configuredLanguage = CommonUtils.getDisplayLanguageOr(mediaTrackLanguage, mediaLabel);
                                        String jwStandard = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);

                                        String captionLabel = mediaTrackLabel != null ? mediaTrackLabel : configuredLanguage;

                                        // For ids like "3:English (CC)" with the label "English",
                                        // the piece after the first colon contains the label and
                                        // replaces it. With "a:b:c" only "b" is considered.
                                        if (trackId != null && trackId.contains(":")) {
                                            String[] trackIdSplit = trackId.split(":");
                                            String trackableLanguage = trackIdSplit[1];
                                            if (trackableLanguage.contains(captionLabel)) {
                                                captionLabel = trackableLanguage;
                                            }
                                        }

                                        // When bit 4 of the selection flags is set, the track is
                                        // default only if configuredLanguage equals the device
                                        // language's English display name. Otherwise bit 1
                                        // decides.
                                        boolean flagged = (mediaTrack.selectionFlags & 1) != 0;
                                        boolean isDefault;
                                        if ((mediaTrack.selectionFlags & 4) != 0) {
                                            isDefault = jwStandard.equals(configuredLanguage);
                                        } else {
                                            isDefault = flagged;
                                        }
                                        CaptionBuilder builder = new CaptionBuilder(7, false);
                                        builder.isDefault = isDefault;
                                        builder.kind = MediaTextTrackType.CAPTIONS;
                                        builder.trackId = trackId;
                                        builder.label = captionLabel;
                                        caption = new SideloadTrack(builder);

                                    } else {
                                        // sideloaded track ids carry the caption JSON after the prefix
                                        String json = trackId.substring(10);

                                        // A sideloaded caption without a track id keeps its parsed
                                        // data but takes the unknown-caption label. Malformed JSON
                                        // yields null, and the track is skipped.
                                        try {
                                            caption = CaptionJsonHelper.c(new JSONObject(json));
                                            if (caption.trackId == null) {
                                                CaptionBuilder builder = new CaptionBuilder(caption);
                                                builder.label = mediaLabel;
                                                caption = new SideloadTrack(builder);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            caption = null;
                                        }
                                    }
                                }
                            }

                            // Captions already in the list are skipped; contains relies on
                            // SideloadTrack equality.
                            if (caption == null || subTracks.contains(caption)) {
                                continue;
                            }

                            boolean hidden;
                            if (caption.hidden != null) {
                                hidden = caption.hidden;
                            } else {
                                hidden = false;
                            }

                            // Hidden captions are neither listed nor counted as forced.
                            if (hidden) {
                                continue;
                            }

                            boolean forced;
                            if (caption.forced != null) {
                                forced = caption.forced;
                            } else {
                                forced = false;
                            }

                            String pendingLanguage = (String) subSelector.pendingEvents;
                            // pendingEvents is dereferenced here, so the scan expects a preference
                            // string to be set whenever at least one caption survives the filters.
                            boolean selectMatchedId = pendingLanguage.equals(caption.trackId);

                            String mimeType = null;
                            boolean renderingSupported = true;

                            if (mediaTrack != null) {
                                mimeType = mediaTrack.mimeType;
                            }

                            if (mimeType != null) {
                                if (!mimeType.equals("application/cea-608")) {
                                    renderingSupported = mimeType.equals("application/cea-708");
                                }
                            }

                            // Forced captions are counted even when the preference later selects
                            // another track.
                            if (forced) {
                                ++defaultTracksSpecified;
                            }

                            // The "off" entry is added only before the first real caption, so the
                            // list is either empty or starts with "off". Two captions give [off,
                            // A, B], with A at position 1.
                            if (subTracks.isEmpty()) {
                                CaptionBuilder offBuilder = new CaptionBuilder(7, false);
                                offBuilder.trackId = "off";
                                offBuilder.kind = MediaTextTrackType.CAPTIONS;
                                offBuilder.label = offLabel;
                                offBuilder.isDefault = Boolean.FALSE;
                                subTracks.add(new SideloadTrack(offBuilder));
                            }

                            // handlers records which player text index each list position came
                            // from, so a later selection can be mapped back to the player.
                            subTracks.add(caption);
                            int listIndex = subTracks.size() - 1;
                            ((ItemList) subSelector.handlers).insert(listIndex, i);

                            // If there is a track ID that matches preference, always select it.
                            // If preference is not force loaded, select the first forced track
                            if ((prefLoaded && selectMatchedId) || (!prefLoaded && forced)) {
                                // Later matches overwrite earlier ones. With two forced tracks and
                                // no preference the second one wins, and the ambiguity report
                                // below fires.
                                subSelector.pendingCount = listIndex;
                                subSelector.selectedTrack = i;
                            }
                        }

                        // Captions-changed is announced only when at least one forced caption was
                        // seen.
                        if (defaultTracksSpecified > 0) {
                            subSelector.notifyCaptionsChanged(subSelector.pendingCount);
                        }
                        if (defaultTracksSpecified > 1) {
                            ((ErrorReporter2) subSelector.eventSource).report(386603, "More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.");
                        }
                        // The list is sent only when it holds a real caption besides "off". A
                        // JSONException is printed and the partly filled object is still sent.
                        if (subTracks.size() > 1) {
                            int track = subSelector.pendingCount;

                            com.longtailvideo.jwplayer.h.c.a dispatcher = (com.longtailvideo.jwplayer.h.c.a) subSelector.eventDispatcher;

                            JSONObject captionsList = new JSONObject();
                            try {
                                captionsList.put("tracks", CaptionJsonHelper.b(subTracks));
                                captionsList.put("track", track);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            dispatcher.a("captionsList", captionsList.toString());
                        }

                        PlayerHolder subPlayerHolder = (PlayerHolder) subPlayer;
                        // Applies the chosen text track to the player. If selectedTrack is -1,
                        // manualSelection stays false.
                        subPlayerHolder.setTrackIndex(2, subSelector.selectedTrack);
                        if (subSelector.selectedTrack != -1) {
                            subPlayerHolder.manualSelection = true;
                        }
                        // Locks the lists so that later ready transitions for this player do not
                        // rebuild them.
                        selector.selectionLocked = true;
                    }
                }

                this.listener.updateStatus(this.providerId, PlaybackStatus.PLAYING);
            }

            // Not set to play with autoPlay already cleared by onPause: return without turning
            // autoPlay back on. Every other ready state sets it to true.
            if (!whenReady) {
                if (!this.autoPlay) {
                    return;
                }
            }
            this.autoPlay = true;
        } else if (state == Player.STATE_BUFFERING) {
            // Buffering is reported only while autoPlay is on and the player is not marked ready.
            if (this.autoPlay) {
                if (!this.isReady()) {
                    this.listener.updateStatus(this.providerId, PlaybackStatus.BUFFERING);
                }
            }
        } else if (state == Player.STATE_ENDED) {
            // The end of playback also flushes a pending "seeked" first, then reports COMPLETE,
            // finishes metrics and stops the timers.
            this.reportSeekEnd();
            this.listener.updateStatus(this.providerId, PlaybackStatus.COMPLETE);
            mc.finish();
            this.lifecycleTimers.stop();
        }

    }

    /**
     * Synchronized alongside getPosition and isReady. Returns 0 with no player, -1000 for a
     * dynamic stream that is not live, the negated duration for a live stream (300000 becomes
     * -300000) and the player's duration otherwise.
     */
    @Override
    public final synchronized long getDuration() {

        long duration = 0;
        if (this.player != null) {
            if (this.isDynamic) {
                if (!this.isLive) {
                    return -1000;
                }
            }

            if (this.isLive) {
                duration = -1 * ((PlayerHolder) this.player).getDurationMs();
            } else {
                duration = ((PlayerHolder) this.player).getDurationMs();
            }
        }

        return duration;
    }

    /**
     * Returns milliseconds: 0 with no player, a negative offset from the live edge for live
     * streams, the stored position for other dynamic streams, and the player position for static
     * ones.
     */
    @Override
    public final synchronized long getPosition() {

        if (this.player == null) {
            return 0L;
        }

        long position;
        if (this.isLive) {
            // The live offset is how far playback is behind the edge; only it and playWhenReady
            // feed the result.
            long liveOffset = ((PlayerHolder) this.player).exoPlayer.getCurrentLiveOffset();
            ((PlayerHolder) this.player).exoPlayer.getCurrentPosition();
            this.getDuration();
            // Starts as playWhenReady, and only offsets in the 47–52 s band keep that value.
            boolean nearLiveEdge = ((PlayerHolder) this.player).exoPlayer.getPlayWhenReady();
            if (nearLiveEdge) {
                if (!this.liveEdgeReached) {
                    this.liveEdgeReached = true;
                }
            }

            // between 47s and 52s behind the edge the previous answer is kept
            if (liveOffset < 47000L) {
                nearLiveEdge = true;
            } else if (liveOffset >= 52000L) {
                nearLiveEdge = false;
            }

            // Near the edge the result is fixed at -20000; otherwise it is the offset minus 40000,
            // negated. An offset of 100000 gives -60000, and 50000 with playWhenReady false gives
            // -10000.
            position = nearLiveEdge ? -20000L : -(liveOffset - 40000L);
        } else if (this.isDynamic) {
            // Dynamic streams too short to be live report the value accept or unload last set.
            position = this.lastKnownPositionMs;
        } else {
            position = ((PlayerHolder) this.player).exoPlayer.getCurrentPosition();
        }

        return position;
    }

    /**
     * Converts seconds to a target in milliseconds, truncating toward zero, so 12.9 s becomes
     * 12900 and -0.0005 s becomes 0.
     */
    public final long computeSeekTarget(float seconds) {
        long target = (long) (seconds * 1000.0F);
        long duration = this.getDuration();
        // For live streams, negative targets count back from the end of the window and the result
        // is clamped to it.
        if (this.isLive) {
            // Seeking with a negative time.
            if (target < 0L) {
                // Falls back to the absolute value of getDuration when the timeline has not
                // supplied a positive window.
                long window = this.durationMs;
                if (window <= 0L) {
                    window = Math.abs(duration);
                }
                // With a 300000 ms window, -30 s gives 270000 and -400 s gives -100000, which is
                // clamped to 0.
                return Math.max(0L, Math.min(target + window, window));
            }
            // Positive live targets under one minute jump to the end of the window; 30 s on a
            // 300000 ms window gives 300000.
            if (target > 0L && target < 60000L) {
                return this.durationMs;
            }
            return Math.min(target, this.durationMs);
        }
        // Seeking with a negative time.
        if (target < 0L) {
            // Negative targets on non-live streams count back from the end without clamping: -30 s
            // on a 600000 ms stream gives 570000, and -700 s gives -100000.
            return duration + target;
        }
        // Caps the target at the duration. For a dynamic stream that is not live, getDuration is
        // -1000, so any non-negative target gives -1000.
        return Math.min(target, duration);
    }

    /**
     * Each call fires one CAPTION_TEXT event for the current captionState on both the timeline and
     * cue channels; nothing is subscribed here.
     */
    public final void onCuesReceived(CueBatch cueBatch) {

        List cues = cueBatch.cues;

        ArrayList walkers = new ArrayList();
        for (CueItem cue : (List<CueItem>) cues) {
            CharSequence text = cue.text;
            walkers.add(new AdConfigHelper(14));
        }

        CaptionEvent event = CaptionEvent.CAPTION_TEXT;
        PlayerWrapper params = this.captionState;
        // Each channel gets its own handler, built from captionState as it is at the time of the
        // call.
        CaptionTextHandler handler = new CaptionTextHandler(params);

        MutableSharedFlow bus = this.timelineListener;
        bus.z(event, handler);

        params = this.captionState;
        handler = new CaptionTextHandler(params);

        bus = this.cueListener;
        bus.z(event, handler);
    }

    /**
     * Only PlayerWrapper sources are accepted; any other JsonSource throws ClassCastException on
     * the cast.
     */
    @Override
    public final void setEventSink(JsonSource source) {
        this.captionState = (PlayerWrapper) source;
    }

    /**
     * Reports LOADING, registers this presenter for engine track events and hands the engine the
     * session, start position, media source, speed, audio groups and ready flag. seekTo is
     * forwarded unchanged.
     */
    public final void load(boolean seekTo) {
        String sessionId = this.sessionId;
        int state = this.state;
        long position = this.startPositionMs;
        this.listener.updateStatus(this.providerId, PlaybackStatus.LOADING);
        PlayerController controller = this.engine;
        controller.trackListeners.add(this);
        controller.startPlayback(sessionId, seekTo, position, true, state, mediaSource, playbackSpeed, audioGroups, this.isReady());
    }

    public final void unload(boolean release) {
        // Clearing the live and dynamic state makes the next timeline start fresh, including
        // re-seeding the live position marker.
        isLive = false;
        isDynamic = false;
        durationMs = 0;

        this.lastKnownPositionMs = -25000L;
        liveEdgeReached = false;

        // The engine release runs before the dispatcher cleanup. The release flag is passed
        // through.
        this.engine.releasePlayer(release);

        this.engine.trackListeners.remove(this);
        // Removes every registration attachPlayer made, including the sink as a text listener and
        // the message queue as a timeline listener, then drops the player so getDuration and
        // getPosition return 0.
        PlaybackResult player = this.player;
        if (player != null) {
            PlayerEventDispatcher dispatcher = ((PlayerHolder) player).eventDispatcher;
            dispatcher.rateListeners.remove(this);
            dispatcher = ((PlayerHolder) this.player).eventDispatcher;
            dispatcher.textListeners.remove(this);
            dispatcher = ((PlayerHolder) this.player).eventDispatcher;
            dispatcher.cueListeners.remove(this);
            dispatcher = ((PlayerHolder) this.player).eventDispatcher;
            Sink sink = this.eventListener;
            dispatcher.textListeners.remove(sink);
            dispatcher = ((PlayerHolder) this.player).eventDispatcher;
            dispatcher.timelineListeners.remove(this);
            dispatcher.timelineListeners.remove(this.messageQueue);
            dispatcher = ((PlayerHolder) this.player).eventDispatcher;
            dispatcher.sink = null;
            this.player = null;
        }

        // Clearing the group id makes the next size change after a reload refresh the audio
        // tracks.
        this.currentAudioGroupId = null;
    }

    /**
     * Synchronized so the flag reads consistently with getDuration and getPosition.
     */
    public final synchronized boolean isReady() {
        return this.ready;
    }

    /**
     * True only when the player has audio tracks and no video or text tracks; an audio stream with
     * one caption track returns false, and so does a missing player.
     */
    public final boolean hasAudioOnly() {
        PlaybackResult player = this.player;
        if (player != null) {
            ArrayList audioTracks = ((PlayerHolder) player).getTracksOfType(1);
            ArrayList videoTracks = ((PlayerHolder) this.player).getTracksOfType(0);
            ArrayList textTracks = ((PlayerHolder) this.player).getTracksOfType(2);
            if (!audioTracks.isEmpty() && videoTracks.isEmpty() && textTracks.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the position in seconds as a double, so -20000 ms becomes -20.0.
     */
    public final void reportSeekEnd() {
        if (this.seekReportPending) {
            this.seekReportPending = false;
            double seconds = this.getPosition() / 1000.0;
            String providerId = this.providerId;
            ((JsEventDispatcher) this.listener.jsEventDispatcher).sendTriggerWithArg(ListenerHolder.quote("seeked"), ListenerHolder.quote(providerId), String.valueOf(seconds));
        }
    }

    /**
     * Ignored with no player, and then the muted flag is not updated either.
     */
    public final void setMuted(boolean mute) {
        PlaybackResult player = this.player;
        if (player == null) {
            return;
        }
        this.muted = mute;
        if (mute) {
            // Saves the current volume before muting so that unmuting restores it rather than full
            // volume.
            this.previousVolume = ((PlayerHolder) player).exoPlayer.getVolume();
            ((PlayerHolder) this.player).exoPlayer.setVolume(0.0F);
            return;
        }
        float volume = this.previousVolume;
        ((PlayerHolder) player).exoPlayer.setVolume(volume);
    }

    @Override
    public final void onDestroy() {
        // Unloads with release before stopping the timers, so listeners are detached before the
        // presenter goes away.
        unload(true);
        lifecycleTimers.stop();
    }

    @Override
    public final void onFirstFrameRendered() {
    }

    @Override
    public final void onPause() {
        // Clearing autoPlay makes the next ready state without playWhenReady keep playback paused.
        autoPlay = false;
        paused = true;
    }

    @Override
    public final void onResume() {
        this.paused = false;
        ArrayList<Runnable> pending = this.pendingRunnables;
        // Only one runnable runs per resume; the list is emptied even if the post fails.
        if (!pending.isEmpty()) {
            Runnable runnable = (Runnable) Helpers.getFromEnd(1, pending);
            this.handler.post(runnable);
            pending.clear();
        }
    }

    /**
     * Matches the rendition the player switched to. The audio group is taken from the first HLS
     * variant that names one, and a matching video track not already selected is recorded and
     * reported as an automatic quality change.
     */
    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
        if (this.player instanceof PlayerHolder) {
            PlayerHolder holder = (PlayerHolder) this.player;
            ArrayList videoTracks = holder.getTracksOfType(0);
            int selectedIndex = holder.getSelectedIndex(0);
            BoxContent videoFormat = holder.exoPlayer.getVideoFormat();
            String renditionAudioGroupId = "";

            // The scan stops at the first variant carrying an audio group id; with none found the
            // id stays "".
            if (videoFormat != null && videoFormat.metadata != null && videoFormat.metadata.entries.length > 0) {
                MetadataEntry[] entries = videoFormat.metadata.entries;

                for (int i = 0; i < entries.length; i++) {
                    MetadataEntry entry = entries[i];
                    if (entry instanceof HlsTrackMetadataEntry) {
                        HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) entry;
                        List<HlsTrackMetadataEntry.VariantInfo> infos = hlsTrackMetadataEntry.variantInfos;

                        boolean breakLoop = false;

                        for (HlsTrackMetadataEntry.VariantInfo info : infos) {
                            if (info.audioGroupId != null) {
                                renditionAudioGroupId = info.audioGroupId;
                                breakLoop = true;
                                break;
                            }
                        }

                        if (breakLoop) break;
                    }
                }
            }

            // Runs only when the group changes, so repeated size changes within one rendition do
            // not resend audio tracks.
            if (!renditionAudioGroupId.equals(currentAudioGroupId)) {
                currentAudioGroupId = renditionAudioGroupId;
                AudioTrackController trackSelector = this.trackSelector;

                ArrayList audioTracks = ((PlayerHolder) trackSelector.player).getTracksOfType(1);
                trackSelector.retryCount = 0;
                // No group with audio tracks present: all audio tracks are listed. A group "aac"
                // lists tracks whose HLS entry names "aac" plus tracks with no metadata at all;
                // tracks with metadata but no HLS entry are left out.
                if (renditionAudioGroupId.isEmpty() && audioTracks.size() > 0) {
                    trackSelector.updateAudioTracks(audioTracks);
                } else {
                    ArrayList<BoxContent> matchingTracks = new ArrayList<>();
                    for (Object track : audioTracks) {
                        BoxContent t = (BoxContent) track;
                        if (t.metadata != null && t.metadata.entries.length > 0) {
                            for (int i = 0; i < t.metadata.entries.length; i++) {
                                MetadataEntry entry = t.metadata.entries[i];
                                if (entry instanceof HlsTrackMetadataEntry) {
                                    HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) entry;
                                    if (hlsTrackMetadataEntry.groupId != null && hlsTrackMetadataEntry.groupId.equals(renditionAudioGroupId)) {
                                        matchingTracks.add(t);
                                    }
                                }
                            }
                        } else if (t.metadata == null) {
                            matchingTracks.add(t);
                        }
                    }
                    trackSelector.updateAudioTracks(matchingTracks);
                }
            }

            // A track matches when its width and height equal the current format's and its bitrate
            // (the fallback when 0 or less) equals the format's; if the match is the selected
            // index, the loop moves on.
            for (int i = 0; i < videoTracks.size(); i++) {
                BoxContent track = (BoxContent) videoTracks.get(i);

                boolean differentTrackSelected = selectedIndex != i;

                boolean matchesBitrate = videoFormat != null
                        && track.height == videoFormat.height
                        && track.width == videoFormat.width;

                if (matchesBitrate) {
                    int requiredMagnitude = track.bitrate > 0 ? track.bitrate : track.fallbackBitrate;
                    int foundMagnitude = videoFormat.bitrate > 0 ? videoFormat.bitrate : videoFormat.fallbackBitrate;

                    boolean matchesResolution = requiredMagnitude == foundMagnitude;

                    if (matchesResolution && differentTrackSelected) {
                        // Records the match as the selected video index before reporting, and
                        // returns at the first match.
                        holder.selectedVideoIndex = i;

                        QualityEntry quality = this.trackSelector.findQuality(videoFormat);
                        if (quality != null) {
                            this.trackSelector.reportQualityChange(true, quality, ConfigSource.AUTO.name());
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Unloads and sets the start position to 0 so the next load starts from the beginning instead
     * of -1.
     */
    public final void reset() {
        this.unload(true);
        this.startPositionMs = 0L;
    }

    /**
     * Handles a player error in three stages: a bounded reload for specific decoder failures, a
     * reload for falling behind the live window, and otherwise a mapping to a code and type that
     * is sent to JavaScript and forwarded.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        error.printStackTrace();

        // The retry stage applies only while fewer than three reloads have happened since playback
        // last reached ready-and-playing.
        if (this.errorRetries < 3) {
            boolean needsRetry = false;
            if (error instanceof ExoPlaybackException) {
                ExoPlaybackException exoError = (ExoPlaybackException) error;
                if (exoError.type == ExoPlaybackException.TYPE_RENDERER) {
                    Throwable t = exoError.getRendererException();
                    // Walks the renderer cause chain, stopping at the first decoder initialization
                    // failure; only one that needed a secure decoder asks for a retry.
                    while (t != null) {
                        if (t instanceof MediaCodecRenderer.DecoderInitializationException) {
                            if (((MediaCodecRenderer.DecoderInitializationException) t).secureDecoderRequired) {
                                needsRetry = true;
                            }
                            break;
                        } else {
                            t = t.getCause();
                        }
                    }
                }
            }

            boolean needsCodecRetry = false;
            // Checked only if the secure-decoder case did not match: any MediaCodec.CodecException
            // in the unexpected-error cause chain asks for a retry.
            if (!needsRetry && error instanceof ExoPlaybackException) {
                ExoPlaybackException exoError = (ExoPlaybackException) error;
                if (exoError.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                    Throwable t = exoError.getUnexpectedException();
                    while (t != null) {
                        if (t instanceof MediaCodec.CodecException) {
                            needsCodecRetry = true;
                            break;
                        } else {
                            t = t.getCause();
                        }
                    }
                }
            }

            if (needsRetry || needsCodecRetry) {
                this.errorRetries++;
                double position = this.config.position;
                this.unload(true);
                // The cast applies before the multiplication, so a configured position of 12.7 s
                // restarts at 12000 ms.
                this.startPositionMs = (long) position * 1000L;
                this.load(false);
                return;
            }
        }

        // Falling behind the live window is handled whatever the retry count is, and does not
        // count against it.
        boolean behindLiveError = false;
        if (error instanceof ExoPlaybackException) {
            ExoPlaybackException exoError = (ExoPlaybackException) error;
            if (exoError.type == ExoPlaybackException.TYPE_SOURCE) {
                Throwable t = exoError.getSourceException();
                while (t != null) {
                    if (t instanceof BehindLiveWindowException) {
                        behindLiveError = true;
                        break;
                    } else {
                        t = t.getCause();
                    }
                }
            }
        }

        // Puts the holder's own surface back on the player, then reloads with seekTo set.
        if (behindLiveError) {
            PlayerHolder holder = (PlayerHolder) this.player;
            holder.exoPlayer.setVideoSurface(holder.surface);
            this.unload(true);
            this.load(true);
            return;
        }

        HashMap map = ExceptionTypeMap.map;
        // Default when the exception class is not in the map: code 270100, technical error.
        TreeOwner exceptionMapped = new TreeOwner(270100, PlayerErrorType.technicalError);

        Throwable inputError = error;
        // Unwraps nested ExoPlaybackExceptions until the first non-ExoPlaybackException or an
        // exception without a cause; the lookup uses that exact class, so unregistered subclasses
        // fall back to the default.
        while (inputError.getCause() != null && inputError instanceof ExoPlaybackException) {
            inputError = inputError.getCause();
        }
        PlaybackExceptionType playerError = (PlaybackExceptionType) map.get(inputError.getClass());
        if (playerError != null) {
            switch (playerError) {
                case HttpDataSourceException:
                    exceptionMapped = new TreeOwner(271000, PlayerErrorType.technicalError);
                    break;
                case HttpInvalidResponseCodeException: {
                    // The HTTP status is added to the base, so a 404 response gives 271404.
                    int responseCode = ((HttpDataSource$InvalidResponseCodeException) inputError).c + 271000;
                    exceptionMapped = new TreeOwner(responseCode, PlayerErrorType.technicalError);
                    break;
                }
                case ClearTextNotPermitted:
                    exceptionMapped = new TreeOwner(271010, PlayerErrorType.technicalError);
                    break;
                case InvalidContentTypeException:
                    exceptionMapped = new TreeOwner(271020, PlayerErrorType.technicalError);
                    break;
                case AssetDataSourceException:
                    exceptionMapped = new TreeOwner(271710, PlayerErrorType.technicalError);
                    break;
                case ContentDataSourceException:
                    exceptionMapped = new TreeOwner(271720, PlayerErrorType.technicalError);
                    break;
                case FileDataSourceException:
                    exceptionMapped = new TreeOwner(271730, PlayerErrorType.technicalError);
                    break;
                case RawResourceDataSourceException:
                    exceptionMapped = new TreeOwner(271740, PlayerErrorType.technicalError);
                    break;
                case DecoderInitializationException:
                    // A decoder failure with no codec information is reported as unplayable video
                    // (272002) instead of a technical error.
                    if (((MediaCodecRenderer.DecoderInitializationException) inputError).codecInfo == null) {
                        exceptionMapped = new TreeOwner(272002, PlayerErrorType.cantPlayVideo);
                        break;
                    }
                    exceptionMapped = new TreeOwner(272001, PlayerErrorType.technicalError);
                    break;
                case DecoderQueryException:
                    exceptionMapped = new TreeOwner(272003, PlayerErrorType.technicalError);
                    break;
                case AudioDecoderException:
                    exceptionMapped = new TreeOwner(274100, PlayerErrorType.technicalError);
                    break;
                case DrmCryptoException:
                    exceptionMapped = new TreeOwner(276005, PlayerErrorType.protectedContent);
                    break;
                case DrmMissingSchemeDataException:
                    exceptionMapped = new TreeOwner(276001, PlayerErrorType.protectedContent);
                    break;
                case DrmSessionException:
                    exceptionMapped = new TreeOwner(276002, PlayerErrorType.protectedContent);
                    break;
                case DrmKeysExpiredException:
                    exceptionMapped = new TreeOwner(276003, PlayerErrorType.protectedContent);
                    break;
                case UnsupportedDrmException:
                    exceptionMapped = new TreeOwner(276004, PlayerErrorType.protectedContent);
                    break;
                case AudioProcessorUnhandledFormatException:
                    exceptionMapped = new TreeOwner(274101, PlayerErrorType.technicalError);
                    break;
                case AudioSinkConfigurationException:
                    exceptionMapped = new TreeOwner(274102, PlayerErrorType.technicalError);
                    break;
                case AudioSinkInitializationException:
                    exceptionMapped = new TreeOwner(274103, PlayerErrorType.technicalError);
                    break;
                case AudioSinkWriteException:
                    exceptionMapped = new TreeOwner(274104, PlayerErrorType.technicalError);
                    break;
                case InvalidAudioTrackTimestampException:
                    exceptionMapped = new TreeOwner(274105, PlayerErrorType.technicalError);
                    break;
                // Player
                case IllegalSeekPositionException:
                    exceptionMapped = new TreeOwner(270101, PlayerErrorType.technicalError);
                    break;
                case IllegalArgumentException:
                    exceptionMapped = new TreeOwner(270000, PlayerErrorType.technicalError);
                    break;
                case IOException:
                    exceptionMapped = new TreeOwner(270001, PlayerErrorType.technicalError);
                    break;
                case ExoPlaybackException:
                    exceptionMapped = new TreeOwner(270100, PlayerErrorType.technicalError);
                    break;
                case SsMissingFieldException:
                    exceptionMapped = new TreeOwner(274300, PlayerErrorType.technicalError);
                    break;
                case SubtitleDecoderException:
                    exceptionMapped = new TreeOwner(373100, PlayerErrorType.technicalError);
                    break;
                // HLS Errors
                case HlsSampleQueueMappingException:
                    exceptionMapped = new TreeOwner(274200, PlayerErrorType.technicalError);
                    break;
                case HlsPlaylistResetException:
                    exceptionMapped = new TreeOwner(274201, PlayerErrorType.technicalError);
                    break;
                case HlsPlaylistStuckException:
                    exceptionMapped = new TreeOwner(274202, PlayerErrorType.liveStreamDown);
                    break;
                // Dash Errors
                case DashManifestStaleException:
                    exceptionMapped = new TreeOwner(274600, PlayerErrorType.liveStreamDown);
                    break;
                case BehindLiveWindowException:
                    exceptionMapped = new TreeOwner(274000, PlayerErrorType.badConnection);
                    break;
                case UnrecognizedInputFormatException:
                    exceptionMapped = new TreeOwner(274002, PlayerErrorType.cantPlayVideo);
                    break;
                case ParserException:
                    exceptionMapped = new TreeOwner(270102, PlayerErrorType.technicalError);
                    break;
                default:
                    break;
            }
        }

        String providerId = this.providerId;
        PlayerErrorType type = (PlayerErrorType) exceptionMapped.store;
        int code = exceptionMapped.id;

        // The error is stored under the current id, and that id is then read and advanced, so the
        // index sent to JavaScript is the key it was stored under; the first error is 0 if the
        // counter starts there.
        TreeOwner errors = this.eventLogger.errors;
        ((HashMap) errors.store).put(errors.id, error);
        int errorIndex = errors.id++;

        JsEventDispatcher jsEventDispatcher = (JsEventDispatcher) this.listener.jsEventDispatcher;
        String quotedId = ListenerHolder.quote("error");
        String quotedProvider = ListenerHolder.quote(providerId);
        String quotedType = ListenerHolder.quote(type.name());
        // JavaScript receives the type name and numeric code together with the stored index, which
        // it can use to refer back to the kept exception.
        jsEventDispatcher.sendTriggerWithThreeArgs(quotedId, quotedProvider, quotedType, String.valueOf(code), ListenerHolder.quote(String.valueOf(errorIndex)));

        this.errorReporter.target.forward(error);
    }

    /**
     * Ignored until attachPlayer has created a selector; otherwise it selects text track index
     * track.
     */
    @Override
    public final void setSubtitlesTrack(int track) {
        AudioTrackController selector = this.trackSelector;
        if (selector != null) {
            selector.selectTrack(2, track);
        }
    }

    /**
     * Binds a new player. The message queue is retargeted, the event sink is rebuilt, this
     * presenter is registered with the player's dispatcher, and fresh caption and track-selection
     * state is created with the previous caption choice carried over.
     */
    @Override
    public final void attachPlayer(PlayerHolder player) {
        this.player = player;
        PlayerMessageQueue queue = this.messageQueue;
        // Pending messages from the old player are cancelled before the queue is pointed at the
        // new one; with a null player the queue is left alone.
        if (player != null) {
            ArrayList messages = queue.messages;
            for (PlayerMessage message : (ArrayList<PlayerMessage>) messages) {
                message.cancel();
            }
            messages.clear();

            queue.player = player;
        }

        this.eventListener = new Sink(this.player, this.listener, this.bandwidthMeter, this.renderer, this.providerId, this.captionState, this.metricsCollector);

        // Registers exactly the listeners that unload removes, in the same groups.
        PlayerEventDispatcher dispatcher = ((PlayerHolder) this.player).eventDispatcher;
        dispatcher.textListeners.add(this);
        dispatcher.timelineListeners.add(this);
        dispatcher.timelineListeners.add(queue);
        dispatcher.cueListeners.add(this);
        Sink sink = this.eventListener;
        dispatcher.sink = sink;
        dispatcher.textListeners.add(sink);
        dispatcher.rateListeners.add(this);

        String offLabel = this.context.context.getString(com.fenvetix.pregnancytracker.R.string.jwplayer_off);
        CaptionsState holder = this.subtitleTrackHolder;
        String selectedTrackId;
        // The previous caption choice carries over by track id: a list [off, English] with
        // position 1 keeps English's id, and an out-of-range position, a null id or no previous
        // state fall back to the "off" label.
        if (holder != null) {
            ArrayList captionTracks = (ArrayList) holder.listeners;
            int index = holder.pendingCount;
            if (index >= 0 && index < captionTracks.size()) {
                selectedTrackId = ((SideloadTrack) captionTracks.get(index)).trackId;
                if (selectedTrackId == null) {
                    selectedTrackId = offLabel;
                }
            } else {
                selectedTrackId = offLabel;
            }
        } else {
            selectedTrackId = offLabel;
        }

        holder = this.subtitleTrackHolder;
        // If the old state had a real caption selected, it is told to go back to position 0, the
        // "off" entry.
        if (holder != null && holder.pendingCount > 0) {
            holder.notifyCaptionsChanged(0);
        }

        this.subtitleTrackHolder = new CaptionsState(this.context, this.player, this.eventLogger, this.adapter, selectedTrackId);

        // A new selector starts unlocked, so the next ready-and-playing state rebuilds quality
        // levels and captions for this player.
        AudioTrackController selector = new AudioTrackController(this.player, this.listener, this.providerId, this.subtitleTrackHolder, this.context, this.handler);
        this.trackSelector = selector;

        IdMappingRequest request = this.analyticsSink;
        if (request != null) {
            request.trackSelector = selector;
        }

        // Applies the configured mute after the player is set, because setMuted does nothing
        // without a player.
        this.setMuted(this.config.mute);

        // JavaScript is told to start its timers once the player is wired.
        String providerId = this.providerId;
        ((JsEventDispatcher) this.listener.jsEventDispatcher).sendTrigger(ListenerHolder.quote("startTimers"), ListenerHolder.quote(providerId));
    }
}
