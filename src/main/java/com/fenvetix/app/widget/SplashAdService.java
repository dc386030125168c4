package com.fenvetix.app.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.app.utils.AdLoaderUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * Will fetch the splash ad in the background and store the data/image so that it can be loaded instantly.
 */
public class SplashAdService extends Service {
    /**
     * Serves as the prefix for the intent extra keys and the handler thread name, so renaming the
     * class changes those keys.
     */
    private static final String CLASS_NAME = SplashAdService.class.getName();

    private final static String LOGTAG = SplashAdService.class.getName();

    private static final String SPONSOR_IMAGE_CACHE_PREFIX = "sponsor_image_";

    public static final String INTENT_EXTRA_FORCE_REFRESH = CLASS_NAME + ".force_refresh";
    public static final String INTENT_EXTRA_PURGE = CLASS_NAME + ".purge";

    // Looper & Handler for this thread.
    private Looper mServiceLooper;
    /**
     * Bound to the background looper, so every save and purge runs off the main thread, one at a
     * time.
     */
    private CacheHandler mServiceHandler;

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        //Work runs serially on a single handler thread, so saves don't overwrite one another.
        HandlerThread thread = new HandlerThread(CLASS_NAME + ".handler");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new CacheHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        mServiceLooper.quit();
        super.onDestroy();
    }

    /**
     * Start the service - this triggers this service to start running
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            boolean forceRefresh = intent.getBooleanExtra(INTENT_EXTRA_FORCE_REFRESH, false);
            boolean purge = intent.getBooleanExtra(INTENT_EXTRA_PURGE, false);
            // Purge wins when both extras are set, and the force flag is then ignored.
            if (purge) {
                sendPurgeMsg(startId);
            } else {
                refresh(startId, forceRefresh);
            }
        }

        return START_NOT_STICKY;    /* wait until instructed to start again */
    }

    private void sendPurgeMsg(int startId) {
        //Tell the handler thread to purge the cache
        Message msg = mServiceHandler.obtainMessage();
        // The start id goes with the message so the handler can call stopSelf(startId); the
        // service stops only once the newest start has been handled.
        msg.arg1 = startId;

        Bundle msgData = new Bundle();
        msgData.putString(CacheHandler.ACTION_KEY, CacheHandler.ACTION_VALUE_PURGE);
        msg.setData(msgData);
        mServiceHandler.sendMessage(msg);
    }

    private void refresh(final int startId, final boolean forceRefresh) {
        //The actual work gets done on a handler thread. This runs on the service's main thread.
        final Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        SplashNativeAd splashNativeAd = new SplashNativeAd(SplashAdService.this);
        splashNativeAd.getAd(new NativeAdBrokerListener() {
            @Override
            public void adSucceededWithData(NativeAdBroker.NativeAdData data) {
                // Each success gets a fresh timestamped path, so the download never overwrites the
                // image that is cached and may be on screen.
                SplashAdData adData = new SplashAdData(
                    data.get("ad_sponsor_image_url"),
                    data.get("ad_sponsored_by"),
                    newSponsorImageCachePath(SplashAdService.this)
                );

                //The data is passed as a serializable to cross threads
                Bundle msgData = new Bundle();
                msgData.putString(CacheHandler.ACTION_KEY, CacheHandler.ACTION_VALUE_SAVE);
                msgData.putSerializable(CacheHandler.DATA_KEY, adData);
                msgData.putBoolean(CacheHandler.FORCE_KEY, forceRefresh);
                msg.setData(msgData);

                //Tell the handler thread to save the data (or evaluate it for later)
                mServiceHandler.sendMessage(msg);
            }

            @Override
            public void adFailed(NativeAdBroker.Error error) {
                // Only NO_FILL clears the cache; any other error keeps the current ad.
                if (error.equals(NativeAdBroker.Error.NO_FILL)) {
                    //Our current ad is no longer given to us.
                    sendPurgeMsg(startId);
                } else {
                    stopSelf(startId);
                }
            }
        });
    }

    private static class SplashNativeAd extends NativeAdBroker {
        String mAdUnitId;
        public SplashNativeAd(Context c) {
            super(c);
            this.mAdUnitId = AdLoaderUtil.getSplashAdUnitId(c);
        }

        @Override
        protected String getAdUnitId() {
            return this.mAdUnitId;
        }

        @Override
        protected Map<String, String> getAdTags() {
            // Copied so the extra tag does not alter the default map; "pos" replaces any default
            // entry with the same key.
            Map<String, String> adTags = new HashMap<String, String>(getDefaultAdTags());
            adTags.put("pos", "welcome");
            return adTags;
        }

        @Override
        protected void setAdSizeOnView(PublisherAdView pav) {
            // Fixed 320x125 slot.
            pav.setAdSizes(new AdSize(320, 125));
        }

        @Override
        protected String getCacheKey() {
            return null;
        }
    }

    /**
     * Inner class so it can reach the service as a context and call stopSelf.
     */
    private final class CacheHandler extends Handler {

        public static final String ACTION_KEY = "action";
        public static final String DATA_KEY = "data";
        public static final String FORCE_KEY = "force";

        public static final String ACTION_VALUE_SAVE = "action_save";
        public static final String ACTION_VALUE_PURGE = "action_purge";

        //Generous image download timeouts, since this runs on a background thread
        public static final int IMAGE_DL_CONN_TO = 10000;
        public static final int IMAGE_DL_READ_TO = 20000;

        public CacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();

            String action = data.getString(ACTION_KEY);
            boolean forceRefresh = data.getBoolean(FORCE_KEY, false);

            if (action.equals(ACTION_VALUE_SAVE)) {
                // Comes back as the Serializable put in by refresh.
                SplashAdData splashAdData = (SplashAdData) data.get(DATA_KEY);
                //Let's take a look at it and see if we should refresh the currently cached version
                handleNewAdData(splashAdData, forceRefresh);
            } else if (action.equals(ACTION_VALUE_PURGE)) {
                purgeCache();
            }

            //We're all done. For now.
            stopSelf(msg.arg1);
        }

        //Overrides existing cached version when forced or when the ad changed.
        private void handleNewAdData(SplashAdData splashAdData, boolean forceRefresh) {
            SplashAdData oldData = getDataStore().getSplashNativeAdData();
            if (forceRefresh || isNewAd(oldData, splashAdData)) {
                try {
                    // The image is downloaded before the record is stored, so the stored data
                    // never points at a file that failed to download. On failure the old record
                    // and its file are left in place.
                    saveSponsorImageToCache(splashAdData.getImageUrl(), splashAdData.getPath());
                } catch (Exception e) {
                    Log.e(LOGTAG, "Failed to save image: " + e.getMessage());
                    //Remove the file here if it failed, just so we're being really tidy.
                    try {
                        File file = new File(splashAdData.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e1) {}

                    return;
                }

                //This saves along with the image, so that the class that checks for info/image should always be consistent
                getDataStore().setSplashNativeAdData(splashAdData);

                // The old image is deleted only after the new record is saved. Paths carry their
                // own timestamp, so this is a different file from the one just written.
                if (oldData != null && oldData.getPath().length() > 0) {
                    File file = new File(oldData.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }

        //If ads are gone, then remove the image and unset all data that relates to it.
        private void purgeCache() {
            // Read before removing, so the old file path is still known.
            SplashAdData oldData = getDataStore().getSplashNativeAdData();
            getDataStore().removeSplashNativeAdData();
            if (oldData != null && oldData.getPath().length() > 0) {
                File f = new File(oldData.getPath());
                if (f.exists()) {
                    f.delete();
                }
            }
        }

        private BaseDatastore getDataStore() {
            return BaseDatastore.getInstance(SplashAdService.this);
        }

        /**
         * No cached ad counts as new. A null incoming ad, or a null image URL on either side,
         * never does. Otherwise only a changed URL counts. forceRefresh bypasses this check.
         */
        private boolean isNewAd(SplashAdData oldData, SplashAdData splashAdData) {
            if (oldData == null) {
                return true;
            }

            if (splashAdData == null) {
                return false;
            }

            if (oldData.getImageUrl() == null || splashAdData.getImageUrl() == null) {
                return false;
            }

            if (oldData.getImageUrl().equals(splashAdData.getImageUrl())) {
                return false;
            }

            return true;
        }

        /**
         * IOExceptions propagate, and the caller then deletes any partial file.
         */
        private void saveSponsorImageToCache(String imageUrl, String sponsorImageCachePath) throws IOException {
            //Downloads the image to the given cache path
            File f = new File(sponsorImageCachePath);
            try {
                FileUtils.copyURLToFile(new URL(imageUrl), f, IMAGE_DL_CONN_TO, IMAGE_DL_READ_TO);
            } catch (MalformedURLException e) {
                Log.e(LOGTAG, "got file malformed url exception on " + imageUrl);
                throw e;
            }
        }
    }

    /**
     * Gives "<filesDir>/sponsor_image_<millis>.jpg", with a new name on each call.
     */
    public static String newSponsorImageCachePath(Context ctxt) {
        return new File(getSponsorCacheDir(ctxt),
            SPONSOR_IMAGE_CACHE_PREFIX + new Date().getTime() + ".jpg"
        ).getAbsolutePath();
    }

    private static String getSponsorCacheDir(Context ctxt) {
        // App-private internal storage. Files stay there until replaced or purged.
        return ctxt.getFilesDir().getAbsolutePath();
    }

}
