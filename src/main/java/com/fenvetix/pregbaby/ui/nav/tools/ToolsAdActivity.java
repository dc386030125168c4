/*
 * Shows up to two banner ads on a tool screen: a small banner at the top and a medium rectangle in
 * the footer. onCreate sets the subclass layout and looks up the ad views, any of which may be
 * absent. On each resume, and only when the application has an active child, a request is built
 * for each container that exists and loaded with one shared listener. That listener hands every
 * result to loadBannerAd, which picks the top or footer views by the banner's position string and
 * passes them to AdHelper. Subclasses supply the layout and the ad spot.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenvetix.advertisement.AdConstants;
import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.util.AdHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Collections;

public abstract class ToolsAdActivity extends BaseActivity {

    /**
     * Each ad view stays null when layout() has no view with the matching id, so every use of
     * these fields checks for null first.
     */
    @Nullable
    FrameLayout topAdContainer;

    @Nullable
    FrameLayout footerAdContainer;

    @Nullable
    ImageView topAdInfoIcon;

    @Nullable
    ImageView footerAdInfoIcon;

    @Nullable
    LinearLayout adTopParentLayout;

    @Nullable
    LinearLayout adFooterParentLayout;

    /**
     * One listener serves both requests, so the banner it receives, not the call site, decides
     * where an ad is placed.
     */
    private final AdRendererListener adRendererListener = new AdRendererListener() {

        @Override
        public void onBannerAd(@Nullable AdManagerAdView adView, @NonNull AdRequest.Banner banner) {
            loadBannerAd(adView, banner);
        }
    };

    private void loadBannerAd(AdManagerAdView adView, AdRequest.Banner banner) {
        FrameLayout adContainer;
        ImageView adInfoIcon;
        LinearLayout parentLayout;
        // Position "1" selects the top views and "2" the footer views, matching the builders
        // below. A missing key gives null, and a switch on a null String throws
        // NullPointerException.
        String adPosition = banner.getTargetingBundle().getString("pos");
        switch (adPosition) {
            case "1":
                adContainer = topAdContainer;
                adInfoIcon = topAdInfoIcon;
                parentLayout = adTopParentLayout;
                break;
            case "2":
                adContainer = footerAdContainer;
                adInfoIcon = footerAdInfoIcon;
                parentLayout = adFooterParentLayout;
                break;
            default:
                throw new IllegalStateException("Unsupported position: " + banner);
        }

        // If the layout lacks any of the three views for that slot, the ad is not shown and no
        // error is raised.
        if (adContainer != null && adInfoIcon != null && parentLayout != null) {
            AdHelper.loadViewWithBannerAd(
                    this,
                    adView,
                    adContainer,
                    adInfoIcon,
                    parentLayout,
                    banner,
                    mDatastore.isShowAdParams());
        }
    }

    /**
     * Footer request: a medium rectangle tagged with position "2". The same position is fed to
     * AdUtils to derive the container and slot values, and loadBannerAd expects it back under
     * "pos" to route the result to the footer views.
     */
    @VisibleForTesting
    public AdRequest.Banner buildFooterBannerAdRequest() {
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        return new AdRequest.Banner(
                adSize,
                getString(R.string.base_endpoint),
                getSpot(),
                "2",
                AdUtils.bannerAdContainer(adSize, "2"),
                AdUtils.bannerAdSlot(adSize, "2"),
                Collections.emptyMap()
        );
    }

    /**
     * Top request: a standard banner with position "1", which loadBannerAd maps to the top
     * container, icon and parent layout.
     */
    @VisibleForTesting
    public AdRequest.Banner buildTopBannerAdRequest() {
        AdSize adSize = AdSize.BANNER;

        return new AdRequest.Banner(
                adSize,
                getString(R.string.base_endpoint),
                getSpot(),
                "1",
                AdUtils.bannerAdContainer(adSize, "1"),
                AdUtils.bannerAdSlot(adSize, "1"),
                Collections.emptyMap()
        );
    }

    @AdConstants.BCAdSpot
    protected abstract String getSpot();

    @LayoutRes
    protected abstract int layout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns null
        // and no ad is ever requested.
        setContentView(layout());
        topAdContainer = findViewById(R.id.ad_container);
        footerAdContainer = findViewById(R.id.footer_ad_container);
        topAdInfoIcon = findViewById(R.id.topAdInfoIcon);
        footerAdInfoIcon = findViewById(R.id.footerAdInfoIcon);
        adTopParentLayout = findViewById(R.id.adTopParentLayout);
        adFooterParentLayout = findViewById(R.id.adFooterParentLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen requests fresh ads. Without an
        // active child, no ad is requested at all.
        if (mApplication.hasActiveChild()) {
            if (topAdContainer != null) {
                advertisement.bannerAd(buildTopBannerAdRequest(), this).loadAd(this, adRendererListener);
            }

            if (footerAdContainer != null) {
                advertisement.bannerAd(buildFooterBannerAdRequest(), this).loadAd(this, adRendererListener);
            }
        }
    }
}
