/*
 * Builds, holds and tears down one ExoPlayer for an embedded video view, and keeps a subtitle view
 * and a video surface in step with it. startPlayback either plays a completed download from the
 * shared download cache or builds a DASH, Smooth Streaming, HLS or progressive source for the URL,
 * optionally merged with sideloaded caption files. It stores the result in playerHolder and shares
 * it with the SurfaceController. Lifecycle callbacks register or unregister the audio capability
 * receiver, onDestroy releases everything, and an audio capability change rebuilds the player at
 * the same position through releasePlayer(false) followed by startPlayback. Layout, viewport and
 * cue callbacks rescale and pad the subtitle text, while surface and visibility work is posted to
 * the SurfaceController's handler instead of being done inline.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.SubtitleView;

import com.fenvetix.pregnancytracker.R;
import com.google.common.collect.ImmutableList;
import com.jwplayer.api.json.helpers.CaptionJsonHelper;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One object takes lifecycle, layout, audio capability, playback state, cue, viewport and control
 * bar callbacks. It is registered for them from the constructor, createSubtitleView and
 * startPlayback, so every callback can read the same playerHolder and subtitle fields.
 */
public final class PlayerController
        implements View.OnLayoutChangeListener,
        AudioCapabilitiesReceiver.Listener,
        PlaybackStateListener,
        CuesListener,
        Resumable,
        PlayerEventListener,
        ControlbarVisibilityEvent,
        ViewportListener,
        SubtitleEventListener,
        MetadataListener {
    /**
     * Shared by every instance and installed in the constructor as the process-wide default
     * CookieHandler, so all java.net connections share one cookie store. ACCEPT_ORIGINAL_SERVER
     * keeps only cookies whose domain matches the host that sent them.
     */
    public static final CookieManager sharedCookieManager = new CookieManager();

    static {
        sharedCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        // A plain assignment to a static field that is declared further down is legal here,
        // because the field is written and not read. releasePlayer clears the same flag.
        initialized = false;
    }

    public final JWPlayerView playerView;
    public final ExoPlayerSettingImpl playerSettings;
    public final EventBus controlBarEvents;
    public final EventBus fullscreenEvents;
    public final DrmSettings drmSettings;
    public final AudioCapabilitiesReceiver audioCapsReceiver;
    /**
     * Iterated at the end of startPlayback with each entry cast to PlayerObserver. The
     * copy-on-write set lets observers be added or removed during that loop without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public final Context context;
    public final Handler mainHandler;
    public final AdPlaybackState config;
    public final SurfaceController surfaceController;
    /**
     * Pixel sizes are read once from dimension resources in the constructor. They set the subtitle
     * padding in createSubtitleView and onViewportChanged.
     */
    public final int controlBarHeight;
    public final int subtitleMargin;
    /**
     * Non-null means a live player exists. startPlayback then returns it unchanged, and
     * releasePlayer sets it back to null together with the SurfaceController's copy.
     */
    public PlayerHolder playerHolder;
    public PlayerEventDispatcher sourceHolder = null;
    public String mediaId;
    public String currentUrl;
    public SubtitleView subtitleView;
    public View subtitleChild;
    public Map requestHeaders;
    public PlaylistItem currentItem;
    public List sideloadTracks;
    /**
     * Set by onPause and cleared by onResume. startPlayback uses it to hold back autoStart while
     * the host is paused.
     */
    public boolean paused;
    public boolean audioCapsRegistered;
    /**
     * Once true, startPlayback returns at its first check, so no player is built after onDestroy.
     */
    public boolean destroyed;
    public static boolean initialized;
    public ProfileEditTracker contextHolder;

    /**
     * The audio capability receiver is registered here, before any player exists, which is why
     * onAudioCapabilitiesChanged has to check for a null holder. The default CookieHandler is
     * replaced only when it is not already the shared manager. The control bar height and subtitle
     * margin are resolved from resources once, here.
     */
    public PlayerController(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, JWPlayerView playerView, Handler mainHandler, AdPlaybackState config, ExoPlayerSettingImpl playerSettings, com.longtailvideo.jwplayer.h.a.a.a adEventHandler, EventBus controlBarEvents, EventBus fullscreenEvents, SurfaceController surfaceController, DrmSettings drmSettings, ProfileEditTracker contextHolder) {
        this.context = context;
        this.playerView = playerView;
        this.mainHandler = mainHandler;
        this.config = config;
        this.playerSettings = playerSettings;
        this.controlBarEvents = controlBarEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.surfaceController = surfaceController;
        this.drmSettings = drmSettings;
        this.audioCapsReceiver = new AudioCapabilitiesReceiver(context, this);
        this.contextHolder = contextHolder;
        this.toggleAudioCapsReceiver(true);
        if (CookieHandler.getDefault() != sharedCookieManager) {
            CookieHandler.setDefault(sharedCookieManager);
        }
        adEventHandler.U(AdEventType.AD_PLAY, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, this);
        this.controlBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.jw_controlbar_height);
        this.subtitleMargin = context.getResources().getDimensionPixelOffset(R.dimen.jw_subtitles_bottom_margin_default);
    }

    /**
     * Does nothing unless the SurfaceController holds a pending seek. In that case it seeks the
     * current player, in window 0, to the stored position. If no surface provider exists yet, it
     * posts a surface setup. It then resets the pending state to -1 and false, so a second call
     * does nothing. The position is dropped even when no player exists.
     */
    public void resetPendingSeek() {
        SurfaceController surfaceController = this.surfaceController;
        if (surfaceController.hasPendingSeek) {
            PlayerHolder holder = surfaceController.playerHolder;
            if (holder != null) {
                holder.seekTo(0, surfaceController.pendingSeekPosition);
            }
            // startPlayback skips its own surface setup while a seek is pending, so in that case
            // the setup has to be posted here.
            if (surfaceController.surfaceProvider == null) {
                boolean useTextureView = surfaceController.config.adPod.useTextureView;
                surfaceController.handler.post(new SurfaceSetupTask(surfaceController, useTextureView, false));
            }
            surfaceController.pendingSeekPosition = -1;
            surfaceController.hasPendingSeek = false;
        }
    }

    /**
     * Both references are cleared. The next startPlayback will not return a released player. The
     * surface is released, and the pending surface cleared, only when clearSurface is true, which
     * onDestroy passes; otherwise the provider's surface is reused.
     */
    public void releasePlayer(boolean clearSurface) {
        initialized = false;
        this.currentUrl = null;
        if (this.playerHolder != null) {
            Surface surface = this.playerHolder.surface;
            if (surface != null) {
                if (clearSurface) {
                    surface.release();
                }
                // The holder loses its surface reference either way. Without clearSurface the
                // Surface object itself stays alive, so startPlayback can take it from the
                // provider again.
                this.playerHolder.surface = null;
            }
            // A released ExoPlayer cannot be prepared again, so both holder references are cleared
            // right after. That makes the next startPlayback build a fresh player.
            this.playerHolder.exoPlayer.release();
            this.playerHolder = null;
            this.surfaceController.playerHolder = null;
        }
        // These two listeners are added again at the end of startPlayback. Removing them here
        // keeps control bar and fullscreen events from reaching a controller that has no player.
        this.controlBarEvents.removeListener(PlayerEventType.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEvents.removeListener(DisplayMode.FULLSCREEN, this);
        if (clearSurface) {
            this.surfaceController.clearSurface();
        }
        if (this.subtitleView != null) {
            // Removes any caption still on screen, because the released player will deliver no
            // further cues.
            this.subtitleView.setCues(null);
        }
    }

    /**
     * Idempotent, because audioCapsRegistered tracks the receiver's state. For example, onPause
     * followed by onDestroy makes two disabling calls, and only the first one unregisters.
     */
    public void toggleAudioCapsReceiver(boolean enabled) {
        if (enabled && !this.audioCapsRegistered) {
            this.audioCapsReceiver.register();
            this.audioCapsRegistered = true;
        } else if (!enabled && this.audioCapsRegistered) {
            this.audioCapsReceiver.unregister();
            this.audioCapsRegistered = false;
        }
    }

    /**
     * Must run on the main thread, and startPlayback posts it there otherwise. It builds a
     * full-size, centered SubtitleView, pads its first child on all sides, applies the system
     * caption colours when captioning is on, sets the initial text size, and attaches the view to
     * the subtitles container.
     */
    public void createSubtitleView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.subtitleView = new SubtitleView(this.context, null);
        this.subtitleView.setLayoutParams(layoutParams);
        // Padding is set on this inner child and not on the SubtitleView, so onViewportChanged can
        // change only its bottom edge later.
        this.subtitleChild = this.subtitleView.getChildAt(0);
        this.subtitleChild.setPadding(this.subtitleMargin, this.subtitleMargin, this.subtitleMargin, this.subtitleMargin);
        // "captioning" is the same service name as Context.CAPTIONING_SERVICE, which
        // getCaptionFontScale uses.
        CaptioningManager captioningManager = (CaptioningManager) this.context.getSystemService("captioning");
        // A manager whose captions are switched off is treated like a missing one, so the user's
        // style is applied only while system captions are on.
        if (captioningManager == null || !captioningManager.isEnabled()) {
            captioningManager = null;
        }
        if (captioningManager != null) {
            CaptioningManager.CaptionStyle userStyle = captioningManager.getUserStyle();
            // Only the user's foreground, background and edge colours are taken. The two middle
            // arguments are fixed and the typeface is always the default.
            CaptionStyleCompat captionStyle2 = new CaptionStyleCompat(
                    userStyle.foregroundColor,
                    userStyle.backgroundColor,
                    0,
                    1,
                    userStyle.edgeColor,
                    Typeface.DEFAULT);
            this.subtitleView.setStyle(captionStyle2);
            this.subtitleView.b();
        }
        // A null argument gives full-size text, without the portrait reduction in
        // applySubtitleStyle.
        this.applySubtitleStyle(null);
        // Lets onLayoutChange rescale the text whenever the view's size changes.
        this.subtitleView.addOnLayoutChangeListener(this);
        FrameLayout container = this.playerView.findViewById(R.id.container_subtitles);
        // If the container id is not found, the view is still built and styled but never attached,
        // so no captions show.
        if (container != null) {
            container.addView(this.subtitleView);
        }
    }

    /**
     * Returns the user's caption font scale while system captions are enabled, and 1.0 otherwise.
     * For example, captions set to large at 1.5 return 1.5, and captions off return 1.0.
     */
    public float getCaptionFontScale() {
        CaptioningManager captioningManager = (CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE);
        if (captioningManager != null && captioningManager.isEnabled()) {
            return captioningManager.getFontScale();
        }
        return 1.0F;
    }

    @Override
    public void onPlaybackStateChanged(int state, boolean playWhenReady) {
        // State 3 is the media3 ready state. The surface task is posted only when the player is
        // ready and also set to play, never while it is paused at ready.
        if (playWhenReady && state == 3) {
            this.surfaceController.handler.post(new PlaybackStateTask(
                    this.surfaceController,
                    android.view.View.INVISIBLE,
                    7));
        }
    }

    @Override
    public void onCues(JsonSourceEntry o) {
        this.applySubtitleStyle(o);
    }

    @Override
    public void onViewportChanged(FlagEvent event) {
        // Null until createSubtitleView has run, so viewport events that arrive earlier are
        // ignored.
        if (this.subtitleChild == null) {
            return;
        }
        // Raises the bottom padding by the control bar height so captions sit above the bar. For
        // example, a 16 px margin and a 48 px bar give 16, 16, 16, 64.
        if (event.enabled) {
            this.subtitleChild.setPadding(this.subtitleMargin, this.subtitleMargin, this.subtitleMargin, this.subtitleMargin + this.controlBarHeight);
        } else {
            this.subtitleChild.setPadding(this.subtitleMargin, this.subtitleMargin, this.subtitleMargin, this.subtitleMargin);
        }
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // The receiver can fire before any player exists, because the constructor registers it.
        if (playerHolder == null) {
            return;
        }
        // State is read before releasePlayer, because releasePlayer nulls playerHolder and
        // currentUrl.
        boolean playWhenReady = this.playerHolder.exoPlayer.getPlayWhenReady();
        long currentPosition = this.playerHolder.exoPlayer.getCurrentPosition();
        String currentUrl = this.currentUrl;
        // Passing false keeps the Surface object alive so the rebuilt player can reuse it from the
        // provider.
        this.releasePlayer(false);
        // Rebuilds with the old URL, item, sideload tracks and position. overrideType -1 makes the
        // content type be inferred again, speed is reset to 1.0, and autoReplay true makes
        // observers receive onPlayerCreated.
        startPlayback(currentUrl, playWhenReady, currentPosition, true, -1, this.currentItem, (float) 1.0, this.sideloadTracks, false);
    }

    @Override
    public void onDestroy() {
        // Set first, so that any later startPlayback returns at its destroyed check before it
        // reaches contextHolder, which is nulled on the next line.
        this.destroyed = true;
        this.contextHolder = null;
        this.toggleAudioCapsReceiver(false);
        // True releases the surface and clears the SurfaceController's pending surface as well.
        this.releasePlayer(true);
    }

    @Override
    public void onFirstFrameRendered() {
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the new width and height with the old bounds. A move that keeps the same size
        // does not trigger a text rescale.
        if (v.getWidth() == (oldRight - oldLeft) && v.getHeight() == (oldBottom - oldTop)) {
            return;
        }
        // The text is restyled with cue data built from the player and its fullscreen flag, which
        // applySubtitleStyle checks against the screen orientation.
        this.applySubtitleStyle(new JsonSourceEntry(this.playerView.getPlayer(), ((PlayerWrapper) this.playerView.getPlayer()).config.fullscreen));
    }

    @Override
    public void onPause() {
        this.toggleAudioCapsReceiver(false);
        this.paused = true;
    }

    @Override
    public void onResume() {
        // The surface task receives VISIBLE only while the shared state is IDLE, and INVISIBLE
        // otherwise.
        int visibility = this.config.playbackState == PlayerState.IDLE ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        this.surfaceController.handler.post(new PlaybackStateTask(this.surfaceController, visibility, 7));
        // Re-registers the receiver that onPause removed, so audio capability changes are handled
        // again.
        this.toggleAudioCapsReceiver(true);
        this.paused = false;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The aspect ratio is width times the pixel ratio divided by height. For example, 1920 by
        // 1080 with square pixels gives about 1.778. A zero width or height leaves it at 0.0.
        SurfaceController surfaceController = this.surfaceController;
        Handler handler = surfaceController.handler;
        int videoWidth = videoSize.a;
        int videoHeight = videoSize.b;
        float pixelWidthHeightRatio = videoSize.c;
        float aspectRatio = 0.0f;
        if (videoHeight != 0 && videoWidth != 0) {
            aspectRatio = videoWidth * pixelWidthHeightRatio / videoHeight;
        }
        // A null stretching mode counts as "uniform". "none" and "uniform" post the same task,
        // "fill" posts it with mode 1, "exactfit" posts a fit task, and any other value posts
        // nothing.
        String scale = surfaceController.config.adPod.stretching;
        if (scale == null) {
            scale = "uniform";
        }
        switch (scale) {
            case "none":
            case "uniform":
                handler.post(new AspectRatioRunnable(surfaceController, aspectRatio, 0));
                break;
            case "fill":
                handler.post(new AspectRatioRunnable(surfaceController, aspectRatio, 1));
                break;
            case "exactfit":
                handler.post(new VideoFitTask(surfaceController, 0));
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {

    }

    @Override
    public void onMetadata(AdPlayEvent event) {

    }

    public void applySubtitleStyle(JsonSourceEntry cuesData) {
        // The base scale is 1.5 when the system font scale is larger than a caption scale of
        // exactly 1.0, and the caption scale otherwise. That base is multiplied by 0.0533. For
        // example, captions off with a system font scale of 1.3 give 1.5 × 0.0533 ≈ 0.080, and a
        // caption scale of 1.2 gives ≈ 0.064.
        float textSize = (context.getResources().getConfiguration().fontScale > getCaptionFontScale() && getCaptionFontScale() == (double) 1.0F ? 1.5F : getCaptionFontScale()) * 0.0533F;
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (cuesData != null) {
            // The size is cut to a third only when cue data is present, its skipValidation flag is
            // true and the screen is portrait. For example, 0.0533 becomes about 0.0178. Every
            // other case, including null cue data, keeps the full size.
            if (!cuesData.skipValidation || !portrait) {
                subtitleView.c = 1;
                subtitleView.d = textSize;
                subtitleView.c();
            } else {
                subtitleView.c = 1;
                subtitleView.d = textSize / (float) 3;
                subtitleView.c();
            }
        } else {
            subtitleView.c = 1;
            subtitleView.d = textSize;
            subtitleView.c();
        }
    }

    /**
     * Returns the existing holder without building anything when the controller is destroyed or a
     * player already exists, so switching URLs needs releasePlayer first. Otherwise it records the
     * request, starts surface and subtitle setup, builds the offline or streaming player, and
     * shares it with the SurfaceController. It then applies speed, start state, position and
     * surface. It returns null when a streaming type cannot be handled.
     */
    public PlayerHandle startPlayback(String url, boolean autoStart, long position, boolean autoReplay, int overrideType, PlaylistItem playlistItem, float playbackSpeed, List captionTracks, boolean isSideLoad) {
        if (this.destroyed) {
            return this.playerHolder;
        }
        if (this.playerHolder != null) {
            return this.playerHolder;
        }
        this.currentUrl = url;
        // A null item keeps the mediaId and headers from the previous call. mediaId is later the
        // key used to look up a completed download.
        if (playlistItem != null) {
            this.mediaId = playlistItem.author;
            this.requestHeaders = playlistItem.customParams;
        }
        this.sideloadTracks = captionTracks;
        this.currentItem = playlistItem;
        SurfaceController surfaceController = this.surfaceController;
        AdPlaybackState config = surfaceController.config;
        // A fresh latch is made on each start. It is counted down only after the new holder has
        // been handed to the SurfaceController, so anything awaiting it sees a player.
        surfaceController.playerReadyLatch = new CountDownLatch(1);
        // Surface setup is posted when no provider exists yet or TextureView mode is on. It is
        // skipped while a seek is pending, because resetPendingSeek posts it in that case.
        if ((surfaceController.surfaceProvider == null || config.adPod.useTextureView) && !surfaceController.hasPendingSeek) {
            boolean useTextureView = config.adPod.useTextureView;
            surfaceController.handler.post(new SurfaceSetupTask(surfaceController, useTextureView, isSideLoad));
        }
        if (this.subtitleView == null) {
            // A SubtitleView has to be built on the main looper, so callers on other threads have
            // the creation posted to mainHandler instead.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                this.createSubtitleView();
            } else {
                this.mainHandler.post(new TaskRunnable4(this, 19));
            }
        }
        List mediaDrmCallbacks = this.config.adPod.playlist;
        if (mediaDrmCallbacks != null) {
            for (PlaylistItem callback : (List<PlaylistItem>) mediaDrmCallbacks) {
                String image = callback.image;
                if (image != null) {
                    image.equalsIgnoreCase(url);
                }
                List sources = callback.sources;
                List<AudioTrackInfo> list = sources != null ? (List<AudioTrackInfo>) sources : new ArrayList<>();

                for (AudioTrackInfo source : list) {
                    String sourceString = source.file;
                    if (sourceString != null) {
                        sourceString.equalsIgnoreCase(url);
                    }
                }
            }
        }
        // One DRM provider, built on the shared HTTP factory, is used by the offline branch and by
        // the streaming branch without analytics config.
        DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        drmSessionManagerProvider.setDrmHttpDataSourceFactory(AppUtils.getDefaultInstance());
        // A null setting counts as false. The value reaches every data source factory that
        // MediaSourceUtil builds below.
        Boolean multiSession = this.config.adPod.crossProtocolRedirects;
        boolean shouldCrossContext = multiSession != null ? multiSession : false;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
        LoadControl loadControl = this.playerSettings.getLoadControl();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
        PlayerCuesCallback textOutput = new PlayerCuesCallback(this, 22);
        // The renderer is bound to the main handler's looper, so cue callbacks reach this
        // controller on that thread. Legacy decoding lets the renderer decode subtitle samples
        // itself.
        TextRenderer textRenderer = new TextRenderer(textOutput, this.mainHandler.getLooper());
        textRenderer.experimentalSetLegacyDecodingEnabled(true);
        SourceEventListener sourceEventListener = new SourceEventListener(this.drmSettings);
        ProfileEditTracker contextHolder = this.contextHolder;
        String mediaId = this.mediaId;
        Context holderContext = contextHolder.context;
        ValueHolder trackerHolder;
        // The download tracker is created once and shared
        synchronized (DownloadTrackerProvider.class) {
            // Checked and set while holding the class lock, so concurrent first calls build only
            // one DownloadManager. Later calls reuse it.
            trackerHolder = DownloadTrackerProvider.instance;
            if (trackerHolder == null) {
                StateChecks.verifyThread();
                DownloadDatabase databaseProvider = AppUtils.getDatabaseProvider(holderContext);
                MediaCache downloadCache = AppUtils.getDownloadCache(holderContext);
                ConfigSource2 upstreamFactory = AppUtils.getDefaultInstance();
                // Six threads are shared by the DownloadManager. The tracker holding it is stored
                // statically and never cleared here, so the pool lasts as long as the process.
                ExecutorService executor = Executors.newFixedThreadPool(6);
                DownloadManager downloadManager = new DownloadManager(holderContext, databaseProvider, downloadCache, upstreamFactory, executor);
                AppUtils.getDefaultInstance();
                new DefaultRenderersFactory(holderContext.getApplicationContext()).setExtensionRendererMode(0);
                Context notifierContext = holderContext.getApplicationContext();
                Context helperContext = holderContext.getApplicationContext();
                DownloadNotificationHelper notificationHelper = new DownloadNotificationHelper(helperContext, "download_channel");
                new DownloadNotifier(notifierContext, notificationHelper, downloadManager);
                new DefaultRenderersFactory(holderContext.getApplicationContext()).setExtensionRendererMode(0);
                AppUtils.getDefaultInstance();
                holderContext.getString(R.string.jwplayer_unknown_audiotrack);
                holderContext.getString(R.string.jwplayer_unknown_cc);
                downloadManager.addListener(new DownloadStateListener());
                DownloadTracker tracker = new DownloadTracker(downloadManager);
                trackerHolder = new ValueHolder(tracker, 14);
                DownloadTrackerProvider.instance = trackerHolder;
            }
        }
        DownloadTracker downloadTracker = (DownloadTracker) trackerHolder.value;
        // Reloaded on every start, so a download that finished since the last call is found under
        // mediaId.
        downloadTracker.loadDownloads();
        Download download = (Download) downloadTracker.downloads.get(mediaId);
        ExoPlayer exoPlayer;
        // The offline path needs a completed download and a playlist item. A partial or failed
        // download falls through to network playback.
        if (download != null && download.state == Download.STATE_COMPLETED && playlistItem != null) {
            // A completed download is played from the shared cache
            DownloadRequest request = download.request;
            LullabyTrack offlineItem;
            if (playlistItem == null) {
                offlineItem = null;
            } else {
                // The item starts from the playlist item, but its id, URI, MIME type, cache key
                // and stream keys come from the download request, so reads match what was stored
                // in the cache.
                MediaItemBuilder mediaItem = MediaSourceUtil.buildMediaItem(playlistItem).buildUpon();
                MediaMetadataBuilder metadata = new MediaMetadataBuilder();
                metadata.title = playlistItem.title;
                mediaItem.mediaMetadata = new MediaMetadataSpec(metadata);
                mediaItem.mediaId = request.id;
                mediaItem.uri = request.uri;
                mediaItem.tag = playlistItem;
                mediaItem.mimeType = request.mimeType;
                mediaItem.customCacheKey = request.customCacheKey;
                mediaItem.setStreamKeys(request.streamKeys);
                ArrayList<SampleMediaItem> ccArrayList = new ArrayList<>();
                // Only tracks whose kind is CAPTIONS become subtitle configurations. An item with
                // no captions gets an empty list.
                if (playlistItem.getCaptions() != null && !playlistItem.getCaptions().isEmpty()) {
                    ccArrayList = new ArrayList<>();
                    for (SideloadTrack sideloadTrack : (List<SideloadTrack>) playlistItem.getCaptions()) {
                        if (sideloadTrack.getKind() == MediaTextTrackType.CAPTIONS) {
                            ccArrayList.add(Helpers2.buildSideloadedTrack(sideloadTrack));
                        }
                    }
                }
                mediaItem.subtitles = ImmutableList.copyOf(ccArrayList);
                // A stored key set id lets DRM reuse the downloaded licence. The array is copied
                // so the request's bytes are not shared.
                if (request.keySetId != null) {
                    UUID scheme = MediaConstants.DRM_SCHEME_UUID;
                    DrmConfigBuilder drmConfigBuilder = new DrmConfigBuilder(scheme);
                    byte[] keySetId = request.keySetId;
                    drmConfigBuilder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                    mediaItem.drmConfig = new DrmConfig(drmConfigBuilder).buildUpon();
                }
                offlineItem = mediaItem.build();
            }
            // This player runs playback on the shared playback looper and its application calls on
            // the main looper.
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this.context)
                    .setPlaybackLooper(PlaybackLooperProvider.getLooper())
                    .setLooper(Looper.getMainLooper())
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl);
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.context);
            ProfileEditTracker cacheHolder = this.contextHolder;
            String offlineMediaId = offlineItem.mediaId;
            Context cacheContext = cacheHolder.context;
            CachingSourceFactory cacheDataSourceFactory;
            // The cache factory is built once under the AppUtils lock and is read-only, so offline
            // playback only reads what the download cache already holds.
            synchronized (AppUtils.class) {
                cacheDataSourceFactory = AppUtils.cacheDataSourceFactory;
                if (cacheDataSourceFactory == null) {
                    Context applicationContext = cacheContext.getApplicationContext();
                    UpstreamSourceFactory upstreamSourceFactory = new UpstreamSourceFactory(applicationContext, AppUtils.getDefaultInstance());
                    MediaCache cache = AppUtils.getDownloadCache(applicationContext);
                    cacheDataSourceFactory = new CachingSourceFactory();
                    cacheDataSourceFactory.cache = cache;
                    cacheDataSourceFactory.upstreamFactory = upstreamSourceFactory;
                    cacheDataSourceFactory.readOnly = true;
                    cacheDataSourceFactory.flags = 2;
                    AppUtils.cacheDataSourceFactory = cacheDataSourceFactory;
                }
            }
            // The renderers factory wraps the shared text renderer with extension mode 0, whereas
            // the streaming branch uses mode 1.
            exoPlayer = playerBuilder
                    .setMediaSourceFactory(mediaSourceFactory
                            .setDataSourceFactory(cacheDataSourceFactory)
                            .setDrmSessionManagerProvider(drmSessionManagerProvider))
                    .setRenderersFactory(new TextRenderersFactory(this.context, textRenderer, 1).setExtensionRendererMode(0))
                    .build();
            // The item has to be set before prepare, or there is nothing to load.
            exoPlayer.setMediaItem(offlineItem);
            exoPlayer.prepare();
        } else {
            Uri mediaUri = Uri.parse(url);
            boolean chunkLessPreparationEnabled = this.playerSettings.isChunkLessPreparationEnabled();
            MediaSource mediaSource;
            int type = overrideType;
            // -1 means infer the type from the URI. A resolver result of 0 selects type 1, the
            // DASH branch, and 1 selects type 0, Smooth Streaming. 2 stays HLS, and anything else
            // becomes 3, progressive. For example, an overrideType of 2 skips inference and forces
            // HLS.
            if (type == -1) {
                switch (ContentTypeResolver.inferContentType(mediaUri)) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 3;
                        break;
                }
            }
            // With analytics config, the media item is built from the playlist item and no DRM
            // provider is set on the factories. Otherwise a bare item holding only the URI is
            // used, with the DRM provider attached.
            if (playlistItem != null && playlistItem.analyticsConfig != null) {
                boolean isAssetUri = mediaUri.toString().startsWith("asset:///");
                ConfigSource2 dataSourceFactory = isAssetUri ? new AssetDataSourceFactory(this.context, 25) : MediaSourceUtil.createDataSourceFactory(this.context, this.requestHeaders, bandwidthMeter, shouldCrossContext);
                LullabyTrack mediaItem = MediaSourceUtil.buildMediaItem(playlistItem);
                switch (type) {
                    case 0:
                        DefaultSsChunkSource.Factory smoothStreamingChunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                        // The manifest factory is built with no bandwidth meter, unlike the chunk
                        // factory, which got bandwidthMeter.
                        ConfigSource2 manifestDataSourceFactory = MediaSourceUtil.createDataSourceFactory(this.context, this.requestHeaders, null, shouldCrossContext);
                        mediaSource = new SsMediaSource.Factory(smoothStreamingChunkSourceFactory, manifestDataSourceFactory)
                                .createMediaSource(mediaItem);
                        break;
                    case 1:
                        DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        ConfigSource2 manifestDataSourceFactory2 = MediaSourceUtil.createDataSourceFactory(this.context, this.requestHeaders, null, shouldCrossContext);
                        mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory2)
                                .createMediaSource(mediaItem);
                        break;
                    case 2:
                        mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                                .setAllowChunklessPreparation(chunkLessPreparationEnabled)
                                .createMediaSource(mediaItem);
                        break;
                    case 3:
                        LoadGate extractorsFactory = new LoadGate();
                        synchronized (extractorsFactory) {
                            extractorsFactory.enabled = true;
                        }
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(mediaItem);
                        break;
                    default:
                        // Inference always yields 0 to 3, so this return happens only for an
                        // explicit overrideType outside that range. No player is built.
                        Logger3.v("Unsupported type: " + type);
                        return null;
                }

                mediaSource.addEventListener(this.mainHandler, sourceEventListener);
            } else {
                boolean isAssetUri2 = mediaUri.toString().startsWith("asset:///");
                ConfigSource2 dataSourceFactory2 = isAssetUri2 ? new AssetDataSourceFactory(this.context, 25) : MediaSourceUtil.createDataSourceFactory(this.context, this.requestHeaders, bandwidthMeter, shouldCrossContext);
                switch (type) {
                    case 0: {
                        DefaultSsChunkSource.Factory smoothStreamingChunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory2);
                        ConfigSource2 manifestDataSourceFactory = MediaSourceUtil.createDataSourceFactory(this.context, this.requestHeaders, null, shouldCrossContext);
                        SsMediaSource.Factory ssFactory = new SsMediaSource.Factory(smoothStreamingChunkSourceFactory, manifestDataSourceFactory)
                                .setDrmSessionManagerProvider(drmSessionManagerProvider);
                        ClippingConfigBuilder clippingBuilder = new ClippingConfigBuilder();
                        DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
                        List streamKeys = Collections.EMPTY_LIST;
                        ImmutableList subtitles = ImmutableList.of();
                        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
                        RequestInfo requestInfo = RequestInfo.EMPTY;
                        // The check requires a scheme whenever a licence URI is set. A fresh
                        // builder has neither, so the check passes and drmConfig stays null.
                        StateChecks.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                        DrmConfig drmConfig = drmBuilder.scheme != null ? new DrmConfig(drmBuilder) : null;
                        // -9223372036854775807L is Long.MIN_VALUE + 1, media3's C.TIME_UNSET, so
                        // no fixed timing is given.
                        LocalConfig localConfig = new LocalConfig(mediaUri, null, drmConfig, null, streamKeys, null, subtitles, null, -9223372036854775807L);
                        ClippingConfig clippingConfig = new ClippingConfig(clippingBuilder);
                        LiveConfig liveConfig = new LiveConfig(liveBuilder);
                        MediaMetadataSpec metadata = MediaMetadataSpec.EMPTY;
                        mediaSource = ssFactory.createMediaSource(new LullabyTrack("", clippingConfig, localConfig, liveConfig, metadata, requestInfo));
                        break;
                    }
                    case 1: {
                        DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory2);
                        ConfigSource2 manifestDataSourceFactory2 = MediaSourceUtil.createDataSourceFactory(this.context, this.requestHeaders, null, shouldCrossContext);
                        DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory2)
                                .setDrmSessionManagerProvider(drmSessionManagerProvider);
                        ClippingConfigBuilder clippingBuilder = new ClippingConfigBuilder();
                        DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
                        List streamKeys = Collections.EMPTY_LIST;
                        ImmutableList subtitles = ImmutableList.of();
                        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
                        RequestInfo requestInfo = RequestInfo.EMPTY;
                        StateChecks.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                        DrmConfig drmConfig = drmBuilder.scheme != null ? new DrmConfig(drmBuilder) : null;
                        LocalConfig localConfig = new LocalConfig(mediaUri, null, drmConfig, null, streamKeys, null, subtitles, null, -9223372036854775807L);
                        ClippingConfig clippingConfig = new ClippingConfig(clippingBuilder);
                        LiveConfig liveConfig = new LiveConfig(liveBuilder);
                        MediaMetadataSpec metadata = MediaMetadataSpec.EMPTY;
                        mediaSource = dashFactory.createMediaSource(new LullabyTrack("", clippingConfig, localConfig, liveConfig, metadata, requestInfo));
                        break;
                    }
                    case 2: {
                        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory2)
                                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                                .setAllowChunklessPreparation(chunkLessPreparationEnabled);
                        ClippingConfigBuilder clippingBuilder = new ClippingConfigBuilder();
                        DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
                        List streamKeys = Collections.EMPTY_LIST;
                        ImmutableList subtitles = ImmutableList.of();
                        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
                        RequestInfo requestInfo = RequestInfo.EMPTY;
                        StateChecks.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                        DrmConfig drmConfig = drmBuilder.scheme != null ? new DrmConfig(drmBuilder) : null;
                        LocalConfig localConfig = new LocalConfig(mediaUri, null, drmConfig, null, streamKeys, null, subtitles, null, -9223372036854775807L);
                        ClippingConfig clippingConfig = new ClippingConfig(clippingBuilder);
                        LiveConfig liveConfig = new LiveConfig(liveBuilder);
                        MediaMetadataSpec metadata = MediaMetadataSpec.EMPTY;
                        mediaSource = hlsFactory.createMediaSource(new LullabyTrack("", clippingConfig, localConfig, liveConfig, metadata, requestInfo));
                        break;
                    }
                    case 3: {
                        LoadGate extractorsFactory = new LoadGate();
                        synchronized (extractorsFactory) {
                            extractorsFactory.enabled = true;
                        }
                        ProgressiveMediaSource.Factory progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory2)
                                .setDrmSessionManagerProvider(drmSessionManagerProvider);
                        ClippingConfigBuilder clippingBuilder = new ClippingConfigBuilder();
                        DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
                        List streamKeys = Collections.EMPTY_LIST;
                        ImmutableList subtitles = ImmutableList.of();
                        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
                        RequestInfo requestInfo = RequestInfo.EMPTY;
                        StateChecks.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                        DrmConfig drmConfig = drmBuilder.scheme != null ? new DrmConfig(drmBuilder) : null;
                        LocalConfig localConfig = new LocalConfig(mediaUri, null, drmConfig, null, streamKeys, null, subtitles, null, -9223372036854775807L);
                        ClippingConfig clippingConfig = new ClippingConfig(clippingBuilder);
                        LiveConfig liveConfig = new LiveConfig(liveBuilder);
                        MediaMetadataSpec metadata = MediaMetadataSpec.EMPTY;
                        mediaSource = progressiveFactory.createMediaSource(new LullabyTrack("", clippingConfig, localConfig, liveConfig, metadata, requestInfo));
                        break;
                    }
                    default:
                        Logger3.v("Unsupported type: " + type);
                        return null;
                }
                // Source load events reach sourceEventListener on the main handler.
                mediaSource.addEventListener(this.mainHandler, sourceEventListener);
            }

            MediaSource mergedMediaSource;
            // With no sideload tracks the main source is used alone. Otherwise it goes first,
            // followed by one single-sample source per track whose file is non-empty, and all of
            // them are merged so they play in parallel.
            if (this.sideloadTracks == null || this.sideloadTracks.isEmpty()) {
                mergedMediaSource = null;
            } else {
                ArrayList<MediaSource> mediaSources = new ArrayList<>();
                mediaSources.add(mediaSource);
                for (int i = 0; i < this.sideloadTracks.size(); ++i) {
                    SideloadTrack sideloadTrack = (SideloadTrack) this.sideloadTracks.get(i);
                    String sideloadInfo = sideloadTrack.file;
                    if (sideloadInfo != null && !sideloadInfo.isEmpty()) {
                        ConfigSource2 dataSourceFactory3;
                        // Files starting with "http" use a plain HTTP factory with the app's user
                        // agent. Other files go through BundleUtils, which wraps that same HTTP
                        // factory.
                        if (sideloadTrack.file.startsWith("http")) {
                            DefaultHttpDataSourceFactory userAgent3;
                            dataSourceFactory3 = userAgent3 = new DefaultHttpDataSourceFactory();
                            userAgent3.c = CalendarTimestampConverter.getUserAgent(this.context);
                        } else {
                            String userAgent = CalendarTimestampConverter.getUserAgent(this.context);
                            DefaultHttpDataSourceFactory baseDataSourceFactory = new DefaultHttpDataSourceFactory();
                            baseDataSourceFactory.c = userAgent;
                            dataSourceFactory3 = new BundleUtils(this.context, null, baseDataSourceFactory);
                        }
                        String filePath = sideloadTrack.file;
                        if (!filePath.startsWith("/") && !filePath.contains("//")) {
                            // Relative paths are read from the app's assets
                            ViewModelLazy builder = new ViewModelLazy(sideloadTrack);
                            builder.file = "asset:///".concat(filePath);
                            sideloadTrack = new SideloadTrack(builder);
                        }
                        SampleMediaItem mediaItem = Helpers2.buildSideloadedTrack(sideloadTrack);
                        // The track id is "SIDELOADED" followed by a string derived from the
                        // track, which lets these tracks be told apart from embedded ones.
                        String tag = "SIDELOADED" + CaptionJsonHelper.d(sideloadTrack);
                        MediaSource extractorMediaSource = new SingleSampleMediaSource.Factory(dataSourceFactory3)
                                .setTrackId(tag)
                                .createMediaSource(mediaItem, -9223372036854775807L);
                        mediaSources.add(extractorMediaSource);
                    }
                }
                MediaSource[] sideloadSources = new MediaSource[mediaSources.size()];
                mediaSources.toArray(sideloadSources);
                mergedMediaSource = new MergingMediaSource(sideloadSources);
            }
            MediaSource mediaSource2 = mergedMediaSource != null ? mergedMediaSource : mediaSource;
            // Unlike the offline branch, no application looper is set here. The text renderers
            // factory gets code 0 and extension mode 1.
            exoPlayer = new ExoPlayer.Builder(this.context)
                    .setPlaybackLooper(PlaybackLooperProvider.getLooper())
                    .setRenderersFactory(new TextRenderersFactory(this.context, textRenderer, 0)
                            .setExtensionRendererMode(1))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .build();
            exoPlayer.setMediaSource(mediaSource2);
            exoPlayer.prepare();
        }
        // The dispatcher wraps the player with the source listener. The holder built next is what
        // callers and the SurfaceController use from then on.
        this.sourceHolder = new PlayerEventDispatcher(exoPlayer, sourceEventListener);
        this.playerHolder = new PlayerHolder(exoPlayer, this.sourceHolder, trackSelector);
        surfaceController.playerHolder = this.playerHolder;
        // This must come after the holder is shared on the previous line, so anything released by
        // the latch finds the new player.
        surfaceController.playerReadyLatch.countDown();
        this.playerHolder.exoPlayer.setPlaybackParameters(new PlaybackSpeedParams(playbackSpeed));
        // paused overrides autoStart. For example, a start requested while the host is paused
        // stays paused.
        this.playerHolder.setPlayWhenReady(autoStart && !this.paused);
        // Adds this controller to the holder's dispatcher, so it receives the state callbacks
        // implemented above.
        this.playerHolder.eventDispatcher.listeners.add(this);
        // A positive position seeks there. Zero or a negative value uses the default position
        // instead.
        if (position > 0) {
            this.playerHolder.exoPlayer.seekTo(position);
        } else {
            this.playerHolder.exoPlayer.seekToDefaultPosition();
        }
        SurfaceProvider surfaceProvider = surfaceController.surfaceProvider;
        if (surfaceProvider != null) {
            Surface surface = surfaceProvider.getSurface();
            // An existing valid surface from the provider is reused. An invalid or missing one
            // leaves the holder as it is.
            if (surface != null && surface.isValid()) {
                surfaceController.playerHolder.setSurface(surface);
            }
        }
        // The player gets whatever surface the holder now has, which can be null when no surface
        // exists yet.
        this.playerHolder.exoPlayer.setVideoSurface(this.playerHolder.surface);
        // Re-adds the two listeners that releasePlayer removed.
        this.controlBarEvents.addListener(PlayerEventType.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEvents.addListener(DisplayMode.FULLSCREEN, this);
        this.mainHandler.post(new DispatchTask(10, this, null));
        for (PlayerObserver listener : (CopyOnWriteArraySet<PlayerObserver>) this.listeners) {
            // The flag is checked for each observer, so onPlayerCreated reaches observers only
            // when autoReplay is true, as it is on the rebuild in onAudioCapabilitiesChanged.
            if (autoReplay) {
                listener.onPlayerCreated(this.playerHolder);
            }
        }
        return this.playerHolder;
    }
}
