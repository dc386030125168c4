/*
 * Connects a native player view to a web view that runs the player script. The constructor
 * registers for lifecycle, cast, ready and cue events, and it calls setupPlayer when a playlist is
 * already configured. setupPlayer derives playback features and resets the shared AdPlaybackState
 * and related session. It then builds a JSON setup object and hands a playerInstance.setup script
 * to scriptQueue, either stored or passed on at once. onViewReady replays queued scripts and
 * reports orientation and connection type. pausePlayer records the playback state, and onResume
 * uses that record to decide whether to play again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerWebHost implements PlaybackStateListener, CuesListener, Resumable, AdsEventCallback, CastStateListener, LifecycleListener, PlayerEventSink {
    /**
     * When null, pausePlayer neither posts its handler task nor pauses playbackTracker.
     */
    public PipController pipController;
    public OrientationTracker orientationTracker;
    /**
     * Set by pausePlayer and cleared at the end of onResume; onResume and onViewVisibilityChanged
     * act on playback only while it is true.
     */
    public boolean isPaused = false;
    /**
     * Snapshot taken in pausePlayer; onResume plays again only if it was PLAYING, then resets it
     * to IDLE.
     */
    public PlayerState playerState = PlayerState.IDLE;
    /**
     * While CLICK_THROUGH, pausePlayer leaves playbackTracker running; onResume clears it.
     */
    public PauseReason adClickState = null;
    public final Context context;
    public final LifecycleEventDispatcher lifecycleDispatcher;
    public final Handler handler;
    public final ContentWebView webView;
    public final JWPlayerView playerView;
    public final com.longtailvideo.jwplayer.h.a.a.n playbackEvents;
    public final com.longtailvideo.jwplayer.h.a.a.j readyEvents;
    public final EventBus fullscreenEvents;
    public final EventBus fullscreenTarget;
    public final AdPlaybackState playlistState;
    public final MultiRoleHolder fullscreenBridge;
    public final AppInfo analytics;
    public final JwPlayerViewHelper mediaHelper;
    public final EventForwarder eventForwarder;
    public final MediaHelper intlTracker;
    public final ProfileEditTracker languageHelper;
    public final com.longtailvideo.jwplayer.h.z scriptQueue;
    public final JsEventDispatcher bridgeHolder;
    public final MultiTypeHolder jsonSerializer;
    public final CuesJsBridge instanceRegistry;
    public final ControlsContainerView controlsView;
    public final PlaylistSession relatedState;
    public final PluginHost pluginHost;
    public final com.jwplayer.a.g castManager;
    public final PlaybackController playbackTracker;

    /**
     * The first EventBus is used only by the PlaylistObserver built here and the second only for
     * cast events; the third and fourth are kept as the fullscreen event targets.
     */
    public PlayerWebHost(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, ContentWebView webView, JWPlayerView jWPlayerView, PlaylistConfig playlistConfig, com.longtailvideo.jwplayer.h.a.a.n playbackEventHandler, EventBus eventBus, com.longtailvideo.jwplayer.h.a.a.j setupEventHandler, EventBus eventBus2, EventBus eventBus3, EventBus eventBus4, AdPlaybackState adPlaybackState, MultiRoleHolder multiRoleHolder, AppInfo appInfo, JwPlayerViewHelper mediaHelper, EventForwarder eventForwarder, MediaHelper mediaHelper2, ProfileEditTracker profileEditTracker, com.longtailvideo.jwplayer.h.z playerMessenger, JsEventDispatcher jsEventDispatcher, MultiTypeHolder multiTypeHolder, CuesJsBridge cuesJsBridge, ControlsContainerView controlsContainerView, PlaylistSession playlistSession, com.jwplayer.a.g castManager, PluginHost pluginHost, PlaybackController playbackController, AnalyticsBridge analyticsBridge) {
        this.context = context;
        this.lifecycleDispatcher = lifecycleEventDispatcher;
        this.handler = handler;
        this.webView = webView;
        this.playerView = jWPlayerView;
        this.playbackEvents = playbackEventHandler;
        this.readyEvents = setupEventHandler;
        this.fullscreenEvents = eventBus3;
        this.fullscreenTarget = eventBus4;
        this.playlistState = adPlaybackState;
        this.fullscreenBridge = multiRoleHolder;
        this.analytics = appInfo;
        this.mediaHelper = mediaHelper;
        this.eventForwarder = eventForwarder;
        this.intlTracker = mediaHelper2;
        this.languageHelper = profileEditTracker;
        this.scriptQueue = playerMessenger;
        this.bridgeHolder = jsEventDispatcher;
        this.jsonSerializer = multiTypeHolder;
        this.instanceRegistry = cuesJsBridge;
        this.controlsView = controlsContainerView;
        this.relatedState = playlistSession;
        this.pluginHost = pluginHost;
        this.castManager = castManager;
        this.playbackTracker = playbackController;
        // These registrations drive onPause, onResume and onDestroy from the lifecycle dispatcher.
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_STOP, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, this);
        eventBus2.addListener(CastEvent.CAST, this);
        setupEventHandler.U(SetupEvent.READY, this);
        // Joins the cue bridge's listener list; onDestroy removes it again.
        cuesJsBridge.listeners.add(this);
        // The observer starts with an empty item list, listens for playlist-item events on the
        // first bus and also receives the destroy event.
        PlaylistObserver playlistObserver = new PlaylistObserver();
        playlistObserver.items = new ArrayList<>();
        playlistObserver.eventBus = eventBus;
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, playlistObserver);
        eventBus.addListener(PlaylistEvent.PLAYLIST_ITEM, playlistObserver);
        // Without a playlist in the initial config, nothing is sent now and setupPlayer has to be
        // called later.
        if (playlistConfig.playlist != null) {
            setupPlayer(playlistConfig);
        }
    }

    public final boolean isCasting() {
        // A null cast manager means not casting.
        com.jwplayer.a.g castManager = this.castManager;
        return castManager != null && castManager.b.a();
    }

    public final void pausePlayer() {
        this.isPaused = true;
        if (this.pipController != null) {
            this.pipController.getClass();
        }
        // Records the state at pause time so onResume knows whether to call play.
        this.playerState = this.playlistState.playbackState;
        ContentWebView contentWebView = this.webView;
        if (contentWebView != null && this.pipController != null) {
            // The handler task is posted only when both a web view and a pipController are
            // present.
            this.handler.post(new PlayerRunnable(this, 0));
        }
        if (contentWebView != null) {
            // Every pause with a web view clears the player script's stored mute flag in local
            // storage.
            contentWebView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        }
        // A pause caused by an ad click-through does not pause playbackTracker.
        if (this.pipController != null && this.adClickState != PauseReason.CLICK_THROUGH) {
            this.playbackTracker.pause();
        }
    }

    public final void setupPlayer(PlaylistConfig playlistConfigToBuild) {
        // Works on a rebuilt copy of the config; when casting, castManager supplies the builder's
        // castSession before the copy is built.
        PlaylistConfigBuilder playlistConfigBuilder = new PlaylistConfigBuilder(playlistConfigToBuild);
        if (isCasting()) {
            playlistConfigBuilder.castSession = this.castManager.a.a();
        }
        playlistConfigToBuild = playlistConfigBuilder.build();
        HashMap tierFeatures = FeatureTierMap.tierFeatures;
        LinkedList linkedList = new LinkedList();
        AdConfig adConfig = playlistConfigToBuild.adConfig;
        List<PlaylistItem> list = playlistConfigToBuild.playlist;
        // Ads are needed for an ad config or for any item with its own ad data.
        boolean hasAds = adConfig != null;
        if (!hasAds && list != null) {
            for (PlaylistItem playlistItem : list) {
                if (playlistItem.tracks != null || playlistItem.date != null) {
                    hasAds = true;
                    break;
                }
            }
        }
        if (hasAds) {
            linkedList.add(PlaybackFeature.ADS);
        }
        if (list != null) {
            for (final PlaylistItem playlistItem : list) {
                playlistItem.getClass();
            }
        }
        AdConfig adConfig2 = playlistConfigToBuild.adConfig;
        // IMA_DAI is added when the ad config is a DaiConfig; otherwise it is added once if any
        // item has a drmConfig. Example: no ad config and items A with tracks and B with drmConfig
        // give [ADS, IMA_DAI].
        if (adConfig2 != null && (adConfig2 instanceof DaiConfig)) {
            linkedList.add(PlaybackFeature.IMA_DAI);
        } else if (list != null) {
            Iterator<PlaylistItem> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().drmConfig != null) {
                    linkedList.add(PlaybackFeature.IMA_DAI);
                    break;
                }
            }
        }
        // The feature array travels with the setup script to scriptQueue.
        PlaybackFeature[] playbackFeatureArr = (PlaybackFeature[]) linkedList.toArray(new PlaybackFeature[linkedList.size()]);
        // Cleared here and set back to true in onViewReady.
        this.scriptQueue.f = false;
        // The config must be stored on the state before the reset below, which reads its playlist,
        // autostart and UI config.
        this.playlistState.adPod = playlistConfigToBuild;
        ((PlaybackPresenter) this.pluginHost.player).reset();
        AdPlaybackState state = this.playlistState;
        state.getClass();
        state.playbackState = PlayerState.IDLE;
        List items = state.adPod.playlist;
        state.items = items;
        state.currentItem = null;
        // The reset starts at index 0; an empty or null playlist leaves currentItem null.
        state.currentIndex = 0;
        if (items != null) {
            int size = items.size();
            int currentIndex = state.currentIndex;
            if (size > currentIndex) {
                state.currentItem = (PlaylistItem) state.items.get(currentIndex);
            }
        }
        state.adPod.uiConfig.getClass();
        Boolean autostart = state.adPod.autostart;
        // An unset autostart counts as false.
        state.autostart = autostart != null ? autostart.booleanValue() : false;
        // Rate returns to 1.0, and position, duration and buffered position return to 0, so
        // nothing carries over from the previous playlist.
        state.playbackRate = 1.0;
        state.pendingEvent = null;
        state.position = 0.0;
        state.duration = 0.0;
        state.bufferedPosition = 0.0;
        PlaylistSession relatedState = this.relatedState;
        // Related state is cleared on every setup and filled in again only when the new config has
        // a related section.
        relatedState.relatedConfig = null;
        RelatedConfig relatedConfig = playlistConfigToBuild.relatedConfig;
        // The web player is told related content is ready, and the related file becomes both the
        // current and the related file.
        if (relatedConfig != null) {
            ((RelatedJsBridge) relatedState.jsBridge.target).messenger.a("playerInstance.trigger('relatedReady', {});");
            relatedState.relatedConfig = relatedConfig;
            relatedState.currentFile = relatedState.relatedFile = relatedConfig.file;
            StoreHelper errorEvents = relatedState.errorEvents;
            ErrorEventType errorEvent = ErrorEventType.ERROR;
            // Each listener is removed before being added, so repeated setups renew the
            // registration instead of adding another.
            errorEvents.removeListener(errorEvent, relatedState);
            StoreHelper playlistEvents = relatedState.playlistEvents;
            PlaylistEvent itemEvent = PlaylistEvent.PLAYLIST_ITEM;
            playlistEvents.removeListener(itemEvent, relatedState);
            PlaylistEvent playlistEvent = PlaylistEvent.PLAYLIST;
            playlistEvents.removeListener(playlistEvent, relatedState);
            errorEvents.addListener(errorEvent, relatedState);
            playlistEvents.addListener(itemEvent, relatedState);
            playlistEvents.addListener(playlistEvent, relatedState);
            // Related content starts hidden for the new playlist.
            relatedState.isShown = false;
        }
        boolean isAvailable = JwModule.IMA.isAvailable();
        boolean isAvailable2 = JwModule.CHROMECAST.isAvailable();
        if (isAvailable) {
            AdConfig adConfig3 = playlistConfigToBuild.adConfig;
            // With the IMA module present and an IMA ad config, the tag URL is wrapped as external
            // metadata and the config is rebuilt to carry it; other ad config types are left as
            // they are.
            if (adConfig3 instanceof ImaAdConfig) {
                ImaAdConfig imaAdConfig = (ImaAdConfig) adConfig3;
                AdTagBuilder adTagBuilder = new AdTagBuilder(0);
                adTagBuilder.tagUrl = imaAdConfig.adTagUrl;
                adTagBuilder.adTag = null;
                ParcelableListWrapper parcelableListWrapper = new ParcelableListWrapper(adTagBuilder);
                PlaylistConfigBuilder playlistConfigBuilder2 = new PlaylistConfigBuilder(playlistConfigToBuild);
                playlistConfigBuilder2.externalMetadata = parcelableListWrapper;
                playlistConfigToBuild = playlistConfigBuilder2.build();
            }
        }
        // json is the main setup object; json2 is a second serialization of the same config, used
        // as the options of both ad plugins.
        JSONObject json = this.jsonSerializer.toJson(playlistConfigToBuild);
        JSONObject jSONObject = new JSONObject();
        try {
            JSONObject json2 = this.jsonSerializer.toJson(playlistConfigToBuild);
            jSONObject.put("internal", new JSONObject());
            jSONObject.put("related", new JSONObject());
            // Ad plugins are declared only when the IMA module is available, and casting only when
            // the CHROMECAST module is; internal and related are always present.
            if (isAvailable) {
                jSONObject.put("daiPluginSdk", json2);
                jSONObject.put("imaPluginSdk", json2);
            }
            if (isAvailable2) {
                jSONObject.put("casting", new JSONObject());
            }
            this.languageHelper.getClass();
            // The language is the default locale's language tag, for example en-US.
            json.put("language", Locale.getDefault().toLanguageTag());
            json.put("intl", TypeMatcher2.buildIntlConfig(this.intlTracker));
            json.put("analytics", ReaderUtils.toJsonObject(this.analytics));
            json.put("plugins", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The script calls setup with the JSON and then registers the vpaidAdSkipWorkaround
        // callback.
        String str = "playerInstance.setup(" + json.toString() + ");";
        String strConcat = str.concat("vpaidAdSkipWorkaround.registerCallback();");
        // readyEvents receives a SETUP event carrying the player and the final config before the
        // script is handed on.
        this.readyEvents.z(SetupEvent.SETUP, new PlayerSetupEvent(this.playerView.getPlayer(), playlistConfigToBuild));
        com.longtailvideo.jwplayer.h.z playerMessenger = this.scriptQueue;
        // While scriptQueue's e is null, the script and features are stored as the serial
        // executor's active task instead of being passed to b with false.
        if (playerMessenger.e == null) {
            SerialExecutor serialExecutor = playerMessenger.a;
            serialExecutor.getClass();
            serialExecutor.activeTask = new PendingScript(strConcat, playbackFeatureArr);
        } else {
            playerMessenger.b(strConcat, false, playbackFeatureArr);
        }
    }

    public final boolean isAdsOnly() {
        // True only when a player holder exists, filtering it by type 1 gives at least one entry,
        // and filtering by type 0 gives none.
        PlaybackPresenter playbackPresenter = (PlaybackPresenter) this.pluginHost.player;
        PlayerHolder player = playbackPresenter.player;
        if (player != null) {
            ArrayList arrayListFilterByType = ((RealPlayerHolder) player).filterByType(1);
            ArrayList arrayListFilterByType2 = ((RealPlayerHolder) playbackPresenter.player).filterByType(0);
            if (!arrayListFilterByType.isEmpty() && arrayListFilterByType2.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onViewReady() {
        com.longtailvideo.jwplayer.h.z playerMessenger = this.scriptQueue;
        // The flag cleared by setupPlayer is set, and the controls are shown, before queued
        // scripts are replayed.
        playerMessenger.f = true;
        this.controlsView.setVisibility(View.VISIBLE);
        SerialExecutor serialExecutor = playerMessenger.a;
        // Each pending script in the executor's list is passed with its features and true, in list
        // order; the list is then cleared so none is sent twice.
        Iterator it = ((ArrayList) serialExecutor.executor).iterator();
        while (it.hasNext()) {
            PendingScript pendingScript = (PendingScript) it.next();
            ((com.longtailvideo.jwplayer.h.z) serialExecutor.tasks).b(pendingScript.script, true, pendingScript.features);
        }
        ((ArrayList) serialExecutor.executor).clear();
        Context context = this.context;
        JwPlayerViewHelper mediaHelper = this.mediaHelper;
        // Rotation can only be read from an Activity, so other contexts skip the initial
        // orientation report.
        if (context instanceof Activity) {
            mediaHelper.notifyOrientation(DisplayUtils.toOrientation(DisplayUtils.getDisplayRotation((Activity) context)));
        }
        // The orientation tracker is created once per host, tied to the destroy event, and its
        // sensor listener is enabled at once.
        if (this.orientationTracker == null) {
            OrientationTracker orientationTracker = new OrientationTracker();
            orientationTracker.lastOrientation = -1;
            orientationTracker.context = context;
            orientationTracker.mediaHelper = mediaHelper;
            this.lifecycleDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, orientationTracker);
            orientationTracker.orientationListener = new OrientationSensorListener(orientationTracker, context, 1);
            orientationTracker.orientationListener.enable();
            this.orientationTracker = orientationTracker;
        }
        // Connection codes: no active network gives 1, TYPE_WIFI (1) gives 2, and TYPE_MOBILE (0),
        // TYPE_MOBILE_DUN (4) and TYPE_MOBILE_HIPRI (5) give 3. Any other type, such as Ethernet
        // (9), gives 0.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            mediaHelper.notifyConnectionType(1);
        } else {
            int type = activeNetworkInfo.getType();
            if (type != 0) {
                if (type == 1) {
                    mediaHelper.notifyConnectionType(2);
                } else if (type != 4 && type != 5) {
                    mediaHelper.notifyConnectionType(0);
                } else {
                    mediaHelper.notifyConnectionType(3);
                }
            } else {
                mediaHelper.notifyConnectionType(3);
            }
        }
        EventForwarder eventForwarder = this.eventForwarder;
        // The forwarder is optional; when present, its target gets the fixed "se" message.
        if (eventForwarder != null) {
            eventForwarder.target.send("se");
        }
    }

    @Override
    public final void onViewVisibilityChanged(CastStateEvent castStateEvent) {
        // Only a host that is already paused and whose view has become invisible runs pausePlayer
        // again.
        if (this.isPaused && !castStateEvent.isVisible) {
            pausePlayer();
        }
    }

    public final void setCues(List<VersionedItem> list) {
        // An empty list sends nothing to the web view.
        if (list.isEmpty()) {
            return;
        }
        com.longtailvideo.jwplayer.h.z playerMessenger = (com.longtailvideo.jwplayer.h.z) ((WebMessageTarget) this.bridgeHolder.errorReporter).continuation;
        JSONArray jSONArray = new JSONArray();
        for (VersionedItem versionedItem : list) {
            JSONObject jSONObject;
            // A null cue becomes a JSON null entry, so the array keeps the list's length and
            // order.
            if (versionedItem == null) {
                jSONObject = null;
            } else {
                jSONObject = new JSONObject();
                try {
                    // begin is always written; putOpt leaves out end, text and cueType when they
                    // are null.
                    jSONObject.put("begin", versionedItem.begin);
                    jSONObject.putOpt("end", versionedItem.end);
                    jSONObject.putOpt("text", versionedItem.text);
                    jSONObject.putOpt("cueType", versionedItem.cueType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jSONArray.put(jSONObject);
        }
        // The cues go to the player instance and, separately, to WebResultHandler.getCues as a
        // string argument.
        playerMessenger.a("playerInstance." + ("setCues(" + jSONArray.toString() + ");"));
        // The JSON is passed inside a single-quoted script string, so quotes and backslashes are escaped.
        String escapedCues = jSONArray.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added before each
        // quote is not doubled again; a cue text it's goes out as it\'s.
        playerMessenger.a("WebResultHandler.getCues('" + escapedCues + "')");
    }

    public final void setFullscreen(boolean fs) {
        MultiRoleHolder multiRoleHolder = this.fullscreenBridge;
        // The bridge is updated only when its secondary is set and the value differs from the
        // recorded one; the change is then posted to its handler.
        if (multiRoleHolder.secondary != null && fs != multiRoleHolder.initialized) {
            multiRoleHolder.initialized = fs;
            ((Handler) multiRoleHolder.primary).post(new DispatchRunnable3(multiRoleHolder, fs, 5));
        }
        JWPlayerView jWPlayerView = this.playerView;
        PlayerWrapper playerWrapper = (PlayerWrapper) jWPlayerView.getPlayer();
        // Native fullscreen events go to both buses only while the player is in the ERROR state;
        // the web player is told the new value in every case.
        if (playerWrapper.stateHolder.playerState == PlayerState.ERROR) {
            DisplayMode displayMode = DisplayMode.FULLSCREEN;
            JsonSourceEntry jsonSourceEntry = new JsonSourceEntry(jWPlayerView.getPlayer(), fs);
            this.fullscreenEvents.dispatch(displayMode, jsonSourceEntry);
            JsonSourceEntry jsonSourceEntry2 = new JsonSourceEntry(jWPlayerView.getPlayer(), fs);
            this.fullscreenTarget.dispatch(displayMode, jsonSourceEntry2);
        }
        ((com.longtailvideo.jwplayer.h.z) ((WebMessageTarget) this.bridgeHolder.errorReporter).continuation).a("playerInstance.set('fullscreen', " + fs + ");");
    }

    @Override
    public final void onDestroy() {
        // Only with a web view does the host leave the cue listeners and post PlayerRunnable task
        // 2.
        if (this.webView != null) {
            this.instanceRegistry.listeners.remove(this);
            this.handler.post(new PlayerRunnable(this, 2));
        }
    }

    @Override
    public final void onPause() {
        // A lifecycle pause goes through pausePlayer, which records the state that onResume relies
        // on.
        pausePlayer();
    }

    @Override
    public final void onResume() {
        // PlayerRunnable task 1 is posted only when a web view exists.
        if (this.webView != null) {
            this.handler.post(new PlayerRunnable(this, 1));
        }
        // Playback restarts only when the host was paused while PLAYING; any other recorded state
        // stays paused.
        if (this.isPaused && this.playerState == PlayerState.PLAYING) {
            this.playbackTracker.play();
        }
        // Pause bookkeeping is reset, so the next pause starts from IDLE with no click-through
        // reason.
        this.isPaused = false;
        this.playerState = PlayerState.IDLE;
        this.adClickState = null;
    }
}
