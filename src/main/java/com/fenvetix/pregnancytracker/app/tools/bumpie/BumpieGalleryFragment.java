/*
 * Shows a week-by-week photo gallery. After the view is built, a background task loads the stored
 * bumpies from PregDatastore into a week-keyed map. That map feeds the BumpieCalendarGrid, sets
 * the last shown week and decides whether the camera promo for the current week is visible. Tile
 * clicks open the detail screen for a week that has a bumpie and the create screen for an empty
 * week. showNewBumpie and removeBumpie keep the map and the grid in step after edits. Two ads run
 * alongside: a header ad that is requested on each resume until one loads, and a native ad that is
 * requested once the data is ready and then placed in the grid.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.collection.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.utils.AdLoaderUtil;
import com.fenvetix.app.widget.BumpieNativeAdBroker;
import com.fenvetix.app.widget.NativeAdBroker;
import com.fenvetix.app.widget.NativeAdBrokerListener;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.PregDatastore;
import com.github.jonathannye.rpatch.RPatch;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

@TrackPageView("Bumpie Gallery")
public class BumpieGalleryFragment extends BaseFragment implements BumpieCalendarGrid.TileClickListener {

    /**
     * Argument key read in onCreate; when the argument is absent the week defaults to 2.
     */
    public static final String CURR_WEEK_ARG = "curr_week_arg";

    private Activity mActivity;
    private PregDatastore mDataStore;
    /**
     * Bumpies keyed by week in descending order (see mReverseIntComparator); tile clicks, the data
     * load and the add and remove methods all read and write this one map.
     */
    private TreeMap<Integer, Bumpie> mBumpies;
    private ViewGroup mCalendarLayout;
    private BumpieCalendarGrid mCalendarGrid;
    private ViewGroup mCameraPromo;
    private TextView mCameraPromoWeekLabel;
    private int mCurrWeek;
    /**
     * Kept so that onDestroyView can cancel a load that is still pending or running.
     */
    private AsyncTask<Void, Void, List<Bumpie>> mDataFetchTask;
    /**
     * Non-null only while a native-ad request is registered with the broker; cancelCcmAd
     * unregisters it and clears it.
     */
    private NativeAdBrokerListener mCcmAdListener;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    /**
     * Host-supplied listener that takes the place of this fragment's own onGalleryTileClick
     * handling.
     */
    private BumpieCalendarGrid.TileClickListener mTileClickListener;

    /**
     * Together with mHeaderAdView, decides whether showHeaderAd starts a new request.
     */
    private boolean mHeaderAdLoaded = false;
    private PublisherAdView mHeaderAdView;

    /**
     * Reverses natural Integer order, so map values iterate from the latest week down: weeks 5, 12
     * and 20 come out as 20, 12, 5.
     */
    private final Comparator<Integer> mReverseIntComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs.compareTo(rhs) * -1;
        }
    };

    public BumpieGalleryFragment () {
        // The map is created here rather than on data load, so showNewBumpie and removeBumpie can
        // update it before the stored bumpies arrive.
        mBumpies = new TreeMap<Integer, Bumpie>(mReverseIntComparator);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The datastore obtained here is what the background task in showBumpies reads from.
        mDataStore = PregDatastore.getInstance(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        int tmp = b.getInt(CURR_WEEK_ARG, 2);
        // Caps the week at 42 with no lower bound: an argument of 45 becomes 42, and a missing
        // argument gives 2.
        mCurrWeek = (tmp > 42) ? 42 : tmp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        mCalendarLayout = (ViewGroup)inflater.inflate(R.layout.bumpie_calendar, null);

        // Set up the camera promo
        // Load image background drawable
        RPatch patch = new RPatch(getActivity(), R.drawable.gallery_bottomcloud_repeat_u);
        patch.setRepeatFlags(72);
        mCameraPromo = (ViewGroup)mCalendarLayout.findViewById(R.id.bumpie_camerapromo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mCameraPromo.setBackground(patch);
        } else {
            mCameraPromo.setBackgroundDrawable(patch);
        }
        // Starts hidden; handleLastShownWeek shows it once the data shows that the current week
        // has no bumpie.
        mCameraPromo.setVisibility(View.GONE);
        mCameraPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The promo always targets the current week and passes isPrior false, whereas
                // clicks on empty tiles pass true.
                acquireImage(mCurrWeek, false);
            }
        });

        mCameraPromoWeekLabel = (TextView) mCameraPromo.findViewById(R.id.bumpie_camerapromo_week_label);

        // Load the gallery tiles grid
        mCalendarGrid = (BumpieCalendarGrid) mCalendarLayout.findViewById(R.id.bumpie_calendar_grid);
        // Stays hidden until onDataReady has filled the tiles.
        mCalendarGrid.setVisibility(View.GONE);
        // Initialized with 4 and 42, the same values as the week check below and the upper clamp
        // in onCreate.
        mCalendarGrid.initialize(4, 42);
        // Use the host's tile click listener if one was set, otherwise handle clicks here
        BumpieCalendarGrid.TileClickListener listener = (mTileClickListener == null) ? this : mTileClickListener;
        mCalendarGrid.setTileClickListener(listener);

        // Load the stored bumpies once the current week is within the gallery range
        if (mCurrWeek >= 4) {
            // Below week 4 nothing is fetched, so the grid stays hidden and no native ad is ever
            // requested.
            showBumpies();
        }

        return mCalendarLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the header ad on every resume until one has loaded.
        showHeaderAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the native-ad listener; showCcmAd is only called from onDataReady, so resuming
        // does not request a new native ad.
        cancelCcmAd();
    }

    private void showCcmAd() {
        // Unregisters any earlier listener first, so only one listener at a time is registered
        // with the broker.
        if (mCcmAdListener != null) {
            cancelCcmAd();
        }
        Context appCtxt = getActivity().getApplication().getApplicationContext();
        mCcmAdListener = new NativeAdBrokerListener() {
            @Override
            public void adFailed(NativeAdBroker.Error errorType) {
                Log.d("BumpieNativeAd", errorType.toString());
            }

            @Override
            public void adSucceededWithData(NativeAdBroker.NativeAdData data) {
                handleNewCcmData(data);
            }
        };
        // A successful result goes to handleNewCcmData; a failure is only logged.
        BumpieNativeAdBroker.getInstance(appCtxt).getAd(mCcmAdListener);
    }

    private void cancelCcmAd() {
        if (mCcmAdListener != null) {
            Context appCtxt = getActivity().getApplication().getApplicationContext();
            BumpieNativeAdBroker.getInstance(appCtxt).stopListening(mCcmAdListener);
            // Clearing the field makes a second call a no-op.
            mCcmAdListener = null;
        }
    }

    /**
     * Each call made before a load succeeds builds a fresh ad view unless one is still pending. On success it is added to the
     * sponsor container and the header shown; on failure the header is hidden.
     */
    private void showHeaderAd() {
        // A view that is pending or already loaded blocks a new request. A failed load clears
        // mHeaderAdView, so the next resume tries again, while a successful load sets
        // mHeaderAdLoaded and stops all further attempts.
        if (!mHeaderAdLoaded && mHeaderAdView == null) {
            // Get the ad view
            final PublisherAdView adView = new PublisherAdView(getActivity());
            // Stored before loadAd, so a resume that comes while the request is still pending does
            // not build a second view.
            mHeaderAdView = adView;
            adView.setAdUnitId(AdLoaderUtil.getBumpieNativeAdUnitId(mActivity));
            adView.setAdSizes(new AdSize(88, 31));

            // Build ad request
            PublisherAdRequest adRequest = AdLoaderUtil.getAdRequest(AdLoaderUtil.getDefaultAdTags(getActivity()));

            // Find the view group to add the ad to
            final ViewGroup sponsorImageContainer = (ViewGroup) mCalendarLayout.findViewById(R.id.bumpie_sponsor_image);

            // Find the view group that contains the header
            final View sponsorHeader = mCalendarLayout.findViewById(R.id.bumpie_sponsor_header);

            // Set the listener/adapter on the adView
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (sponsorImageContainer != null) {
                        // The view is added to the layout only after it loads, so a failed ad
                        // never appears.
                        sponsorImageContainer.addView(adView);
                    }
                    if (sponsorHeader != null) {
                        sponsorHeader.setVisibility(View.VISIBLE);
                    }
                    mHeaderAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (sponsorHeader != null) {
                        sponsorHeader.setVisibility(View.GONE);
                    }
                    // The field may already have been destroyed and nulled by onDestroyView, or
                    // replaced by a later request; only this view's own reference is cleared, so
                    // the next showHeaderAd can retry.
                    if (mHeaderAdView == adView) {
                        mHeaderAdView = null;
                    }
                    adView.destroy();
                }
            });

            // Start the ad request
            adView.loadAd(adRequest);

        }
    }

    private void handleNewCcmData(final NativeAdBroker.NativeAdData adData) {
        // Each native ad gets a fresh request queue and image cache.
        initializeVolley(mActivity);
        // Inflate the ad view
        View sponsorAdView = mActivity.getLayoutInflater().inflate(R.layout.bumpie_ccm_native_ad, null);

        TextView ccmHeader = (TextView) sponsorAdView.findViewById(R.id.bumpie_ccm_category_label);
        ccmHeader.setText(adData.get("ad_category"));
        ccmHeader.setVisibility(View.VISIBLE);

        TextView ccmBody = (TextView) sponsorAdView.findViewById(R.id.bumpie_ccm_title_label);
        ccmBody.setText(adData.get("ad_title"));
        ccmBody.setVisibility(View.VISIBLE);

        NetworkImageView sponsorImg = (NetworkImageView) sponsorAdView.findViewById(R.id.bumpie_ccm_sponsor_image);
        // The sponsor image is fetched through the mImageLoader that initializeVolley has just
        // created.
        sponsorImg.setImageUrl(adData.get("ad_sponsor_image_url"), mImageLoader);

        sponsorAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String adDetailUrl = adData.get("ad_detail_dfp_url");
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The detail URL is handed to whatever activity handles ACTION_VIEW for it.
                i.setData(Uri.parse(adDetailUrl));
                startActivity(i);
            }
        });

        setCcmAd(sponsorAdView);
    }

    private void setCcmAd(View sponsorAdView) {
        // The grid decides where the native ad view is placed.
        mCalendarGrid.setAdView(sponsorAdView);
    }

    private void initializeVolley(Activity activity) {
        if (mRequestQueue != null) {
            // Stops the previous queue before replacing it, so only the latest queue keeps
            // processing requests.
            mRequestQueue.stop();
        }
        mRequestQueue = Volley.newRequestQueue(activity);
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {

            // With the default sizeOf, androidx LruCache counts entries, so it holds at most 10
            // bitmaps and evicts the least recently used one.
            private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(10);

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mCache.put(url, bitmap);
            }

            @Override
            public Bitmap getBitmap(String url) {
                return mCache.get(url);
            }
        });
    }

    /**
     * Works whether it is called before or after onCreateView: before, onCreateView picks up the
     * field; after, the grid is updated directly.
     */
    public void setTileClickListener(BumpieCalendarGrid.TileClickListener tileClickListener) {
        mTileClickListener = tileClickListener;
        if (mCalendarGrid != null) {
            mCalendarGrid.setTileClickListener(mTileClickListener);
        }
    }

    public void showNewBumpie(final Bumpie bumpie) {
        // Replaces any bumpie already stored for the same week, and does so at once, so tile
        // clicks during the delay below already see the new bumpie.
        mBumpies.put(bumpie.getWeek(), bumpie);
        if (bumpie.getWeek() == mCurrWeek) {
            hideCameraPromo();
        }
        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // must be called from a thread that has one, normally the main thread.
        final Handler mHandler = new Handler();
        // The grid update runs 300 ms after the map and the promo have already changed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCalendarGrid.showNewBumpie(bumpie);
            }
        }, 300l);
    }

    public void removeBumpie(final Bumpie bumpie) {
        mBumpies.remove(bumpie.getWeek());
        boolean isCurrentWeek = false;
        if (bumpie.getWeek() == mCurrWeek) {
            showCameraPromo(bumpie.getWeek());
            isCurrentWeek = true;
        }
        // Copied into a final local so the Runnable can capture it.
        final boolean isCurrent = isCurrentWeek;
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The grid is told whether the removed bumpie belonged to the current week.
                mCalendarGrid.removeBumpie(bumpie, isCurrent);
            }
        }, 300l);
    }

    private void setBumpies(Collection<Bumpie> bumpies) {
        for (Bumpie bumpie : bumpies) {
            // Tiles are set in descending week order, because the values come from the reversed
            // map.
            mCalendarGrid.setBumpie(bumpie);
        }
    }

    private void showBumpies() {
        mDataFetchTask = new AsyncTask<Void, Void, List<Bumpie>>() {
            @Override
            protected List<Bumpie> doInBackground(Void... nothing) {
                // Runs off the main thread and only reads from the datastore.
                return mDataStore.getBumpies();
            }

            @Override
            protected void onPostExecute(List<Bumpie> bumpies) {
                // Skips the UI update if onDestroyView cancelled the task or the fragment has been
                // detached, so the grid is not touched after teardown.
                if (!isCancelled() && !isDetached()) {
                    onDataReady(bumpies);
                }
            }
        };

        mDataFetchTask.execute();
    }

    private void onDataReady(List<Bumpie> bumpies) {
        for (Bumpie bumpie : bumpies) {
            // Merges into the existing map: entries added through showNewBumpie before the load
            // finished are kept, and a stored bumpie for the same week overwrites them.
            mBumpies.put(bumpie.getWeek(), bumpie);
        }
        // The tiles are filled before the grid becomes visible, and the native ad is requested
        // last, only once the data is in.
        setBumpies(mBumpies.values());
        handleLastShownWeek(mBumpies);
        mCalendarGrid.setVisibility(View.VISIBLE);
        mCalendarGrid.updateTileBorders();
        showCcmAd();
    }

    private void handleLastShownWeek(TreeMap<Integer, Bumpie> bumpieMap) {
        if (bumpieMap != null) {
            // Example: with current week 20 and no bumpie for week 20, the last shown week becomes
            // 19 and the promo shows "20".
            if (bumpieMap.containsKey(mCurrWeek)) {
                // We already have a bumpie of the current week, so hide the camera promo header
                mCalendarGrid.setLastShownWeek(mCurrWeek);
                hideCameraPromo();
            } else {
                // Make last shown week the one before current so it gets an up arrow
                mCalendarGrid.setLastShownWeek(mCurrWeek - 1);
                showCameraPromo(mCurrWeek);
            }
        }
    }

    private void showCameraPromo(int weekNum) {
        // Needs the fragment to be attached to an activity that has an action bar.
        ActionBar ab = getActivity().getActionBar();

        // Set promo background to the ActionBar
        RPatch patch = new RPatch(getActivity(), R.drawable.gallery_topcloud_repeat_u);
        patch.setRepeatFlags(72);
        // The action bar takes the cloud patch as its background, so it matches the promo below
        // it.
        ab.setBackgroundDrawable(patch);

        // redraw the ActionBar with the title and subtitle to fit the new height
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowTitleEnabled(true);

        // show promo
        mCameraPromo.setVisibility(View.VISIBLE);
        mCameraPromoWeekLabel.setText(String.valueOf(weekNum));
    }

    private void hideCameraPromo() {
        ActionBar ab = getActivity().getActionBar();

        // Set main background to the ActionBar
        ab.setBackgroundDrawable(null);
        ab.setSplitBackgroundDrawable(getResources().getDrawable(R.drawable.bumpie_gallery_actionbar_bg));
        ab.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.bumpie_gallery_actionbar_bg));
        ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bumpie_gallery_actionbar_bg));

        // redraw the ActionBar with the title and subtitle to fit the new height
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowTitleEnabled(true);

        // hide promo
        mCameraPromo.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only a task that is pending or running; a finished task is left alone.
        if (mDataFetchTask != null && (mDataFetchTask.getStatus() == AsyncTask.Status.PENDING || mDataFetchTask.getStatus() == AsyncTask.Status.RUNNING)) {
            mDataFetchTask.cancel(true);
        }
        if (mHeaderAdView != null) {
            mHeaderAdView.destroy();
            mHeaderAdView = null;
        }
        // Reset so that a recreated view requests a header ad again on its next resume.
        mHeaderAdLoaded = false;
        // Recycles the bitmaps but keeps the map entries; a later onDataReady overwrites them by
        // week.
        cleanupBumpies();
    }

    private void cleanupBumpies() {
        if (mBumpies != null) {
            for (Bumpie b : mBumpies.values()) {
                b.recycleBitmaps();
            }
            System.gc();
        }
    }

    @Override
    public void onGalleryTileClick(int week) {
        // The map decides the action: a week with a bumpie opens its detail screen, and an empty
        // week starts a capture for that week.
        if (mBumpies.containsKey(week)) {
            showBumpieDetail(mBumpies.get(week));
        } else {
            // isPrior is true for tile clicks; the camera promo passes false for the current week.
            acquireImage(week, true);
        }
    }

    private void acquireImage(int week, boolean isPrior) {
        Intent i = new Intent(mActivity, BumpieCreateActivity.class);
        // Passes the week, the prior flag and a "Gallery" referer as extras.
        i.putExtra("acquire_bumpie_week_extra", week);
        i.putExtra("bumpie_is_prior_extra", isPrior);
        i.putExtra("BumpieCreateActivity_extras_Referer", "Gallery");
        startActivity(i);
    }

    private void showBumpieDetail(Bumpie bumpie) {
        Intent intent = new Intent(getActivity(), BumpieDetailActivity.class);
        // Only the week number is passed, not the Bumpie object.
        intent.putExtra("BumpieDetailActivity_extras_Week", bumpie.getWeek());
        startActivity(intent);
    }

    public void setCurrentWeek(int week) {
        // Setting the same week does nothing. Otherwise the last shown week and the promo are
        // recomputed from the current map without reloading data. The view must already exist,
        // because this touches the grid and the promo.
        if (week != mCurrWeek) {
            mCurrWeek = week;
            handleLastShownWeek(mBumpies);
        }
    }

}
