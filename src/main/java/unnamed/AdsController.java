/*
 * Drives IMA ad loading for a queue of playlist items. loadAdPlaylist fills pendingPlaylistItems
 * and builds a per-playlist AdRequestContext. advanceToNextPlaylistItem then pops the head item
 * and copies its keywords into pendingAdTags, and requestNextAdTag turns each tag into an
 * AdsRequest on a fresh AdsLoader. Loaded managers arrive through onAdsManagerLoaded. When both
 * queues run dry, finishQueueIfEmpty runs the unblock script and disposes of the manager unless ad
 * cues are in use. Lifecycle pause and resume reach the manager only while resumeNeeded is set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listens to playlist item events and coordinates the loading and playback of Google IMA ads.
 */
public final class AdsController
    implements AdsLoader.AdsLoadedListener, SetupListener, PlaybackStateListener,
    CuesListener, Resumable {

  public static final int INDEX_NONE = 0;

  /**
   * Playlist items still waiting for ads. loadAdPlaylist fills it, advanceToNextPlaylistItem takes
   * one item per call from the front, and deactivation clears it.
   */
  public final CopyOnWriteArrayList<EmptyJsonResult> pendingPlaylistItems;
  public AdIdentity playlistItemType;
  /**
   * Ad tag URLs of the current item, copied from its keywords. requestNextAdTag removes one per
   * request and moves to the next item when this is empty.
   */
  public final CopyOnWriteArrayList<String> pendingAdTags;
  /**
   * When true, onAdsManagerLoaded publishes cue points and finishQueueIfEmpty keeps the manager
   * alive.
   */
  public boolean hasAdCues;
  public boolean playWhenReady;
  /**
   * Cleared before every ad request. loadAdPlaylist starts the existing manager only when this and
   * playWhenReady are both true.
   */
  public boolean managerReady;
  public boolean enabled;
  public EmptyJsonResult currentPlaylistItem;
  public AdsLoader adsLoader;
  public AdDisplayContainer adDisplayContainer;
  public AdsManager adsManager;
  public ArrayList companionSlots;
  public final AdsJsBridge adsManagerLoaderHelper;
  public final Context context;
  public final ViewGroup adContainer;
  public final ImaSdkSettings imaSdkSettings;
  public final List<Object> companionAdSlotList;
  public final AdErrorEvent.AdErrorListener adErrorListener;
  public final ImaSdkFactory adSdkMethods;
  public final AdPlaybackState playbackState;
  public final ImaVideoAdPlayer videoAdPlayer;
  public final ViewableStateListener viewableStateManager;
  public final com.longtailvideo.jwplayer.h.a.a.a adEventHandler;
  public final NotificationParams contentProgressProvider;
  public final AdPlaybackStateMonitor playbackStateMonitor;
  public final WebViewContainer webViewContainer;
  public final LifecycleStateDispatcher lifecycleEventEmitter;
  /**
   * Per-playlist request state. requestNextAdTag writes each tag URL into it, so loadAdPlaylist
   * must create it before the first request.
   */
  public AdRequestContext requestLifecycleState;
  /**
   * Gates lifecycle pause and resume of ads. finishQueueIfEmpty, loadAdPlaylist and
   * releaseAdsLoader clear it when they dispose of a manager or loader.
   */
  public boolean resumeNeeded;
  public final PlayerScriptBridge playerScriptBridge;

  /**
   * Stores the collaborators and starts with empty queues and enabled set. It also registers this
   * controller as an observer of resume, pause and destroy lifecycle events.
   */
  public AdsController(AdsJsBridge adsProvider, ImaSdkFactory adSdkMethods,
                       NotificationParams contentProgressProvider, WebViewContainer webViewContainer,
                       ImaVideoAdPlayer videoAdPlayer, AdPlaybackStateMonitor videoPlayer,
                       AdPlaybackState playbackState, ViewableStateListener viewableStateManager,
                       com.longtailvideo.jwplayer.h.a.a.a ima3Plugin,
                       LifecycleStateDispatcher lifecycleEventEmitter,
                       LifecycleWatcher lifecycleWatcher, ViewGroup adContainer, Context context,
                       ImaSdkSettings imaSdkSettings, ArrayList companionAdSlotList,
                       LoaderErrorListener adErrorListener, LifecycleEventDispatcher lifecycle,
                       PlayerScriptBridge cloudAdsContainer) {
    this.pendingPlaylistItems = new CopyOnWriteArrayList<>();
    this.playlistItemType = AdIdentity.UNKNOWN;
    this.pendingAdTags = new CopyOnWriteArrayList<>();
    this.hasAdCues = false;
    this.playWhenReady = false;
    this.managerReady = false;
    this.enabled = true;
    this.resumeNeeded = false;
    this.playerScriptBridge = cloudAdsContainer;
    this.adsManagerLoaderHelper = adsProvider;
    this.adSdkMethods = adSdkMethods;
    this.contentProgressProvider = contentProgressProvider;
    this.webViewContainer = webViewContainer;
    this.videoAdPlayer = videoAdPlayer;
    this.playbackStateMonitor = videoPlayer;
    this.playbackState = playbackState;
    this.viewableStateManager = viewableStateManager;
    this.adEventHandler = ima3Plugin;
    this.lifecycleEventEmitter = lifecycleEventEmitter;
    this.adContainer = adContainer;
    this.context = context;
    this.imaSdkSettings = imaSdkSettings;
    this.companionAdSlotList = companionAdSlotList;
    this.adErrorListener = adErrorListener;
    lifecycle.addObserver(LifecycleEvent2.ON_RESUME, this);
    lifecycle.addObserver(LifecycleEvent2.ON_PAUSE, this);
    lifecycle.addObserver(LifecycleEvent2.ON_DESTROY, this);
  }

  @Override
  public final void setActive(boolean active) {
    this.enabled = active;
    if (!active) {
      this.playWhenReady = false;
      this.pendingPlaylistItems.clear();
      finishQueueIfEmpty();
    }
  }

  /**
   * Returns false and does nothing while items remain. Otherwise it runs the unblock script
   * through the scripting bridge and returns true. Example: with one item pending, the call has no
   * effect and returns false.
   */
  public final boolean finishQueueIfEmpty() {
    if (this.pendingPlaylistItems.size() > 0) {
      return false;
    }
    this.adsManagerLoaderHelper
        .scriptRunner
        .run("playerInstance.plugins.imaPluginSdk.unblockContent();");
    // Cue-driven playlists keep their manager; otherwise the manager is destroyed and resume
    // tracking is cleared.
    if (this.adsManager != null && !this.hasAdCues) {
      this.adsManager.destroy();
      this.adsManager = null;
      this.resumeNeeded = false;
    }
    return true;
  }

  /**
   * Detaches the web view, then either finishes the queue or makes the head item current, replaces
   * pendingAdTags with its keywords and requests the first tag. requestNextAdTag calls back here
   * when its tags run out, so the two methods alternate until both queues drain.
   */
  public final void advanceToNextPlaylistItem() {
    WebViewContainer webViewContainer = this.webViewContainer;
    WebView webView = (WebView) webViewContainer.webView;
    // Removal happens before the queue check, so the web view is detached even when no item
    // remains.
    if (webView != null) {
      ((ViewGroup) webViewContainer.parent).removeView(webView);
    }
    if (finishQueueIfEmpty()) {
      return;
    }

    EmptyJsonResult playlistItem = this.pendingPlaylistItems.get(INDEX_NONE);
    this.currentPlaylistItem = playlistItem;
    this.playlistItemType = AppHelpers3.parseTrimesterPhase(playlistItem);
    this.pendingAdTags.clear();
    this.pendingAdTags.addAll(playlistItem.keywords);
    this.pendingPlaylistItems.remove(INDEX_NONE);
    requestNextAdTag();
  }

  /**
   * Pops the next tag and builds an AdsRequest with the current item's extras merged into
   * cust_params. It then creates a new display container and loader and requests ads; the result
   * arrives through onAdsManagerLoaded. An empty tag queue moves on to the next playlist item
   * instead.
   */
  public final void requestNextAdTag() {
    if (this.pendingAdTags.size() > 0) {
      String adTagUrl = this.pendingAdTags.get(INDEX_NONE);
      this.pendingAdTags.remove(INDEX_NONE);
      this.requestLifecycleState.adTagUrl = adTagUrl;

      AdsRequest adsRequest = this.adSdkMethods.createAdsRequest();
      adsRequest.setAdTagUrl(adTagUrl);
      // Extras are added as URL-encoded key=value pairs, with %3D standing for = and %26 for &, in
      // HashMap iteration order.
      HashMap extras = currentPlaylistItem.extras;
      if (extras != null && !extras.isEmpty()) {
        adTagUrl = adsRequest.getAdTagUrl();
        if (!adTagUrl.contains("cust_params=")) {
          // Without an existing cust_params, the pairs are appended as a new parameter. Example:
          // extras {a=1} turn ...?x=y into ...?x=y&cust_params=a%3D1 once the trailing %26 is
          // trimmed.
          StringBuilder params = FormatUtils.builderOf("&cust_params=");

          for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            params.append((String) entry.getKey());
            params.append("%3D");
            params.append((String) entry.getValue());
            params.append("%26");
          }

          // Drops the three-character %26 left after the last pair. Extras are non-empty here, so
          // at least one pair exists.
          params.delete(params.length() - 3, params.length());
          adsRequest.setAdTagUrl(adTagUrl.concat(params.toString()));
        } else {
          // Each pair is inserted right after cust_params=, so it comes before the old value.
          // Example: cust_params=x%3D9 with extras {a=1} becomes cust_params=a%3D1%26x%3D9. With
          // several extras, later pairs land before earlier ones.
          int startIndex = adTagUrl.indexOf("cust_params=") + "cust_params=".length();
          StringBuilder urlBuilder = new StringBuilder(adTagUrl);

          for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            String param = ((String) entry.getKey()).concat("%3D").concat((String) entry.getValue())
                .concat("%26");
            urlBuilder.insert(startIndex, param);
          }

          adsRequest.setAdTagUrl(urlBuilder.toString());
        }
      }

      adsRequest.setContentProgressProvider(this.contentProgressProvider);
      adsRequest.setAdWillPlayMuted(this.playbackState.isLoading);
      this.managerReady = false;
      this.adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(this.adContainer,
          this.videoAdPlayer
      );
      this.companionSlots = new ArrayList<>();

      Iterator companionIterator = this.companionAdSlotList.iterator();
      if (companionIterator.hasNext()) {
        if (companionIterator.next() == null) {
          this.adSdkMethods.createCompanionAdSlot();
          throw null;
        }
        ErrorLog.fail();
        return;
      }

      this.adDisplayContainer.setCompanionSlots(this.companionSlots);
      AdsLoader loader = this.adSdkMethods
          .createAdsLoader(this.context, this.imaSdkSettings, this.adDisplayContainer);
      loader.addAdErrorListener(this.adErrorListener);
      loader.addAdsLoadedListener(this);
      this.adsLoader = loader;
      loader.requestAds(adsRequest);
    } else {
      this.advanceToNextPlaylistItem();
    }

  }

  /**
   * Unhooks both listeners, releases the loader, and clears it along with resumeNeeded. A second
   * call finds null and does nothing.
   */
  public final void releaseAdsLoader() {
    AdsLoader loader = this.adsLoader;
    if (loader != null) {
      loader.removeAdErrorListener(adErrorListener);
      this.adsLoader.removeAdsLoadedListener(this);
      this.adsLoader.release();
      this.adsLoader = null;
      this.resumeNeeded = false;
    }
  }

  /**
   * Does nothing without a manager. Pausing goes through the video ad player when
   * playbackState.skippable is false and through the manager otherwise; resuming always uses the
   * manager.
   */
  public final void pauseOrResumeAds(boolean pause) {
    if (adsManager == null) {
      return;
    }
    if (pause) {
      if (!playbackState.skippable) {
        videoAdPlayer.pauseAd(null);
      } else {
        adsManager.pause();
      }
    } else {
      adsManager.resume();
    }

  }

  /**
   * Ignores empty lists and calls made while disabled. Otherwise it registers with the lifecycle
   * dispatcher and records the cue and autoplay flags. If the first new item matches the current
   * one, it keeps the running request; if not, it replaces the queue, builds a new
   * AdRequestContext and starts over.
   */
  public final void loadAdPlaylist(ArrayList<EmptyJsonResult> playlistItems, boolean hasAdCues, boolean playWhenReady) {
    if (!playlistItems.isEmpty()) {
      playlistItems.size();

      // The first item must carry at least one keyword, or get(0) throws before any state changes.
      String keyword = (String) playlistItems.get(0).keywords.get(0);
      EmptyJsonResult item = playlistItems.get(0);

      if (enabled) {
        LifecycleStateDispatcher lifecycleEventEmitter = this.lifecycleEventEmitter;
        CopyOnWriteArraySet observers = lifecycleEventEmitter.observers;
        // UNSTARTED moves the dispatcher to PENDING, adds this observer and launches a LoadTask.
        // PENDING only adds the observer, and COMPLETE posts a NotifyObserverTask to its handler
        // instead.
        switch (lifecycleEventEmitter.state) {
          case UNSTARTED:
            lifecycleEventEmitter.state = LoadState.PENDING;
            observers.add(this);
            String tag = lifecycleEventEmitter.tag;
            LoadTask destroyTask = new LoadTask();
            destroyTask.dispatcher = lifecycleEventEmitter;
            destroyTask.tag = tag;
            destroyTask.execute(new Void[0]);
            break;
          case PENDING:
            observers.add(this);
            break;
          case COMPLETE:
            lifecycleEventEmitter.handler.post(new NotifyObserverTask(lifecycleEventEmitter, this, 0));
            break;
          default:
            break;
        }

        this.hasAdCues = hasAdCues;
        this.playWhenReady = playWhenReady;
        if (currentPlaylistItem != null) {
          boolean keywordsMatch = currentPlaylistItem.keywords.equals(
              playlistItems.get(0).keywords);
          boolean isEmptyPrefix = playlistItems.get(0)
              .getPrefix().equals("");
          boolean prefixMatches = currentPlaylistItem.getPrefix()
              .equals(playlistItems.get(0).getPrefix());
          // A match needs a non-empty prefix plus equal keywords and prefix. Example: current [t]
          // with prefix p and new first item [t] with prefix p keep the request. A 3-item list
          // then raises maxItems from 2 to 3, while a smaller list leaves it unchanged.
          if (!isEmptyPrefix && keywordsMatch && prefixMatches) {
            AdRequestContext adsManagerLoader = this.requestLifecycleState;
            int size = playlistItems.size();
            PlaylistPositionTracker playlistPositionTracker = adsManagerLoader.positionTracker;
            if (playlistPositionTracker.maxItems < size) {
              playlistPositionTracker.maxItems = size;
            }

            if (this.playWhenReady && this.managerReady) {
              this.adsManager.start();
            }

            return;
          }
        }

        this.pendingPlaylistItems.clear();
        this.pendingPlaylistItems.addAll(playlistItems);
        item = playlistItems.get(INDEX_NONE);
        AdIdentity loadAds = AppHelpers3.parseTrimesterPhase(item);
        keyword = (String) item.keywords.get(INDEX_NONE);
        ImaVideoAdPlayer videoAdPlayer = this.videoAdPlayer;
        int size = playlistItems.size();
        PlayerScriptBridge snowplowEventLogger = this.playerScriptBridge;
        com.longtailvideo.jwplayer.h.a.a.a ima3Plugin = this.adEventHandler;
        ViewableStateListener viewableStateManager = this.viewableStateManager;
        // The context gets the first item's first keyword, its type from parseTrimesterPhase and
        // the list size, and is shared with the video ad player.
        AdRequestContext requestState = new AdRequestContext(keyword, snowplowEventLogger,
            ima3Plugin, viewableStateManager, videoAdPlayer,
            loadAds, size
        );
        this.videoAdPlayer.playbackConfig = requestState;
        this.requestLifecycleState =
            requestState;
        // A live manager is destroyed and cleared first, then the queue starts right away.
        if (this.adsManager != null) {
          this.adsManager.destroy();
          this.adsManager = null;
          this.resumeNeeded = false;
        }
        this.advanceToNextPlaylistItem();
      }
    }
  }

  /**
   * Attaches error and event listeners to the new manager and initializes it. For cue-driven
   * playlists, the Float cue list is copied into a float array for the scripting bridge, e.g.
   * [0.0, 30.0] becomes a float[2]. The manager is stored last.
   */
  @Override
  public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
    AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
    adsManager.addAdErrorListener(new ManagerErrorListener(this));
    adsManager.addAdEventListener(
        new ImaAdEventListener(this, adsManager));
    adsManager.init();

    if (this.hasAdCues) {
      List<Float> adCuePoints = adsManager.getAdCuePoints();
      float[] cues = new float[adCuePoints.size()];

      for (int index = 0; index < adCuePoints.size(); ++index) {
        cues[index] = (adCuePoints.get(index));
      }

      this.adsManagerLoaderHelper.setCues(cues);
    }

    this.adsManager = adsManager;
  }

  @Override
  public final void onDestroy() {
    this.releaseAdsLoader();
    if (this.adsManager != null) {
      this.adsManager.destroy();
      this.adsManager = null;
    }
  }

  /**
   * Pauses only when resumeNeeded is set; the flag is kept for onResume.
   */
  @Override
  public final void onPause() {
    if (this.resumeNeeded) {
      this.pauseOrResumeAds(true);
    }
  }

  /**
   * Mirror of onPause: resumes ads only when resumeNeeded is set.
   */
  @Override
  public final void onResume() {
    if (this.resumeNeeded) {
      this.pauseOrResumeAds(false);
    }
  }
}
