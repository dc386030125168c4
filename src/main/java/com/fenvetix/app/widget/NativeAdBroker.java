/*
 * Loads ad key-value data through a PublisherAdView and shares the results among all broker
 * instances. Two static maps, guarded by one lock, are keyed by each subclass's cache key: one
 * holds the NativeAdData, the other the single listener waiting for it. getAd answers at once from
 * a completed entry, queues behind a pending one, or starts a request. NativeAdData collects app
 * events until "complete" and then calls this broker back, which hands the data to the waiting
 * listener and removes it. A failure removes the cached entry, so the next getAd requests the ad
 * again.
 */
package com.fenvetix.app.widget;

import android.content.Context;
import android.util.Log;

import com.fenvetix.app.utils.AdLoaderUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeAdBroker implements NativeAdBrokerListener {

    /**
     * Shared by every subclass instance; both maps are read and changed only while holding this
     * lock.
     */
    private static Object sync = new Object();
    private static Map<String, NativeAdData> adDataCache = new HashMap<String, NativeAdData>();
    private static Map<String, NativeAdBrokerListener> adBrokerListeners = new HashMap<String, NativeAdBrokerListener>();

    private Context mCtxt;

    public NativeAdBroker(Context c) {
        this.mCtxt = c;
    }

    /**
     * @param listener listener to which to notify proper in the event of ad rendering failure, or success once
     *                 when ad has been fully received. Note: not for use as a way to respond to user interactions.
     *                 See {@link NativeAdBroker.NativeAdData} for user interaction callbacks.
     */
    public void getAd(NativeAdBrokerListener listener){
        PublisherAdView adView;
        NativeAdData nativeAdData;
        synchronized (sync) {
            String cacheKey = getCacheKey();
            if (cacheKey != null) {
                NativeAdData cachedAdData = adDataCache.get(cacheKey);
                if (cachedAdData != null) {
                    // A completed entry is delivered straight away, and the listener runs while
                    // the lock is held.
                    if (cachedAdData.isComplete() && listener != null) {
                        listener.adSucceededWithData(adDataCache.get(cacheKey));
                    } else {
                        // Only one listener per key is kept, so this replaces any listener already
                        // waiting for the same key.
                        adBrokerListeners.put(cacheKey, listener);
                    }
                    return;
                }
            }
            // A null key skips the cache lookup but is still stored under the null key, so each
            // such call starts a new request and overwrites the previous one.
            nativeAdData = new NativeAdData(cacheKey);
            nativeAdData.setBrokerListener(this);
            adDataCache.put(cacheKey, nativeAdData);
            adBrokerListeners.put(cacheKey, listener);
        }
        // The view is built and loaded outside the lock; its callbacks reach this broker through
        // nativeAdData.
        adView = getAdView();
        adView.setAdListener(nativeAdData);
        adView.setAppEventListener(nativeAdData);
        PublisherAdRequest adRequest = AdLoaderUtil.getAdRequest(getAdTags());
        adView.loadAd(adRequest); // note: ad request may trigger onAdFailedToLoad() event
    }

    /**
     * Stop listening to remaining data calls
     * @param listener listener to stop
     */
    public void stopListening(NativeAdBrokerListener listener) {
        if (listener != null) {
            synchronized (sync) {
                if (listener != null) {
                    List<String> keys = new ArrayList<String>();
                    // Keys are collected first and removed afterwards, because removing while
                    // iterating the key set would fail. Matching is by identity, not equals.
                    for (String key : adBrokerListeners.keySet()) {
                        NativeAdBrokerListener thisListener = adBrokerListeners.get(key);
                        if (thisListener == listener) {
                            keys.add(key);
                        }
                    }
                    for (String key : keys) {
                        adBrokerListeners.remove(key);
                    }
                }
            }
        }
    }

    protected Map<String, String> getDefaultAdTags() {
        // use defaults for everything
        return AdLoaderUtil.getDefaultAdTags(mCtxt);
    }

    protected abstract Map<String, String> getAdTags();

    protected abstract String getCacheKey();
    protected abstract String getAdUnitId();

    /**
     * Set the ad size on the view.
     *
     * @param adView {@link PublisherAdView} to which to set the ad size
     */
    protected abstract void setAdSizeOnView(PublisherAdView adView);

    protected Context getContext() {
        return mCtxt;
    }

    private PublisherAdView getAdView() {
        PublisherAdView adView = new PublisherAdView(mCtxt);
        setAdSizeOnView(adView);
        adView.setAdUnitId(getAdUnitId());
        return adView;
    }

    protected String getString(int id) {
        return mCtxt != null ? mCtxt.getResources().getString(id) : null;
    }

    @Override
    public void adFailed(Error error) {
        synchronized (sync) {
            String cacheKey = getCacheKey();
            adDataCache.remove(cacheKey);
            NativeAdBrokerListener listener = adBrokerListeners.remove(cacheKey);
            if (listener != null) {
                listener.adFailed(error);
            }
        }
    }

    @Override
    public void adSucceededWithData(NativeAdData data) {
        synchronized (sync) {
            // Removing the listener makes delivery one-time; the data itself stays cached for
            // later getAd calls.
            NativeAdBrokerListener listener = adBrokerListeners.remove(getCacheKey());
            if (listener != null) {
                listener.adSucceededWithData(data);
            }
        }
    }

    /**
     * Client-side, calling code can retrieve DFP-specific key-value pairs from this object, while
     * its owning {@link com.fenvetix.app.widget.NativeAdBroker} class handles
     * interfacing with callbacks from the SDK.
     */
    public static class NativeAdData extends AdListener implements AppEventListener {

        /**
         * Key-value pairs sent as app events, filled until the "complete" event arrives.
         */
        private Map<String, String> adData = new HashMap<String, String>(10);
        private NativeAdBrokerListener mBrokerListener;
        /**
         * Atomic because app-event callbacks and getAd read the flag from different threads.
         */
        private AtomicBoolean mIsComplete = new AtomicBoolean(false);
        private String mCacheKey;

        private NativeAdData(String cacheKey) {
            this.mCacheKey = cacheKey;
        }

        private void setBrokerListener(NativeAdBrokerListener listener) {
            this.mBrokerListener = listener;
        }

        @Override
        public void onAppEvent(String eventName, String eventData) {
            if (!eventName.equals("complete")) {
                adData.put(eventName, eventData);
            } else {
                mIsComplete.set(true);
            }
            // Once complete, every further event calls the broker again. The broker already
            // removed the listener on the first call, so the repeats find no one to notify.
            if (mBrokerListener != null && isComplete()) mBrokerListener.adSucceededWithData(this);
        }

        public String get(String key) {
            // A missing key returns an empty string, never null.
            return adData.get(key) == null ? "" : adData.get(key);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (mBrokerListener != null) {
                // Only the no-fill code maps to NO_FILL; every other error code is reported as
                // INTERNAL.
                if (PublisherAdRequest.ERROR_CODE_NO_FILL == errorCode) {
                    mBrokerListener.adFailed(Error.NO_FILL);
                } else {
                    mBrokerListener.adFailed(Error.INTERNAL);
                }
            }
        }

        @Override
        public void onAdLoaded() {
            Log.d("OK", "received ad");
        }

        private boolean isComplete() {
            return mIsComplete.get();
        }

        public String getCacheKey() {
            return mCacheKey;
        }

    }

    public static enum Error {
        INTERNAL("Internal error"), NO_FILL("No fill");

        private String mMessage;

        Error(String message) {
            this.mMessage = message;
        }

        @Override
        public String toString() {
            // Returns the readable message, such as "No fill", rather than the constant's name.
            return mMessage;
        }
    }

}
