/*
 * Shows a medium-rectangle banner ad as a row of the child growth list. The constructor injects
 * Datastore and Advertisement through the app's Dagger component and looks up the footer
 * container, info icon and parent layout. setContent runs only when the app has an active child.
 * It builds the banner request and asks Advertisement for a banner tied to the given
 * LifecycleOwner. When the renderer reports back, the returned ad view and the request are handed
 * to AdHelper together with those three views.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class BodyAdViewHolder extends RecyclerView.ViewHolder {

    private final FrameLayout footerAdContainer;
    private final ImageView footerAdInfoIcon;
    private final LinearLayout footerAdParentLayout;

    private final Context context;
    private final LifecycleOwner lifecycleOwner;

    @Inject
    Datastore datastore;

    @Inject
    Advertisement advertisement;

    public BodyAdViewHolder(@NonNull View itemView, LifecycleOwner lifecycleOwner) {
        super(itemView);
        context = itemView.getContext();
        this.lifecycleOwner = lifecycleOwner;
        // Injection runs inside the constructor, so datastore and advertisement are already set
        // when setContent and its callback use them.
        PregBabyApplication.getDaggerComponent().inject(this);

        this.footerAdContainer = itemView.findViewById(R.id.footer_ad_container);
        this.footerAdInfoIcon = itemView.findViewById(R.id.footerAdInfoIcon);
        this.footerAdParentLayout = itemView.findViewById(R.id.adFooterParentLayout);
    }

    /**
     * The ad view comes from the renderer callback and may be null there; it is passed on
     * unchanged together with the Datastore ad-parameter flag, and AdHelper handles it from there.
     */
    private void loadBannerAd(AdManagerAdView adManagerAdView, AdRequest bannerRequest) {
        AdHelper.loadViewWithBannerAd(
                context,
                adManagerAdView,
                footerAdContainer,
                footerAdInfoIcon,
                footerAdParentLayout,
                bannerRequest,
                datastore.isShowAdParams()
        );
    }

    /**
     * Builds a fixed request from the medium rectangle size, the base endpoint string resource,
     * the "child-growth" value and the value "2". The container and slot names come from the
     * AdUtils helpers applied to that same size and "2", and an empty map fills the last argument.
     */
    public AdRequest.Banner buildAdRequest(Resources resources) {
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;

        return new AdRequest.Banner(
                adSize,
                resources.getString(R.string.base_endpoint),
                "child-growth",
                "2",
                AdUtils.bannerAdContainer(adSize, "2"),
                AdUtils.bannerAdSlot(adSize, "2"),
                Collections.emptyMap()
        );
    }

    public void setContent() {
        // The cast assumes the application context is a PregBabyApplication.
        PregBabyApplication application = (PregBabyApplication) itemView.getContext().getApplicationContext();

        // We don't want to load the ad if there is not an active child.
        if (application != null && application.hasActiveChild()) {
            advertisement.bannerAd(
                    buildAdRequest(itemView.getResources()),
                    lifecycleOwner
            ).loadAd(context, new AdRendererListener() {
                @Override
                public void onBannerAd(@Nullable AdManagerAdView adManagerAdView,
                        @NonNull AdRequest.Banner request) {
                    loadBannerAd(adManagerAdView, request);
                }
            });
        }
    }
}
