/*
 * Shows one of two banner ads inside an IsItSafe list row, and picks the ad by whether the row is
 * the last in the list. The constructor fills the injected advertisement, datastore and
 * application fields and looks up the row's views. setContent then either reattaches an ad view
 * already cached on this holder or requests a new one. The load callback stores the view and hands
 * it to AdHelper for display. Because the cached views live on the holder, a recycled holder
 * rebound to the same kind of position reuses its ad instead of requesting again.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AdHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Collections;

import javax.inject.Inject;

/**
 * A view holder class for ad in IsItSafe only list
 */
public class AdViewHolder extends RecyclerView.ViewHolder {


    private final FrameLayout adContainer;
    private final ImageView topAdInfoIcon;
    private final LinearLayout topParentLayout;
    private final View divider;
    private final Space bottomSpace;
    private final LifecycleOwner lifecycleOwner;

    @Inject
    Advertisement advertisement;
    @Inject
    Datastore datastore;
    @Inject
    PregBabyApplication application;

    /**
     * Ad views cached after their first load. Each stays null until its callback has run, and
     * while it is null setContent requests a fresh ad of that kind.
     */
    private View firstAdView;
    private View secondAdView;

    public AdViewHolder(View v, LifecycleOwner lifecycleOwner) {
        super(v);
        this.lifecycleOwner = lifecycleOwner;
        // Fills advertisement, datastore and application through the application's component;
        // setContent and the show methods depend on all three being set.
        PregBabyApplication.getDaggerComponent().inject(this);
        adContainer = v.findViewById(R.id.ad_container);
        topAdInfoIcon = v.findViewById(R.id.topAdInfoIcon);
        divider = v.findViewById(R.id.divider);
        bottomSpace = v.findViewById(R.id.bottom_space);
        topParentLayout = v.findViewById(R.id.adTopParentLayout);
    }

    /**
     * Callback target for the first request: it caches the view before display, so later binds of
     * an end row call setAdView instead of loading again.
     */
    private void showFirstAd(AdManagerAdView adView, AdRequest request) {
        this.firstAdView = adView;
        AdHelper.loadViewWithBannerAd(itemView.getContext(), adView, adContainer, topAdInfoIcon, topParentLayout, request, datastore.isShowAdParams());
    }

    private void showSecondAd(AdManagerAdView adView, AdRequest request) {
        this.secondAdView = adView;
        AdHelper.loadViewWithBannerAd(itemView.getContext(), adView, adContainer, topAdInfoIcon, topParentLayout, request, datastore.isShowAdParams());
    }

    /**
     * Clears the container first, so a rebound holder never shows the old and the new ad together.
     */
    private void setAdView(View view) {
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    /**
     * Medium-rectangle request for position "1". The container and slot names come from AdUtils
     * for that size and position, and an empty map is passed as the last argument.
     */
    public AdRequest.Banner buildFirstAdRequest(Resources resources) {
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        String position = "1";
        return new AdRequest.Banner(
                adSize,
                resources.getString(R.string.base_endpoint),
                "isitsafe",
                position,
                AdUtils.bannerAdContainer(adSize, position),
                AdUtils.bannerAdSlot(adSize, position),
                Collections.emptyMap());
    }

    /**
     * Same as the first request but with the standard banner size and position "2", so the two ads
     * get distinct container and slot names.
     */
    public AdRequest.Banner buildSecondAdRequest(Resources resources) {
        AdSize adSize = AdSize.BANNER;
        String position = "2";
        return new AdRequest.Banner(
                adSize,
                resources.getString(R.string.base_endpoint),
                "isitsafe",
                position,
                AdUtils.bannerAdContainer(adSize, position),
                AdUtils.bannerAdSlot(adSize, position),
                Collections.emptyMap());
    }

    /**
     * isEnd true selects the medium-rectangle ad and shows the divider and bottom space; false
     * selects the banner and hides both. The container is emptied before the asynchronous load, so
     * stale content is not left showing while the new ad arrives.
     */
    public void setContent(boolean isEnd) {
        if (isEnd) {
            adContainer.removeAllViews();
            if (firstAdView == null) {
                advertisement.bannerAd(buildFirstAdRequest(itemView.getResources()), lifecycleOwner).loadAd(application, new AdRendererListener() {
                    @Override
                    public void onBannerAd(@Nullable AdManagerAdView adView, @NonNull AdRequest.Banner request) {
                        showFirstAd(adView, request);
                    }
                });
            } else {
                setAdView(firstAdView);
            }
            divider.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            adContainer.removeAllViews();
            if (secondAdView == null) {
                advertisement.bannerAd(buildSecondAdRequest(itemView.getResources()), lifecycleOwner).loadAd(application, new AdRendererListener() {
                    @Override
                    public void onBannerAd(@Nullable AdManagerAdView adView, @NonNull AdRequest.Banner request) {
                        showSecondAd(adView, request);
                    }
                });
            } else {
                setAdView(secondAdView);
            }
            divider.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
        }
    }
}
