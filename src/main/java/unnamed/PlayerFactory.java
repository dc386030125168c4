/*
 * Builds a complete player on the main thread and returns the PlayerWrapper that holds it, or null
 * when called from any other thread. For each event category it creates two listener objects. The
 * first of each pair goes into one PlayerComponents, the second into another, and both go to a
 * named handler group tied to the web view; those groups are collected in a CursorHolder whose
 * scripts are concatenated for the web view client. One AdPlaybackState, one main-thread Handler,
 * one messenger around the web view and one listener list are passed to nearly everything built
 * afterwards. Web view setup is posted to that Handler, so it runs after createPlayer returns, in
 * posting order, and createPlaybackController is called three times to fill a PlayerPool, each
 * call appending an analytics object and its presenter to the shared listener list.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;

import androidx.mediarouter.media.MediaRouter;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.api.json.helpers.CaptionJsonHelper;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds only static factory methods, so nothing in it needs an instance; being abstract keeps the
 * class itself from being created directly.
 */
public abstract class PlayerFactory {

    /**
     * Wires every collaborator and returns the PlayerWrapper that holds them, or null when called
     * off the main thread. Apart from the thread, lifecycleOwner, jwPlayerView, webView, config
     * and config.playlist are all dereferenced without null checks, so a null in any of them
     * throws NullPointerException part way through construction. screenListener may be null. Most
     * web view work is posted to the main handler and runs only after this method has returned.
     */
    public static PlayerWrapper createPlayer(Context context, LifecycleOwner lifecycleOwner, JWPlayerView jwPlayerView, ViewGroup container, ContentWebView webView, SourceConfig config, ScreenListener screenListener, ProfileEditTracker tracker) {
        // The Handlers below use the no-argument constructor, which binds to the calling thread's
        // Looper, so this guard is what makes them main-thread handlers. Failing it logs and
        // returns null before anything is constructed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger3.error("Method must be called from the main thread!");
            return null;
        }
        CastContext sharedInstance = null;
        // Casting needs both the module to be available and the context check to pass; the
        // conditional skips the context check entirely when the module is absent.
        boolean isCastingSupported = !JwModule.CHROMECAST.isAvailable() ? false : new com.jwplayer.a.f().a(context);
        MediaRouter mediaRouterInstance = null;
        // Models whose name begins with "AFT" never get a CastContext or MediaRouter, even when
        // casting is reported as supported. sharedInstance and mediaRouterInstance then stay null
        // and are handed on as null, for example as the session manager given to MainPresenter.
        if (!Build.MODEL.startsWith("AFT") && isCastingSupported) {
            sharedInstance = CastContext.getSharedInstance(context.getApplicationContext());
            mediaRouterInstance = MediaRouter.getInstance(context.getApplicationContext());
        }
        // Each event category gets exactly two listener objects: slot 0 ends up in
        // playercomponents and slot 1 in playerComponents1, while the whole pair is also given to
        // that category's handler group. These three arrays are filled for the ad, playlist and
        // playback categories; the rest use array literals.
        com.longtailvideo.jwplayer.h.a.a.n[] playerEventHandlers = new com.longtailvideo.jwplayer.h.a.a.n[2];
        EventBus[] eventHandlers = new EventBus[2];
        com.longtailvideo.jwplayer.h.a.a.a[] adEventHandlers = new com.longtailvideo.jwplayer.h.a.a.a[2];
        // Shared by nearly every bus and group and later aliased as postHandler, so all posted
        // setup work lands on one main-thread queue and runs in the order it was posted.
        Handler mainHandler = new Handler();
        ArrayList listenerList = new ArrayList<>();

        com.longtailvideo.jwplayer.h.a.a.k playlistEventHandler = new com.longtailvideo.jwplayer.h.a.a.k(mainHandler);
        Looper mainLooper = context.getMainLooper();
        Handler mainLooperHandler = new Handler(mainLooper);

        MediaHelper drmHelper = new MediaHelper('\0', 21);
        new ArrayList<>();
        DrmSettings drmConfig = new DrmSettings(drmHelper);
        // drmConfig wraps drmHelper and mainForwarder wraps drmConfig. mainForwarder is then
        // attached to the playlist-item and setup-error events, passed to every presenter and to
        // AssetLoaderWebViewClient, and its target field is given to each PlayerController.
        EventForwarder mainForwarder = new EventForwarder(drmConfig);
        Context appContext = context.getApplicationContext();
        // messenger is built from the application context and the web view. It is the one instance
        // passed to PlayerBridge, the three ScriptBridge2 objects, the JsTriggerBridge objects,
        // the cast adapter, JwLicenseBridge, PlaybackController, PlayerCore and the ad bridges, so
        // all of them share it.
        com.longtailvideo.jwplayer.h.z messenger = new com.longtailvideo.jwplayer.h.z(appContext, webView);
        PlayerBridge playerBridge = new PlayerBridge(23, messenger, playlistEventHandler);
        // The three ScriptBridge2 instances differ only in their int. This one (1) goes into
        // notificationParams for PlaylistSession, the 0 variant goes to AdsJsBridge and
        // OnboardingHost, and the 2 variant reaches MainPresenter as alias.
        ScriptBridge2 scriptBridge = new ScriptBridge2(messenger, 1);
        JsTriggerBridge triggerBridge = new JsTriggerBridge(messenger);

        StateHolder stateHolder1 = new StateHolder();

        com.longtailvideo.jwplayer.h.a.a.a adEventHandler1 = new com.longtailvideo.jwplayer.h.a.a.a(mainHandler);
        adEventHandlers[0] = adEventHandler1;
        com.longtailvideo.jwplayer.h.a.a.a adEventHandler2 = new com.longtailvideo.jwplayer.h.a.a.a(mainHandler);
        adEventHandlers[1] = adEventHandler2;
        // The group receives both ad handlers, the web view, a name, a parser factory and the
        // event enum class. The same createEventHandlerGroup pattern repeats for most categories
        // below.
        EventHandlerGroup adEventGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "AdvertisingEventHandler", new EventParserFactory(0), AdEventType.class, adEventHandlers);

        EventBus playlistBus1 = new EventBus(mainHandler, 6);
        eventHandlers[0] = playlistBus1;
        EventBus playlistBus2 = new EventBus(mainHandler, 6);
        eventHandlers[1] = playlistBus2;
        // Instead of an EventParserFactory, this group's parser is a PlaylistHelperHolder whose
        // jsonHelper field is set before the holder is passed on. Related events below use the
        // same arrangement with holder variant 1.
        PlaylistItemJsonHelper itemJsonHelper = DetachedAppUtils4.createPlaylistItemJsonHelper();
        PlaylistHelperHolder playlistHelperHolder = new PlaylistHelperHolder(0);
        playlistHelperHolder.jsonHelper = itemJsonHelper;
        EventHandlerGroup playerEventGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "PlaylistEventHandler", playlistHelperHolder, PlaylistEvent.class, eventHandlers);

        com.longtailvideo.jwplayer.h.a.a.n playbackEventHandler1 = new com.longtailvideo.jwplayer.h.a.a.n(mainHandler, playlistBus1, adEventHandler1);
        playerEventHandlers[0] = playbackEventHandler1;
        com.longtailvideo.jwplayer.h.a.a.n playbackEventHandler2 = new com.longtailvideo.jwplayer.h.a.a.n(mainHandler, playlistBus1, adEventHandler1);
        playerEventHandlers[1] = playbackEventHandler2;

        TreeOwner treeOwner = new TreeOwner((byte) 0, 16);
        EventParserFactory playbackEventParserFactory = new EventParserFactory(9);
        Handler secondHandler = new Handler();
        // Playback, metadata, quality and related events use their own group classes instead of
        // createEventHandlerGroup, each taking an extra Handler created on this same main thread.
        // treeOwner is assigned to errorReporter2 by field after construction rather than through
        // the constructor.
        ErrorReporter2 errorReporter2 = new ErrorReporter2(secondHandler, mainHandler, webView, "PlaybackEventHandler", PlaybackEvent.class, playbackEventParserFactory, playerEventHandlers);
        errorReporter2.treeOwner = treeOwner;

        // Both EventBus objects of one pair share the same int, and each category uses a different
        // one. Each category's parser factory gets its own int as well, and no two categories
        // reuse a value in either series. A new category therefore needs values unused in both
        // series.
        EventBus audiobus1 = new EventBus(mainHandler, 0);
        EventBus audiobus2 = new EventBus(mainHandler, 0);
        EventBus[] arrayAudio = {audiobus1, audiobus2};
        EventHandlerGroup audiogroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "AudioEventHandler", new EventParserFactory(1), AudioEvent.class, arrayAudio);

        EventBus bufferbus1 = new EventBus(mainHandler, 1);
        EventBus bufferbus2 = new EventBus(mainHandler, 1);
        EventBus [] arrayBuffer = {bufferbus1, bufferbus2};
        EventHandlerGroup bufferGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "BufferEventHandler", new EventParserFactory(2), BufferEvent.class, arrayBuffer);

        EventBus captionbbus1 = new EventBus(mainHandler, 2);
        EventBus captionbus2 = new EventBus(mainHandler, 2);
        EventBus[] arrayCaption = {captionbbus1, captionbus2};
        EventHandlerGroup captionGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "CaptionsEventHandler", new EventParserFactory(3), CaptionEvent.class, arrayCaption);

        EventBus controlsBus1 = new EventBus(mainHandler, 4);
        EventBus controlsBus2 = new EventBus(mainHandler, 4);
        EventBus[] arrayControls = {controlsBus1, controlsBus2};
        EventHandlerGroup controlsGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "ControlsEventHandler", new EventParserFactory(5), PlayerEventType.class, arrayControls);

        MetadataEventHandler metadataHandlerInstance1 = new MetadataEventHandler(mainHandler, playlistBus1, adEventHandler1);
        MetadataEventHandler metadataHandlerInstance2 = new MetadataEventHandler(mainHandler, playlistBus1, adEventHandler1);
        MetadataEventHandler[] metadataHandlerList = {metadataHandlerInstance1, metadataHandlerInstance2};
        EventParserFactory registry = new EventParserFactory(7);
        Handler secondhandler = new Handler();
        MetadataHandlerRegistry metadataHandlerRegistry = new MetadataHandlerRegistry(secondhandler, mainHandler, webView, "MetadataEventHandler", MetadataEventType.class, registry, metadataHandlerList);

        EventBus qualitybus1 = new EventBus(mainHandler, 7);
        EventBus qualitybus2 = new EventBus(mainHandler, 7);
        EventBus[] qualityEventHandlers = {qualitybus1, qualitybus2};
        EventParserFactory eventParserFactory = new EventParserFactory(10);
        Handler qualityHandler = new Handler();
        IdMappingRequest idMappingRequest = new IdMappingRequest(qualityHandler, mainHandler, webView, "QualityEventHandler", QualityEvent.class, eventParserFactory, qualityEventHandlers);

        EventBus relatedBus1 = new EventBus(mainHandler, 8);
        EventBus relatedBus2 = new EventBus(mainHandler, 8);
        EventBus[] relatedGroup = {relatedBus1, relatedBus2};
        PlaylistItemJsonHelper relatedPlaylistJsonHelper = DetachedAppUtils4.createPlaylistItemJsonHelper();
        PlaylistHelperHolder relatedItemJsonHelper = new PlaylistHelperHolder(1);
        relatedItemJsonHelper.jsonHelper = relatedPlaylistJsonHelper;
        Handler relateHandler = new Handler();

        // Related events get a RelatedEventScriptBuilder that takes no name string or enum class,
        // unlike the other groups. Its parser is relatedItemJsonHelper, a PlaylistHelperHolder
        // carrying its own PlaylistItemJsonHelper.
        RelatedEventScriptBuilder scriptBuilder = new RelatedEventScriptBuilder(relateHandler, mainHandler, webView, relatedItemJsonHelper, relatedGroup);
        EventBus pipBus1 = new EventBus(mainHandler, 5);
        EventBus pipBus2 = new EventBus(mainHandler, 5);
        EventBus[] pipGroup = {pipBus1, pipBus2};
        EventHandlerGroup pipGroup1 = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "PipEventHandler", new EventParserFactory(8), PipEvent.class, pipGroup);
        com.longtailvideo.jwplayer.h.a.a.s seekHandler1 = new com.longtailvideo.jwplayer.h.a.a.s(mainHandler, playlistBus1, adEventHandler1);
        com.longtailvideo.jwplayer.h.a.a.s seekHandler2 = new com.longtailvideo.jwplayer.h.a.a.s(mainHandler, playlistBus1, adEventHandler1);
        com.longtailvideo.jwplayer.h.a.a.s[] seekEventHandlers = {seekHandler1, seekHandler2};
        EventHandlerGroup seekHandlerGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "SeekEventHandler", new EventParserFactory(12), SeekEventType.class, seekEventHandlers);
        // ViewableStateListener takes only the handler; later both instances are added to
        // viewabilityTracker.listeners, and both are also passed separately to PlayerWrapper.
        ViewableStateListener viewableListen1 = new ViewableStateListener(mainHandler);
        ViewableStateListener viewableListen2 = new ViewableStateListener(mainHandler);
        ViewableStateListener[] viewableGroup = {viewableListen1, viewableListen2};
        EventHandlerGroup viewableHandler = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "ViewabilityEventHandler", new EventParserFactory(13), Viewability.class, viewableGroup);
        EventBus volumeBus1 = new EventBus(mainHandler, 10);
        EventBus volumeBus2 = new EventBus(mainHandler, 10);
        EventBus[] volumeGroup = {volumeBus1, volumeBus2};
        EventHandlerGroup groupone = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "VolumeEventHandler", new EventParserFactory(14), VolumeEventType.class, volumeGroup);
        // Setup handlers take only the handler, like the viewable listeners. Slot 0 goes into
        // playercomponents and slot 1 into playerComponents1, following the same split as every
        // other pair.
        com.longtailvideo.jwplayer.h.a.a.j setupHandler1 = new com.longtailvideo.jwplayer.h.a.a.j(mainHandler);
        com.longtailvideo.jwplayer.h.a.a.j setupHandler2 = new com.longtailvideo.jwplayer.h.a.a.j(mainHandler);
        com.longtailvideo.jwplayer.h.a.a.j[] setUpgroup = {setupHandler1, setupHandler2};
        EventHandlerGroup setupGroup = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "GeneralEventHandler", new EventParserFactory(6), SetupEvent.class, setUpgroup);
        EventBus resizeBus1 = new EventBus(mainHandler, 9);
        EventBus resizeBus2 = new EventBus(mainHandler, 9);
        EventBus[] resizeGroup = {resizeBus1, resizeBus2};
        EventHandlerGroup resizeHandler = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "ResizeEventHandler", new EventParserFactory(11), DisplayMode.class, resizeGroup);
        EventBus castBus1 = new EventBus(mainHandler, 3);
        EventBus castBus2 = new EventBus(mainHandler, 3);
        EventBus[] castBusCast = {castBus1, castBus2};
        EventHandlerGroup castBus = AdListenerHolder.createEventHandlerGroup(mainHandler, webView, "CastEventHandler", new EventParserFactory(4), CastEvent.class, castBusCast);

        // Collects all seventeen handler groups plus listenerList. Later code reads its handlers,
        // errorReporter, idMapping and timelineTracker fields back through casts, so those casts
        // depend on how this constructor stores its arguments.
        CursorHolder cursorHolder = new CursorHolder(
                adEventGroup,
                playerEventGroup,
                errorReporter2,
                audiogroup,
                bufferGroup,
                captionGroup,
                controlsGroup,
                metadataHandlerRegistry,
                idMappingRequest,
                scriptBuilder,
                pipGroup1,
                seekHandlerGroup,
                viewableHandler,
                groupone,
                setupGroup,
                resizeHandler,
                castBus,
                listenerList
        );

        // Holds the slot-0 object of every category, in the same argument order as
        // playerComponents1 below. Its fields, such as codec, loader, provider, reader,
        // sourceFactory, config and listener, are read back by name further down.
        PlayerComponents playercomponents = new PlayerComponents(
                adEventHandler1,
                playlistBus1,
                playbackEventHandler1,
                audiobus1,
                bufferbus1,
                captionbbus1,
                controlsBus1,
                metadataHandlerInstance1,
                qualitybus1,
                relatedBus1,
                pipBus1,
                seekHandler1,
                viewableListen1,
                volumeBus1,
                setupHandler1,
                resizeBus1,
                castBus1
        );

        PlayerComponents playerComponents1 = new PlayerComponents(
                adEventHandler2,
                playlistBus2,
                playbackEventHandler2,
                audiobus2,
                bufferbus2,
                captionbus2,
                controlsBus2,
                metadataHandlerInstance2,
                qualitybus2,
                relatedBus2,
                pipBus2,
                seekHandler2,
                viewableListen2,
                volumeBus2,
                setupHandler2,
                resizeBus2,
                castBus2
        );

        // Pairs the CursorHolder with both PlayerComponents. createPlaybackController casts this
        // object's executor field to CursorHolder and its tasks and activeTask fields to
        // PlayerComponents. Whatever this constructor stores there must have those types, or every
        // call throws ClassCastException.
        SerialExecutor listenerPipleline = new SerialExecutor(cursorHolder, playercomponents, playerComponents1);

        // Null whenever the cast setup above was skipped; castContext is later guarded before
        // getSessionManager is called.
        CastContext castContext = sharedInstance;
        NotificationParams params = new NotificationParams(19);
        // params.data and listenerSet.listeners are CopyOnWriteArraySets, which allow adding or
        // removing while another pass iterates them. listenerSet also becomes the first entry in
        // listenerList.
        params.data = new CopyOnWriteArraySet<>();
        ListenerSet listenerSet = new ListenerSet();
        listenerSet.listeners = new CopyOnWriteArraySet<>();
        listenerList.add(listenerSet);
        ExoPlayerSettingImpl exoPlayerSettings = new ExoPlayerSettingImpl();
        RouteRegistry routeRegistry = new RouteRegistry();
        // This registry starts with an empty route list and goes to PlayerAnalyticsSetup and
        // OnboardingHost; the asset route built later goes into a separate registry,
        // routeRegistry2.
        routeRegistry.routes = new ArrayList<>();

        ControlsContainerView controlsContainerView = jwPlayerView.getControlsContainer();
        PlayerLifecycle lifeCycleEvent = lifecycleOwner.getLifecycle();
        // One dispatcher wraps the owner's lifecycle and is passed to every component here that
        // takes lifecycle events, including the CacheClearer registered for ON_DESTROY.
        LifecycleEventDispatcher lifeCycleDispatcher = new LifecycleEventDispatcher(lifeCycleEvent);

        ActivityObserver activityObserver = new ActivityObserver();
        // activityObserver is registered for create, destroy, start and resume only, so this
        // dispatcher gives it no pause or stop events.
        lifeCycleDispatcher.addObserver(LifecycleEvent2.ON_CREATE, activityObserver);
        lifeCycleDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, activityObserver);
        lifeCycleDispatcher.addObserver(LifecycleEvent2.ON_START, activityObserver);
        lifeCycleDispatcher.addObserver(LifecycleEvent2.ON_RESUME, activityObserver);
        ErrorReporter2 errorReporter3 = (ErrorReporter2) cursorHolder.errorReporter;


        NotificationParams notificationParams = new NotificationParams(17);

        notificationParams.data = scriptBridge;
        // PlaylistSession gets the slot-0 playback and playlist objects, the error reporter read
        // back from cursorHolder, notificationParams carrying scriptBridge, and activityObserver.
        // The same session is later passed to PlaybackController, PlayerCore and MainPresenter.
        PlaylistSession playlistSession = new PlaylistSession(context, playbackEventHandler1, playlistBus1, errorReporter3, notificationParams, activityObserver);
        com.longtailvideo.jwplayer.h.b settings2 = new com.longtailvideo.jwplayer.h.b();
        if(Looper.myLooper() == Looper.getMainLooper()){

            // mainForwarder is attached to the playlist-item and setup-error events before the
            // shared state object below is attached to them.
            playlistBus1.U(PlaylistEvent.PLAYLIST_ITEM, mainForwarder);
            setupHandler1.U(SetupEvent.SETUP_ERROR, mainForwarder);

            // adPlaybackState is the one state object passed to the presenters, controllers,
            // PlayerCore and analytics. It starts IDLE at speed 1.0 with config as its adPod.
            // isLoading copies config.autoStart and treats null as false: TRUE gives true, while
            // FALSE or null gives false.
            AdPlaybackState adPlaybackState = new AdPlaybackState();
            adPlaybackState.playbackState = PlayerState.IDLE;
            adPlaybackState.speed = 1.0;
            adPlaybackState.adPod = config;
            // config.playlist must be non-null; getClass() throws NullPointerException otherwise,
            // before any listener below is attached.
            config.playlist.getClass();
            Boolean bool = adPlaybackState.adPod.autoStart;
            if (bool != null) {
                adPlaybackState.isLoading = bool.booleanValue();
            } else {
                adPlaybackState.isLoading = false;
            }
            // The shared state is passed to the U method of the slot-0 objects with each event
            // constant it tracks: playback states, captions, fullscreen, playlist, seek, quality,
            // audio, volume, rate, control bar, buffer, ad and cast. None of these calls uses a
            // slot-1 object.
            playbackEventHandler1.U(PlaybackEvent.BUFFER, adPlaybackState);
            captionbbus1.U(CaptionEvent.CAPTIONS_LIST, adPlaybackState);
            captionbbus1.U(CaptionEvent.CAPTIONS_CHANGED, adPlaybackState);
            resizeBus1.U(DisplayMode.FULLSCREEN, adPlaybackState);
            playbackEventHandler1.U(PlaybackEvent.IDLE, adPlaybackState);
            playbackEventHandler1.U(PlaybackEvent.PAUSE, adPlaybackState);
            playbackEventHandler1.U(PlaybackEvent.PLAY, adPlaybackState);
            playbackEventHandler1.U(PlaybackEvent.COMPLETE, adPlaybackState);
            playbackEventHandler1.U(PlaybackEvent.ERROR, adPlaybackState);
            setupHandler1.U(SetupEvent.SETUP_ERROR, adPlaybackState);
            playlistBus1.U(PlaylistEvent.PLAYLIST_ITEM, adPlaybackState);
            playlistBus1.U(PlaylistEvent.PLAYLIST, adPlaybackState);
            seekHandler1.U(SeekEventType.TIME, adPlaybackState);
            seekHandler1.U(SeekEventType.SEEKED, adPlaybackState);
            qualitybus1.U(QualityEvent.LEVELS, adPlaybackState);
            qualitybus1.U(QualityEvent.VISUAL_QUALITY, adPlaybackState);
            audiobus1.U(AudioEvent.AUDIO_TRACKS, adPlaybackState);
            audiobus1.U(AudioEvent.AUDIO_TRACK_CHANGED, adPlaybackState);
            volumeBus1.U(VolumeEventType.MUTE, adPlaybackState);
            volumeBus1.U(VolumeEventType.VOLUME, adPlaybackState);
            playbackEventHandler1.U(PlaybackEvent.PLAYBACK_RATE_CHANGED, adPlaybackState);
            controlsBus1.U(PlayerEventType.CONTROLBAR_VISIBILITY, adPlaybackState);
            bufferbus1.U(BufferEvent.BUFFER_CHANGE, adPlaybackState);
            qualitybus1.U(QualityEvent.LEVELS_CHANGED, adPlaybackState);
            adEventHandler1.U(AdEventType.AD_PLAY, adPlaybackState);
            adEventHandler1.U(AdEventType.AD_PAUSE, adPlaybackState);
            adEventHandler1.U(AdEventType.AD_COMPLETE, adPlaybackState);
            adEventHandler1.U(AdEventType.AD_TIME, adPlaybackState);
            adEventHandler1.U(AdEventType.AD_BREAK_END, adPlaybackState);
            adEventHandler1.U(AdEventType.AD_IMPRESSION, adPlaybackState);
            castBus1.U(CastEvent.CAST, adPlaybackState);

            // mulit starts with initialized false and the main handler as primary; it is handed
            // unchanged to PlayerCore.
            MultiRoleHolder mulit = new MultiRoleHolder(9);
            mulit.initialized = false;
            mulit.primary = mainHandler;
            MediaHelper mediaHelper = new MediaHelper(context);
            // task is one of several ProfileEditTracker objects built with (context, false). The
            // caller's tracker parameter goes only to the PlayerController instances.
            ProfileEditTracker task = new ProfileEditTracker(context, false);
            ContinuationCallback callback = new ContinuationCallback(messenger);

            JsEventDispatcher jsEventDispatcher = new JsEventDispatcher(messenger,callback);
            CaptionJsonHelper captionJsonHelper = new CaptionJsonHelper();
            com.longtailvideo.jwplayer.h.c.a captionsBridge = new com.longtailvideo.jwplayer.h.c.a(messenger, captionJsonHelper);

            com.longtailvideo.jwplayer.h.c.d eventSerializer = new com.longtailvideo.jwplayer.h.c.d();

            ListenerHolder listenerHolder = new ListenerHolder(jsEventDispatcher, 10);

            // beforePlayEvent carries only the context and is attached to BEFORE_PLAY on the
            // slot-0 ad handler and to COMPLETE and PAUSE on the slot-0 playback handler.
            BeforePlayEvent beforePlayEvent = new BeforePlayEvent();
            beforePlayEvent.context = context;
            adEventHandler1.U(AdEventType.BEFORE_PLAY, beforePlayEvent);
            playbackEventHandler1.U(PlaybackEvent.COMPLETE, beforePlayEvent);
            playbackEventHandler1.U(PlaybackEvent.PAUSE, beforePlayEvent);
            ScriptBridge2 adScriptBridge = new ScriptBridge2(messenger, 0);
            JwPlayerViewHelper mediaHelper2 = new JwPlayerViewHelper(messenger);
            // isAft and isCastSupported repeat the expressions used at the top. Cast objects are
            // built only when the model does not start with "AFT" and casting is supported, so
            // castComponent otherwise stays null and is passed on as null.
            boolean isAft = Build.MODEL.startsWith("AFT");

            boolean isCastSupported = !JwModule.CHROMECAST.isAvailable() ? false : new com.jwplayer.a.f().a(context);
            com.jwplayer.a.g castComponent = null;
            Handler postHandler = mainHandler;

            if (!isAft && isCastSupported) {
                com.jwplayer.a.a castAdapter = new com.jwplayer.a.a(messenger);
                com.jwplayer.a.h castHelper = new com.jwplayer.a.h(castContext, mediaRouterInstance, castAdapter, mainHandler, lifeCycleDispatcher, setupHandler1, eventSerializer, webView);
                // castBridge takes both seek handlers and the slot-0 ad, playback and captions
                // objects, and is appended to listenerList right after listenerSet.
                com.jwplayer.a.i castBridge = new com.jwplayer.a.i(castContext, castAdapter, postHandler, DetachedAppUtils4.createPlaylistItemJsonHelper(), new com.jwplayer.a.d(new CaptionJsonHelper()), seekHandler1, seekHandler2, adEventHandler1, playlistEventHandler, playbackEventHandler1, captionsBridge, webView, settings2);
                listenerList.add(castBridge);
                com.jwplayer.a.g castComponent2 = new com.jwplayer.a.g(castBridge, castHelper);
                castComponent = castComponent2;
            }
            MultiTypeHolder multiTypeHolder = AdListenerHolder.createMultiTypeHolder();

            ErrorReporter2 errorReporter4 = (ErrorReporter2) cursorHolder.errorReporter;

            // Only the background colour is set at once. The six WebViewSetupRunnable steps, the
            // DispatchTask between steps 1 and 2 and the ScriptInjector are posted, so they run
            // after this method returns, in exactly the order posted on the one Handler.
            webView.setBackgroundColor(0);
            postHandler.post(new WebViewSetupRunnable(webView, 0));
            postHandler.post(new WebViewSetupRunnable(webView, 1));
            postHandler.post(new DispatchTask(25, webView, context));
            postHandler.post(new WebViewSetupRunnable(webView, 2));
            postHandler.post(new WebViewSetupRunnable(webView, 3));
            postHandler.post(new WebViewSetupRunnable(webView, 4));
            postHandler.post(new WebViewSetupRunnable(webView, 5));
            postHandler.post(new ScriptInjector(webView, 7, listenerPipleline, errorReporter4));
            new JwLicenseBridge(context, webView, postHandler, messenger);

            // The handler and both listener sets are assigned before the DispatchTask that
            // receives the bridge is posted. The same object is later passed to PlayerCore.
            CuesJsBridge cuesJsBridge = new CuesJsBridge();
            cuesJsBridge.handler = postHandler;
            cuesJsBridge.cueListeners = new HashSet<>();
            cuesJsBridge.bufferingListeners = new HashSet<>();
            postHandler.post(new DispatchTask(16, cuesJsBridge, webView));

            ReaderUtils readerUtils = new ReaderUtils();
            StringBuilder sb = new StringBuilder();
            // Appends getScript() of every entry in cursorHolder.handlers in list order with no
            // separator; an empty list gives an empty string. The combined string reaches the web
            // view only through AssetLoaderWebViewClient.
            Iterator<EventHandlerGroup> iterator = ((ArrayList<EventHandlerGroup>) cursorHolder.handlers).iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().getScript());
            }
            String string2 = sb.toString();
            ArrayList arrayList3 = new ArrayList();
            // A single route maps the "/assets/" prefix to a RouteHandler built from context. The
            // loop copies each entry's first and second into a RoutePattern, so adding a route
            // only means adding another RouteEntry to arrayList3.
            RouteHandler routeHandler = new RouteHandler(context);
            arrayList3.add(new RouteEntry("/assets/", routeHandler));
            ArrayList arrayList4 = new ArrayList();
            Iterator it2 = arrayList3.iterator();
            while (it2.hasNext()) {
                RouteEntry routeEntry = (RouteEntry) it2.next();
                String str3 = (String) routeEntry.first;
                RouteHandler routeHandler2 = (RouteHandler) routeEntry.second;
                arrayList4.add(new RoutePattern(str3, routeHandler2));
            }
            RouteRegistry routeRegistry2 = new RouteRegistry(arrayList4);
            AssetLoaderWebViewClient assetLoaderWebViewClient = new AssetLoaderWebViewClient(context, routeRegistry2, mainForwarder, string2);
            // The client is installed by a posted DispatchTask, so it runs after every setup task
            // posted above.
            postHandler.post(new DispatchTask(21, webView, assetLoaderWebViewClient));

            // An empty SetupPayload (data null) is passed with SetupEvent.SETUP to the U method of
            // playercomponents.codec. The same payload goes to every presenter as its MetricsSink
            // argument, and to AdsJsBridge and OnboardingHost.
            SetupPayload setupPayload = new SetupPayload();
            setupPayload.data = null;
            com.longtailvideo.jwplayer.h.a.a.j setupHandler = playercomponents.codec;
            setupHandler.U(SetupEvent.SETUP, setupPayload);

            ArrayList<PlaybackPresenter> playbackControllerList = new ArrayList<>(3);

            // Builds three PlaybackPresenter instances from identical arguments; only the loop
            // index differs, and it goes to JsPlayerBridge. Each call also appends a
            // PlaybackAnalytics and then the presenter to listenerList, so the loop adds six
            // entries there. isAft is passed in the autostart slot and listenerSet in the
            // BandwidthTracker slot.
            for(int index = 0; index < 3; index++){
                PlaybackPresenter playbackPresenter = createPlaybackController(lifeCycleDispatcher, postHandler, context, jwPlayerView, exoPlayerSettings, listenerPipleline, adPlaybackState, listenerSet, mainForwarder, params, isAft, listenerList, listenerHolder, setupPayload, playlistEventHandler, captionsBridge, tracker);
                JsPlayerBridge bridge1 = new JsPlayerBridge(postHandler, playbackPresenter, index, webView);
                playbackControllerList.add(playbackPresenter);
            }
            // The pool holds the three presenters and is later passed to PlayerCore, the IMA
            // objects, PlaybackListener and PlayerStatus.
            PlayerPool pool = new PlayerPool(playbackControllerList, postHandler, webView);
            String sourceType = "4.24.0" + "+" + 1;
            appContext = context.getApplicationContext();
            // CacheClearer holds a RequestQueue and is registered for ON_DESTROY on the shared
            // dispatcher. captions later get their own queue, nqueue.
            CacheClearer cacheClearer = new CacheClearer();
            RequestQueue requestQueue = ActivityObserver.createRequestQueue(context);
            cacheClearer.requestQueue = requestQueue;
            lifeCycleDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, cacheClearer);

            StateHolder stateHolder = new StateHolder();
            StateHolder stateHolder2 = new StateHolder();
            StateHolder stateHolder3 = new StateHolder();
            JsonWrapperHolder jsonWrapperHolder = new JsonWrapperHolder();
            AnalyticsBridge analyticsBridge = new AnalyticsBridge();

            // adEventHandler, eventBus3 and eventBus4 are read back from playercomponents by field
            // name and reused many times below. eventBus4 in particular goes to
            // PlayerAnalyticsSetup, PlayerCore and PlayerController.
            com.longtailvideo.jwplayer.h.a.a.a adEventHandler = playercomponents.sourceFactory;

            EventBus eventBus3 = playercomponents.provider;
            EventBus eventBus4 = playercomponents.reader;


            PlayerAnalyticsSetup playerAnalyticsSetup = new  PlayerAnalyticsSetup(jwPlayerView, sourceType,
                    appContext, adEventHandler, eventBus3, eventBus4,
                    setupHandler, cacheClearer, lifeCycleDispatcher, stateHolder, stateHolder2, stateHolder3, jsonWrapperHolder, routeRegistry, analyticsBridge);


            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;

            // A NameNotFoundException is only printed; applicationInfo then stays null and the
            // label falls back to "Unknown".
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            final String applicationName = (applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo).toString() : "Unknown";

            String packageName = context.getPackageName();
            String pageName8 = "4.24.0" + "+" + 1;
            String deviceName = Build.MODEL;
            // 6 for Fire TV devices, 8 for some Kindle Fire models, 1 otherwise
            int device = deviceName.startsWith("AFT") ? 6
                    : (deviceName.startsWith("KF") ? !deviceName.endsWith("WI") && !deviceName.endsWith("WA")
                    : !deviceName.equals("Kindle Fire") && !deviceName.equals("KFOT") && !deviceName.equals("KFTT")) ? 1 : 8;
            // The captions and touch-exploration flags come from the captioning and accessibility
            // system services and are stored in AppInfo.
            boolean isUserCaptions = ((CaptioningManager) context.getSystemService("captioning")).isEnabled();
            boolean isTalkBack = ((AccessibilityManager) context.getSystemService("accessibility")).isTouchExplorationEnabled();
            // 1 is MediaCodecList.ALL_CODECS. The loop joins every codec name with commas and no
            // trailing comma: names c1, c2, c3 give "c1,c2,c3", and a single codec gives just its
            // name. An empty array leaves codecs as it started.
            MediaCodecList mediaCodecList = new MediaCodecList(1);
            MediaCodecInfo[] mediaCodecInfo = mediaCodecList.getCodecInfos();
            String codecs = "";
            int i2 = 0;
            while (i2 < mediaCodecInfo.length) {
                MediaCodecInfo mediaCodecInfo2 = mediaCodecInfo[i2];
                if (i2 != mediaCodecInfo.length - 1) {
                    codecs = FormatUtils.builder(codecs).append(mediaCodecInfo2.getName()).append(",").toString();
                } else {
                    codecs = FormatUtils.builder(codecs).append(mediaCodecInfo2.getName()).toString();
                }
                i2++;
            }
            // AppInfo goes to PlayerCore and to adviewController.
            AppInfo info = new AppInfo();
            info.appName = applicationName;
            info.packageName = packageName;
            info.sdkVersion = pageName8;
            info.captionsEnabled = isUserCaptions;
            info.touchExplorationEnabled = isTalkBack;
            info.codecs = codecs;
            info.deviceType = device;

            // PlaybackController receives castComponent, which is null without cast support. It is
            // then passed to PlayerCore, the IMA objects, NotificationController, MainPresenter,
            // PipController and PlayerWrapper.
            PlaybackController controller = new PlaybackController(messenger, adPlaybackState, castComponent,  playlistSession);
            AnalyticsBridge analyticsBridge2 = new AnalyticsBridge();

            com.longtailvideo.jwplayer.h.a.a.n playbackEventHandler4 = playercomponents.loader;
            EventBus eventBus5 = playercomponents.cacheSink;
            EventBus eventBus6 = playercomponents.writer;
            EventBus eventBus8 = playerComponents1.reader;



            // PlayerCore must exist before the code below, which reads its adState, pluginHost,
            // castManager, bridgeHolder and fullscreenBridge fields and later assigns its
            // castController field.
            PlayerCore playerCore = new PlayerCore(
                    context,
                    lifeCycleDispatcher,
                    postHandler,
                    webView,
                    jwPlayerView,
                    config,
                    playbackEventHandler4,
                    eventBus5,
                    setupHandler,
                    eventBus6,
                    eventBus4,
                    eventBus8,
                    adPlaybackState,
                    mulit,
                    info,
                    mediaHelper2,
                    mainForwarder,
                    mediaHelper,
                    task,
                    messenger,
                    jsEventDispatcher,
                    multiTypeHolder,
                    cuesJsBridge,
                    controlsContainerView,
                    playlistSession,
                    castComponent,
                    pool,
                    controller,
                    analyticsBridge2
                    );

            // This SurfaceController serves only the PlayerController below; each presenter built
            // in createPlaybackController has its own.
            SurfaceController surfaceController = new SurfaceController(context, jwPlayerView, postHandler, adPlaybackState);

            // Same constructor as in createPlaybackController, but with playercomponents.renderer
            // and eventBus4 where that method passes tasks.renderer and tasks.writer.
            PlayerController playerController = new PlayerController(
               context,
               lifeCycleDispatcher,
               jwPlayerView,
               postHandler,
               adPlaybackState,
               exoPlayerSettings,
               adEventHandler,
               playercomponents.renderer,
               eventBus4,
               surfaceController,
               mainForwarder.target,
               tracker
            );

            // The IMA-side objects are built only when the IMA module is available. AdsJsBridge
            // and OnboardingHost then take the pool, PlayerCore, the controllers, the shared state
            // and setupPayload.
            boolean isImaAvailable = JwModule.IMA.isAvailable();
            com.longtailvideo.jwplayer.h.a.a.s seekHandler = playercomponents.config;
            ViewableStateListener viewableListener = playercomponents.listener;
            if (isImaAvailable) {
                NotificationParams renderer = new NotificationParams(pool, 21);
                MediaNavigationHelper helper = new MediaNavigationHelper();
                ImaHelper imaHelper = new ImaHelper();
                int sdkInt = Build.VERSION.SDK_INT;
                WebViewContainer adContainer = new WebViewContainer(container, sdkInt);
                BackgroundTracker backgroundTracker = new BackgroundTracker();
                LifecycleTracker lifecycleTracker = new LifecycleTracker();
                ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
                AdsJsBridge handler = new AdsJsBridge(context, lifeCycleDispatcher, webView, postHandler, messenger, container, renderer, adContainer, playerController, playerCore, adPlaybackState, viewableListener, adEventHandler, helper, imaHelper, backgroundTracker, lifecycleTracker, sdkFactory, setupPayload, adScriptBridge);
                AdJsonParser parser = new AdJsonParser(2);
                ActivityHelper activityHelper = new ActivityHelper();
                OnboardingHost onboardingHost = new OnboardingHost(container, webView, postHandler, context, lifeCycleDispatcher, playerCore, controller, messenger, activityHelper, playbackEventHandler4, eventBus5, seekHandler, routeRegistry, pool, parser, setupHandler, adScriptBridge);
            }
            OverlayController overlayController = new OverlayController(webView, adEventHandler, setupHandler);

            MediaNavigationHelper helper = new MediaNavigationHelper();
            AnalyticsBridge analyticsBridge3 = new AnalyticsBridge();
            ReaderUtils readerUtils2 = new ReaderUtils();
            ReaderUtils readerUtils3 = new ReaderUtils();
            // Same SerialExecutor type as listenerPipleline but a different constructor; this one
            // takes the context, web view, AppInfo and helpers and is passed to PlayerWrapper.
            SerialExecutor adviewController = new SerialExecutor(
                context, 
                webView, 
                readerUtils,
                info,
                helper,
                analyticsBridge3,
                readerUtils2,
                readerUtils3
            );

            ProfileEditTracker profileEditTracker4 = new ProfileEditTracker(context, false);
            ScriptBridge2 alias = new ScriptBridge2(messenger, 2);
            // From here on the state object is read back from PlayerCore. jsEventDispatcher3,
            // NotificationController, PipController and PlayerWrapper take this one rather than
            // the local adPlaybackState.
            AdPlaybackState adPlaybackState2 = playerCore.adState;
            JsEventDispatcher jsEventDispatcher3 = new JsEventDispatcher(messenger, adPlaybackState2);
            PlayerPool playerCorePlugin = playerCore.pluginHost;
            com.jwplayer.a.g castManager = playerCore.castManager;
            PluginSetup pluginSetup = new PluginSetup(playerCorePlugin, castManager);
            PlaylistItemJsonHelper itemJsonHelper2 = DetachedAppUtils4.createPlaylistItemJsonHelper();
            // bridgeHolder.value must hold a ContinuationCallback, or this cast throws
            // ClassCastException.
            ContinuationCallback continuationCallback = (ContinuationCallback) playerCore.bridgeHolder.value;
            CallbackSetup callbackSetup = new CallbackSetup(postHandler, webView, continuationCallback, itemJsonHelper2);
            JsTriggerBridge jsTriggerBridge = new JsTriggerBridge(messenger);
            ViewabilityTracker viewabilityTracker = new ViewabilityTracker(lifeCycleDispatcher, jwPlayerView, jsTriggerBridge, setupHandler, adEventHandler);

            // PlaybackListener takes the slot-0 seek, playback and playlist objects plus the pool,
            // and joins listenerList after the presenters and analytics.
            PlaybackListener playbackListener = new PlaybackListener(seekHandler, playbackEventHandler4, eventBus5, pool);
            listenerList.add(playbackListener);
            AccessibilityManager accessibility = (AccessibilityManager)context.getSystemService("accessibility");

            ShareHelper shareHelper = new ShareHelper(
                lifeCycleDispatcher,
                postHandler,
                playbackEventHandler4,
                eventBus5,
                adEventHandler,
                eventBus6,
                accessibility
                );

            CopyOnWriteArraySet weakRefListener;
            // Both viewable listeners, slot 0 and slot 1, are added to the tracker's
            // CopyOnWriteArraySet, which keeps one copy if the same object is added twice.
            weakRefListener = viewabilityTracker.listeners;
            weakRefListener.add(viewableListener);
            ViewableStateListener viewableListener2 = playerComponents1.listener;
            weakRefListener.add(viewableListener2);

            PlayerStateListener listener1 = new PlayerStateListener();
            // The state starts at LoadState.UNSET before listener1 is attached to the setup,
            // setup-error, playback error/play/pause/idle/buffer, playlist-item, playlist-complete
            // and ad-break start/end events. The listener is then handed to MainPresenter.
            listener1.stateHolder = new StateObservable();
            listener1.stateHolder.setState(LoadState.UNSET);
            setupHandler.U(SetupEvent.SETUP_ERROR, listener1);
            setupHandler.U(SetupEvent.SETUP, listener1);
            playbackEventHandler4.U(PlaybackEvent.ERROR, listener1);
            playbackEventHandler4.U(PlaybackEvent.PLAY, listener1);
            playbackEventHandler4.U(PlaybackEvent.PAUSE, listener1);
            playbackEventHandler4.U(PlaybackEvent.IDLE, listener1);
            playbackEventHandler4.U(PlaybackEvent.BUFFER, listener1);
            eventBus5.U(PlaylistEvent.PLAYLIST_ITEM, listener1);
            eventBus5.U(PlaylistEvent.PLAYLIST_COMPLETE, listener1);
            adEventHandler.U(AdEventType.AD_BREAK_START, listener1);
            adEventHandler.U(AdEventType.AD_BREAK_END, listener1);

            ReaderUtils readerUtils1 = new ReaderUtils();
            RouteSetup routeSetup = new RouteSetup(context, eventBus5, activityObserver, readerUtils1);


            RequestQueue nqueue = ActivityObserver.createRequestQueue(context);

            MediaHelper helperfours = new MediaHelper((byte) 0, 17);
            TimerHolder timerHolder = new TimerHolder();
            ProfileEditTracker profileEditTracker = new ProfileEditTracker(context, false);

            // CaptionCueManager gets its own RequestQueue, a fresh TimerHolder and its own
            // ProfileEditTracker, together with the slot-0 playlist, seek and setup objects.
            CaptionCueManager cueManager = new CaptionCueManager(nqueue, eventBus5, seekHandler, setupHandler, helperfours, timerHolder, profileEditTracker);

            NotificationParams notificationParams2 = new NotificationParams(messenger, 18);

            NotificationController notificationController = new NotificationController(context, controller, notificationParams2, adEventHandler, eventBus5, setupHandler, adPlaybackState2, playerCore);
            // listenerPipleline.tasks must hold a PlayerComponents, or this cast throws
            // ClassCastException.
            PlayerComponents playerComponents = (PlayerComponents)listenerPipleline.tasks;

            // Without a CastContext the session manager is null, and it is passed to MainPresenter
            // as null.
            SessionManager sessionManager = castContext != null ? castContext.getSessionManager() : null;

            MainPresenter mainPresenter = new MainPresenter(
                profileEditTracker4,
                listener1,
                playerComponents,
                playerCore,
                controller,
                postHandler,
                shareHelper,
                listenerList,
                routeSetup,
                mediaRouterInstance,
                sessionManager,
                castContext,
                playlistEventHandler,
                cueManager, 
                playerBridge,
                alias, 
                jsEventDispatcher3,
                triggerBridge,
                pluginSetup,
                playlistSession,
                notificationParams2,
                notificationController,
                settings2
            );
            // This SerialExecutor is filled by field assignment: executor holds mainPresenter,
            // tasks holds postHandler and activeTask holds viewModelLazy. Code reading these
            // fields must cast to these types, not to the CursorHolder and PlayerComponents that
            // createPlaybackController expects from listenerPipleline.
            SerialExecutor listenerPipleline3 = new SerialExecutor(1);
            listenerPipleline3.executor = mainPresenter;
            listenerPipleline3.tasks = postHandler;
            AnalyticsBridge bridge4 = new AnalyticsBridge();

            // ViewModelLazy takes MainPresenter's viewModels map together with the controls
            // container and lifecycleOwner, so it works on the same map instance.
            HashMap playerToSettingsMap = mainPresenter.viewModels;
            ViewModelLazy viewModelLazy = new ViewModelLazy(controlsContainerView, playerToSettingsMap, bridge4, lifecycleOwner);
            listenerPipleline3.activeTask = viewModelLazy;

            Rational rational = new Rational(42, 100);
            Rational rational2 = new Rational(23, 10);
            
            ErrorReporter2 errorReporter5 = (ErrorReporter2) cursorHolder.errorReporter;
            com.longtailvideo.jwplayer.h.a.a.n playbackEventHandler8 = playerComponents1.loader;

            // PipController is stored in playerCore.castController after construction, so that
            // field of PlayerCore holds nothing from this factory until this line runs.
            PipController pipController = new PipController(controller, mainPresenter, adPlaybackState2, errorReporter5, playbackEventHandler8, adEventHandler, stateHolder1, jwPlayerView, lifeCycleDispatcher);
            playerCore.castController = pipController;

            // playerStatus and pool point at each other: status.pool is set before the status
            // joins pool.players.
            PlayerStatus playerStatus = new PlayerStatus();
            playerStatus.pool = pool;
            pool.players.add(playerStatus);

            ErrorReporter2 errorReporter6 = (ErrorReporter2) cursorHolder.errorReporter;

            // All slot-1 objects are unpacked from playerComponents1 by field name so
            // PlayerWrapper can take them alongside the slot-0 objects it already receives.
            com.longtailvideo.jwplayer.h.a.a.a adEventHandler8 = playerComponents1.sourceFactory;
            EventBus eventBus20 = playerComponents1.scheduler;
            EventBus eventBus21 = playerComponents1.fetchStage;
            EventBus eventBus22 = playerComponents1.decoder;
            EventBus eventBus23 = playerComponents1.renderer;
            MetadataEventHandler metadataEventHandler7 = playerComponents1.provider2;
            EventBus eventBus24 = playerComponents1.cacheSink;
            EventBus eventBus25 = playerComponents1.timeline;
            EventBus eventBus26 = playerComponents1.buffer;
            EventBus eventBus27 = playerComponents1.eventSink;
            com.longtailvideo.jwplayer.h.a.a.s seekEventHandler3 = playerComponents1.config;
            EventBus eventBus28 = playerComponents1.provider;
            com.longtailvideo.jwplayer.h.a.a.j setupEventHandler3 = playerComponents1.codec;
            EventBus eventBus29 = playerComponents1.writer;

            // PlayerWrapper gathers the slot-0 and slot-1 objects, both SerialExecutors, the
            // presenters' controller, PipController and the shared sets, and is the only value
            // this method returns.
            PlayerWrapper playerWrapper = new PlayerWrapper(lifeCycleDispatcher, postHandler, webView, playerCore, adviewController, adPlaybackState2, playbackListener, params, listenerSet, mainForwarder, viewabilityTracker, errorReporter6, viewableListener, playbackEventHandler8, adEventHandler8, eventBus20, eventBus21, eventBus22, eventBus23, metadataEventHandler7, eventBus24, eventBus25, eventBus26, eventBus27, seekEventHandler3, viewableListener2, eventBus28, setupEventHandler3, eventBus8, eventBus29, mainPresenter, listenerPipleline3, pipController, playerStatus, playerBridge, controller);
            // screenListener is the last entry appended to listenerList, so the notify loop below
            // reaches it last; a null screenListener is skipped there.
            listenerList.add(screenListener);

            Looper looper = Looper.myLooper();
            Looper mainloper = Looper.getMainLooper();

            MultiRoleHolder holder = playerCore.fullscreenBridge;

            if (looper == mainloper) {
                jwPlayerView.getLayoutParams();
                holder.getClass();
                BundleUtils bundleUtils = (BundleUtils)holder.secondary;
                // A default fullscreen handler is built only when the holder has none and the
                // context is an Activity. With any other Context the holder stays empty and only a
                // warning is logged.
                if (bundleUtils == null) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        LifecycleTracker tracker1 = new LifecycleTracker();
                        ReaderUtils readerUtils5 = new ReaderUtils();
                        LifecycleTracker tracker2 = new LifecycleTracker();
                        LifecycleTracker tracker3 = new LifecycleTracker();
                        JwPlayerViewHelper helper2 = new JwPlayerViewHelper(tracker1, readerUtils5, tracker2, tracker3);
                        Context context2 = jwPlayerView.getContext();
                        FullscreenHandler fullscreenHandler = new FullscreenHandler(activity, context2);
                        lifeCycleEvent = lifecycleOwner.getLifecycle();
                        bundleUtils = helper2.createPlayerHelper(activity, postHandler, lifeCycleEvent, jwPlayerView, fullscreenHandler, lifeCycleDispatcher);
                        holder.secondary = bundleUtils;
                    } else {
                        Log.w("JWPlayer", "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
                    }
                }
                // Runs after all wiring, so each non-null entry in listenerList gets
                // onWrapperReady with the finished wrapper.
                for (ScreenListener listener2 : (ArrayList<ScreenListener>) listenerList) {
                    if (listener2 != null) {
                        listener2.onWrapperReady(playerWrapper);
                    }
                }
            } else {
                // Off the main looper, the same inputs go to a FullscreenInitTask posted on
                // postHandler instead of being handled inline.
                Runnable runnable34 = new FullscreenInitTask(holder, jwPlayerView, context, postHandler, lifecycleOwner, lifeCycleDispatcher, listenerList, playerWrapper);
                postHandler.post(runnable34);
            }

            return playerWrapper;

        } else {
            Logger3.error("Method must be called from the main thread!");
            return null;
        }
    }

    /**
     * Builds one PlaybackPresenter from the CursorHolder and the two PlayerComponents held by
     * components, appends a PlaybackAnalytics and then the presenter to controllers, and returns
     * the presenter. components.executor must be a CursorHolder and tasks and activeTask must be
     * PlayerComponents, or the casts throw ClassCastException. The autostart flag is inverted
     * before it reaches the presenter.
     */
    public static PlaybackPresenter createPlaybackController(LifecycleEventDispatcher dispatcher, Handler handler, Context context, JWPlayerView playerView,
          ExoPlayerSettingImpl settings, SerialExecutor components, AdPlaybackState playbackState, BandwidthTracker bandwidthTracker, EventForwarder eventForwarder,
          NotificationParams notificationParams, boolean autostart, ArrayList controllers, ListenerHolder listenerHolder, MetricsSink metricsSink,
          com.longtailvideo.jwplayer.h.a.a.k playlistHandler, com.longtailvideo.jwplayer.h.c.a eventDispatcher, ProfileEditTracker editTracker) {
       PlaylistItemJsonHelper jsonHelper = DetachedAppUtils4.createPlaylistItemJsonHelper();
       // A fresh tracker is made for the presenter; editTracker is passed only to the
       // PlayerController.
       ProfileEditTracker presenterTracker = new ProfileEditTracker(context, false);
       // The seek array takes tasks.config first and activeTask.config second. EventRouter gets it
       // together with the tasks side's sourceFactory, loader and codec only.
       com.longtailvideo.jwplayer.h.a.a.s[] configs = new com.longtailvideo.jwplayer.h.a.a.s[2];
       PlayerComponents tasks = (PlayerComponents) components.tasks;
       configs[0] = tasks.config;
       PlayerComponents activeTask = (PlayerComponents) components.activeTask;
       configs[1] = activeTask.config;
       EventRouter eventRouter = new EventRouter(handler, configs, tasks.sourceFactory, tasks.loader, tasks.codec);
       SurfaceController surfaceController = new SurfaceController(context, playerView, handler, playbackState);
       // StreamLoader takes the clocks from both sides but its fetchStage, codec and loader from
       // the tasks side only; it is shared by analytics and the presenter.
       StreamLoader streamLoader = new StreamLoader(tasks.clock, activeTask.clock, tasks.fetchStage, tasks.codec, tasks.loader);
       PlaybackAnalytics analytics = new PlaybackAnalytics(tasks.cacheSink, tasks.config, streamLoader, notificationParams, new AnalyticsBridge());
       // Analytics is appended before the presenter, so every call grows controllers by two
       // entries in that order.
       controllers.add(analytics);
       PlayerController playerController = new PlayerController(context, dispatcher, playerView, handler, playbackState, settings, tasks.sourceFactory,
             tasks.renderer, tasks.writer, surfaceController, eventForwarder.target, editTracker);
       AlphabetFactory alphabetFactory = new AlphabetFactory(14);
       TimerHolder timerHolder = new TimerHolder();
       CursorHolder cursorHolder;
       // The CursorHolder is cast once inline and reused for idMapping, timelineTracker and
       // errorReporter, each cast again to its own type. Passing !autostart means a caller passing
       // true, which createPlayer does for models starting with "AFT", gives the presenter false.
       PlaybackPresenter presenter = new PlaybackPresenter(presenterTracker, dispatcher, handler, playerController, playbackState,
             (IdMapping) (cursorHolder = (CursorHolder) components.executor).idMapping, eventForwarder, analytics,
             (TimelineTracker) cursorHolder.timelineTracker, (ErrorReporter) cursorHolder.errorReporter, jsonHelper, bandwidthTracker, !autostart,
             eventDispatcher, alphabetFactory, tasks.decoder, activeTask.decoder, eventRouter, listenerHolder, timerHolder, metricsSink,
             playlistHandler, streamLoader);
       controllers.add(presenter);
       return presenter;
    }
}
