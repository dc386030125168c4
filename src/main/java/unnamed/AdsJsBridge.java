/*
 * Gives the web player's JavaScript a set of methods marked @JavascriptInterface, and forwards
 * most of them to the given Handler as posted tasks, so the ad work runs on that handler's thread
 * instead of on the thread the WebView calls in on. The constructor keeps the player, view and ad
 * collaborators in final fields. It also queues a setup task that carries the WebView and builds
 * an AdErrorHandler around the bridge. The four non-final fields are not set by the constructor
 * and start out null. requestAdsFromList reaches the ads controller only once imaManager has been
 * assigned.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.longtailvideo.jwplayer.core.PlayerMessenger;
import com.longtailvideo.jwplayer.core.events.handlers.AdEventHandler;

import java.util.ArrayList;
import java.util.Collections;

public final class AdsJsBridge {
    public final Context context;
    public final LifecycleEventDispatcher lifecycleDispatcher;
    public final Handler handler;
    public final PlayerMessenger playerMessenger;
    public final ViewGroup container;
    public final NotificationParams notificationParams;
    public final WebViewContainer webViewContainer;
    public final PlayerController playerController;
    public final WebPlayerView webPlayer;
    public final AdPlaybackState adPlaybackState;
    public final ViewableStateListener viewableStateListener;
    public final AdEventHandler adEventHandler;
    public final ImaSdkFactory sdkFactory;
    public final AdsStateHolder adsStateHolder;
    public final PlayerScriptBridge scriptBridge;
    public final AdErrorHandler adErrorHandler;

    /**
     * These fields hold null until something assigns them, so any code that reads them must allow
     * for null, as requestAdsFromList does for imaManager.
     */
    public ImaSdkSettings imaSettings;
    public ImaVideoAdPlayer adsDelegate;
    public AdsController imaManager;
    public AdEventTracker adsTracker;

    public AdsJsBridge(
            Context context, LifecycleEventDispatcher lifecycleDispatcher, ContentWebView webView,
            Handler handler, PlayerMessenger playerMessenger, ViewGroup container, NotificationParams notificationParams,
            WebViewContainer webViewContainer, PlayerController playerController, WebPlayerView webPlayer,
            AdPlaybackState adPlaybackState, ViewableStateListener viewableStateListener, AdEventHandler adEventHandler,
            MediaNavigationHelper mediaNavigationHelper, JsonCodec jsonCodec, AdRequestBuilder adRequestBuilder,
            LifecycleTracker lifecycleTracker, ImaSdkFactory pInstance, AdsStateHolder adsStateHolder, PlayerScriptBridge scriptBridge
    ) {
        this.context = context;
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.handler = handler;
        this.playerMessenger = playerMessenger;
        this.container = container;
        this.notificationParams = notificationParams;
        this.webViewContainer = webViewContainer;
        this.playerController = playerController;
        this.webPlayer = webPlayer;
        this.adPlaybackState = adPlaybackState;
        this.viewableStateListener = viewableStateListener;
        this.adEventHandler = adEventHandler;
        this.sdkFactory = pInstance;
        this.adsStateHolder = adsStateHolder;
        this.scriptBridge = scriptBridge;
        // Queues the WebView setup on the handler instead of running it here; the WebView is only
        // passed to that task and is never stored in a field of the bridge.
        handler.post(new DispatchRunnable5(2, this, webView));
        this.adErrorHandler = new AdErrorHandler(this);
    }

    /**
     * Wraps each tag in its own request that holds a single keyword and an empty prefix, so tags
     * {"a","b"} become two list entries, each with a one-element keyword list. The whole list then
     * goes to the ads controller together with z and true. An empty array still passes on an empty
     * list. While imaManager is null, the built list is thrown away and nothing is loaded.
     */
    public final void requestAdsFromList(String[] tags, boolean z) {
        ArrayList list = new ArrayList<>(tags.length);
        int length = tags.length;
        for (int i = 0; i < length; i++) {
            String[] single = {tags[i]};
            ViewModelLazy request = new ViewModelLazy(2);
            ArrayList keywords = new ArrayList<>();
            Collections.addAll(keywords, single);
            request.keywords = keywords;
            request.prefix = "";
            list.add(new EmptyJsonResult(request));
        }
        AdsController imaManager = this.imaManager;
        if (imaManager != null) {
            imaManager.loadAdPlaylist(list, z, true);
        }
    }

    /**
     * destroy, discardAdBreak and skipAd all post AdsTeardownTask and differ only in the integer
     * they pass: 0 here, 1 and 2 in the other two.
     */
    @JavascriptInterface
    public void destroy() {
        AdsTeardownTask task = new AdsTeardownTask(this, 0);
        handler.post(task);
    }

    @JavascriptInterface
    public void discardAdBreak() {
        AdsTeardownTask task = new AdsTeardownTask(this, 1);
        handler.post(task);
    }

    /**
     * Both strings reach the queued task unchanged, together with the fixed value 8.
     */
    @JavascriptInterface
    public void init(String key, String tag) {
        AdInitTask task = new AdInitTask(this, 8, key, tag);
        handler.post(task);
    }

    /**
     * mute and pauseAd share AdControlTask; each passes the flag first and then 1 (mute) or 0
     * (pause) as the last argument.
     */
    @JavascriptInterface
    public void mute(boolean z) {
        AdControlTask task = new AdControlTask(this, z, 1);
        handler.post(task);
    }

    @JavascriptInterface
    public void pauseAd(boolean z) {
        AdControlTask task = new AdControlTask(this, z, 0);
        handler.post(task);
    }

    /**
     * DispatchRunnable5 serves three callers, told apart by its first argument: the constructor's
     * setup (2), playAd (3) and requestVmap (4).
     */
    @JavascriptInterface
    public void playAd(String[] strArr) {
        DispatchRunnable5 dispatchRunnable5 = new DispatchRunnable5(3, this, strArr);
        handler.post(dispatchRunnable5);
    }

    @JavascriptInterface
    public void requestAds(String str, boolean z) {
        JsonArrayUpdater jsonArrayUpdater = new JsonArrayUpdater(this, str, z);
        handler.post(jsonArrayUpdater);
    }

    @JavascriptInterface
    public void requestVmap(String str) {
        DispatchRunnable5 dispatchRunnable5 = new DispatchRunnable5(4, this, str);
        handler.post(dispatchRunnable5);
    }

    /**
     * Unlike the other bridge calls, this one runs directly on the calling thread and does not
     * post to the handler. Each cue becomes one item named by the float's String.valueOf form, so
     * 5.0f becomes "5.0", with the fixed labels "Advertisement" and "ads". An empty array gives
     * the web player an empty cue list.
     */
    @JavascriptInterface
    public void setCues(float[] fArr) {
        ArrayList arrayList = new ArrayList(fArr.length);
        for (float f : fArr) {
            arrayList.add(new VersionedItem(String.valueOf(f), null, "Advertisement", "ads"));
        }
        this.webPlayer.setCues2(arrayList);
    }

    @JavascriptInterface
    public void skipAd() {
        AdsTeardownTask task = new AdsTeardownTask(this, 2);
        handler.post(task);
    }
}
