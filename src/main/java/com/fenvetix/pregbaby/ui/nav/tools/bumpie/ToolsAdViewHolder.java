/*
 * Holds one ad row in a RecyclerView and starts loading a banner into it while the holder is being
 * built. The constructor looks up the top and footer views and injects datastore and advertisement
 * through the application's Dagger component. It then builds an AdRequest.Banner from the size,
 * spot and position and asks Advertisement to load it, tied to the given LifecycleOwner. When the
 * listener delivers the ad view, loadBannerAd picks the top or footer views by size and hands them
 * to AdHelper. Each holder requests its ad once, from its constructor.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.advertisement.AdConstants;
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

public class ToolsAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with that
     * id.
     */
    @Nullable
    FrameLayout adContainer;
    @Nullable
    ImageView topAdInfoIcon;
    @Nullable
    FrameLayout footerAdContainer;
    @Nullable
    ImageView footerAdInfoIcon;

    @Inject
    Datastore datastore;
    @Inject
    Advertisement advertisement;

    @Nullable
    LinearLayout topAdParentLayout;
    @Nullable
    LinearLayout footerAdParentLayout;
    private final AdSize adSize;
    private final Context context;

    public ToolsAdViewHolder(Context context, View adLayout, AdSize adSize,
                             @AdConstants.BCAdSpot String adSpot, @AdConstants.BCAdPosition String pos, LifecycleOwner owner) {
        super(adLayout);
        adContainer = adLayout.findViewById(R.id.ad_container);
        topAdInfoIcon = adLayout.findViewById(R.id.topAdInfoIcon);
        footerAdContainer = adLayout.findViewById(R.id.footer_ad_container);
        footerAdInfoIcon = adLayout.findViewById(R.id.footerAdInfoIcon);

        topAdParentLayout = adLayout.findViewById(R.id.adTopParentLayout);
        footerAdParentLayout = adLayout.findViewById(R.id.adFooterParentLayout);
        this.context = context;
        this.adSize = adSize;
        // Must run before createBannerRequest and loadAd, because advertisement and datastore are
        // only set by this injection. context is assigned above for the same reason, since
        // createBannerRequest reads it.
        PregBabyApplication.getDaggerComponent().inject(this);
        AdRequest.Banner bannerRequest = createBannerRequest(adSize, adSpot, pos);
        advertisement.bannerAd(bannerRequest, owner).loadAd(context, new AdRendererListener() {
            @Override
            public void onBannerAd(@Nullable AdManagerAdView adManagerAdView, @NonNull AdRequest.Banner adRequest) {
                loadBannerAd(adManagerAdView, adRequest);
            }

        });

    }

    /**
     * AdUtils derives the container and slot values from size and position; the endpoint comes
     * from the base_endpoint string resource.
     */
    private AdRequest.Banner createBannerRequest(AdSize adSize, @AdConstants.BCAdSpot String adSpot,
                                                 @AdConstants.BCAdPosition String pos) {
        return new AdRequest.Banner(
                adSize,
                context.getString(R.string.base_endpoint),
                adSpot,
                pos,
                AdUtils.bannerAdContainer(adSize, pos),
                AdUtils.bannerAdSlot(adSize, pos),
                Collections.emptyMap()
        );
    }


    private void loadBannerAd(AdManagerAdView adManagerAdView, AdRequest adRequest) {
        // AdSize values are compared by reference, so only the BANNER and MEDIUM_RECTANGLE
        // constants themselves match. Any other size leaves both containers untouched.
        if (adSize == AdSize.BANNER) {
            AdHelper.loadViewWithBannerAd(context, adManagerAdView, adContainer, topAdInfoIcon, topAdParentLayout,
                    adRequest, datastore.isShowAdParams());
        } else if (adSize == AdSize.MEDIUM_RECTANGLE) {
            AdHelper.loadViewWithBannerAd(context, adManagerAdView, footerAdContainer, footerAdInfoIcon, footerAdParentLayout,
                    adRequest, datastore.isShowAdParams());
        }

    }
}
