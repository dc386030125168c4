/*
 * Shows a top banner and a footer medium rectangle in the views of whatever layout the subclass
 * fragment inflates. onViewCreated looks up the ad views from the created view. onResume, when the
 * application has an active child, requests an ad for each container found and passes the view
 * lifecycle owner with each request. Results come back through one listener to loadBannerAd, which
 * picks the top or footer views by the banner's position string and hands them to AdHelper.
 * Subclasses supply only the ad spot.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenvetix.advertisement.AdConstants;
import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.AdUtils;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.AdHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Collections;

public abstract class ToolsAdFragment extends BaseFragment {

    /**
     * These fields are set in onViewCreated, and any may be null when the layout lacks that id. A
     * null container or view suppresses the matching ad.
     */
    protected FrameLayout topAdContainer;
    protected FrameLayout footerAdContainer;
    /**
     * adInfoIcon belongs to the top slot. loadBannerAd declares a local with the same name, which
     * hides this field inside that method.
     */
    protected ImageView adInfoIcon;
    public ImageView footerAdInfoIcon;
    public LinearLayout adTopParentLayout;
    public LinearLayout adFooterParentLayout;

    private final AdRendererListener adRendererListener = new AdRendererListener() {

        @Override
        public void onBannerAd(@Nullable AdManagerAdView adView, @NonNull AdRequest.Banner banner) {
            loadBannerAd(adView, banner);
        }
    };

    private void loadBannerAd(@Nullable AdManagerAdView adView, @NonNull AdRequest.Banner banner) {
        FrameLayout adContainer;
        ImageView adInfoIcon;
        LinearLayout parentLayout;
        // "1" routes to the top views and "2" to the footer views. A null value from a missing
        // "pos" key makes the switch throw NullPointerException, and any other value throws
        // IllegalStateException.
        String adPosition = banner.getTargetingBundle().getString("pos");
        switch (adPosition) {
            case "1":
                adContainer = topAdContainer;
                // this. is required here because the local declared above hides the field of the
                // same name.
                adInfoIcon = this.adInfoIcon;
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

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the ad callback arrives.
        if (adContainer != null && adInfoIcon != null && parentLayout != null) {
            AdHelper.loadViewWithBannerAd(
                    requireContext(),
                    adView,
                    adContainer,
                    adInfoIcon,
                    parentLayout,
                    banner,
                    datastore.isShowAdParams());
        }
    }

    /**
     * Footer request: a medium rectangle with position "2", which also drives the AdUtils
     * container and slot values and is later matched by loadBannerAd.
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
     * Top request: a standard banner with position "1", routed by loadBannerAd to the top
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

    @Override
    public void onResume() {
        super.onResume();
        // Ads are requested on every resume, and only for a user with an active child. Both calls
        // sit behind container null checks, so a fragment with no view, whose containers stay
        // null, never reaches getViewLifecycleOwner, which would throw.
        if (application.hasActiveChild()) {
            if (topAdContainer != null) {
                advertisement.bannerAd(buildTopBannerAdRequest(), getViewLifecycleOwner()).loadAd(requireContext(), adRendererListener);
            }

            if (footerAdContainer != null) {
                advertisement.bannerAd(buildFooterBannerAdRequest(), getViewLifecycleOwner()).loadAd(requireContext(), adRendererListener);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups run on the inflated view after super, so a subclass that overrides
        // onViewCreated must call super or these fields stay null and no ads load.
        topAdContainer = view.findViewById(R.id.ad_container);
        footerAdContainer = view.findViewById(R.id.footer_ad_container);
        adInfoIcon = view.findViewById(R.id.topAdInfoIcon);
        footerAdInfoIcon = view.findViewById(R.id.footerAdInfoIcon);
        adTopParentLayout = view.findViewById(R.id.adTopParentLayout);
        adFooterParentLayout = view.findViewById(R.id.adFooterParentLayout);
    }
}
