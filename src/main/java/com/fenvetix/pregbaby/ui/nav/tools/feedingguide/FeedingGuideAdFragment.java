/*
 * Base fragment for feeding guide screens that puts native custom template ads into a header
 * banner and a footer panel. onViewCreated finds the ad views in the fragment's own view. Each
 * onStart reads the active child's phase and stage and the ad environment, then asks for both ads,
 * but only when a child is active. A template ad that is already loaded fills its views directly.
 * A later one arrives through a listener that records an impression first, and a failure hides
 * only the affected container.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.PregBabyAdHelper;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.AdUnitUtil;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public abstract class FeedingGuideAdFragment extends BaseFragment {

    private LinearLayout headerAdContainer;
    private LinearLayout footerAdContainer;

    private ImageView headerAdLogo;
    private ImageView footerAdLogo;

    private TextView headerSponsorText;
    private TextView footerSponsorText;

    private TextView footerAdText;
    private TextView footerAdTitle;


    private String userPhase;
    private String userStage;
    private String adEnv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups run on the fragment's view, so the views are found only after onCreateView
        // has returned a layout that contains these ids.
        headerAdContainer = (LinearLayout) view.findViewById(R.id.ad_container);
        headerAdLogo = (ImageView) view.findViewById(R.id.ad_logo);
        headerSponsorText = (TextView) view.findViewById(R.id.sponsored_text);

        footerAdContainer = (LinearLayout) view.findViewById(R.id.footer_ad_container);
        footerAdText = (TextView) view.findViewById(R.id.text_view_sponsor_text);
        footerAdTitle = (TextView) view.findViewById(R.id.text_view_sponsor_header);
        // The header and footer share the sponsored_text and ad_logo ids, so the footer's are
        // looked up inside its container to avoid picking up the header's.
        footerSponsorText = (TextView) footerAdContainer.findViewById(R.id.sponsored_text);
        footerAdLogo = (ImageView) footerAdContainer.findViewById(R.id.ad_logo);
    }

    @Override
    public void onStart() {
        super.onStart();

        // If no child is active, phase and stage keep whatever they held before, null at first,
        // and both loaders do nothing.
        if (application.hasActiveChild()) {
            userPhase = application.getMember().getActiveChild().getFullPhaseName();
            userStage = application.getMember().getActiveChild().getUserStage();
        }
        adEnv = datastore.getAdEnvironment();

        loadHeaderAd();
        loadFooterAd();
    }

    private void loadHeaderAd() {
        // check for a user.
        if (application.hasActiveChild()) {
            Advertisement feedingToolHeaderAd = PregBabyAdHelper
                    .getFeedingToolHeaderAd(application, AdUnitUtil.getAdUnit(getActivity()), adEnv, userPhase, userStage);

            feedingToolHeaderAd.setNativeAdLoadingListener(headerListener);
            // An ad that is already cached is shown immediately and no impression is recorded for
            // it here; otherwise the listener above delivers the outcome.
            if (feedingToolHeaderAd.getNativeCustomTemplateAd() != null) {
                setHeaderAdData(feedingToolHeaderAd.getNativeCustomTemplateAd());
            }
        }
    }

    private void loadFooterAd() {
        // check for a user.
        if (application.hasActiveChild()) {
            Advertisement feedingToolFooterAd = PregBabyAdHelper
                    .getFeedingToolFooterAd(application, AdUnitUtil.getAdUnit(getActivity()), adEnv, userPhase, userStage);

            feedingToolFooterAd.setNativeAdLoadingListener(footerListener);
            if (feedingToolFooterAd.getNativeCustomTemplateAd() != null) {
                setFooterAdData(feedingToolFooterAd.getNativeCustomTemplateAd());
            }
        }
    }

    /**
     * A null ad leaves the header unchanged, and only a failed load hides the container.
     */
    private Advertisement.NativeAdLoadingListener headerListener = new Advertisement.NativeAdLoadingListener() {
        @Override
        public void adLoaded(NativeCustomTemplateAd ad) {
            if (ad != null) {
                ad.recordImpression();
                setHeaderAdData(ad);
            }
        }

        @Override
        public void adFailed() {
            headerAdContainer.setVisibility(View.GONE);
        }

    };

    private Advertisement.NativeAdLoadingListener footerListener = new Advertisement.NativeAdLoadingListener() {
        @Override
        public void adLoaded(NativeCustomTemplateAd ad) {
            if (ad != null) {
                ad.recordImpression();
                setFooterAdData(ad);
            }
        }

        @Override
        public void adFailed() {
            footerAdContainer.setVisibility(View.GONE);
        }

    };

    private void setHeaderAdData(NativeCustomTemplateAd ad) {
        headerAdContainer.setVisibility(View.VISIBLE);
        // The click handler holds this ad, and the string is the asset name given to the ads
        // library as the clicked asset.
        headerAdContainer.setOnClickListener(v -> ad.performClick("FeedingGuide_BannerAd"));
        headerSponsorText.setText(ad.getText("Sponsored"));
        NativeAd.Image headerAdLogoImage = ad.getImage("Logo");
        // The logo is replaced only when both the image and its drawable are non-null, so
        // otherwise the previous drawable stays.
        if (headerAdLogoImage != null && headerAdLogoImage.getDrawable() != null) {
            headerAdLogo.setImageDrawable(headerAdLogoImage.getDrawable());
        }
    }

    private void setFooterAdData(NativeCustomTemplateAd ad) {
        footerAdContainer.setVisibility(View.VISIBLE);
        footerAdContainer.setOnClickListener(v -> ad.performClick("FeedingGuide_FooterAd"));
        // The footer adds the Headline and Text assets that the header lacks, and each view is
        // shown once its text is filled in.
        footerAdTitle.setText(ad.getText("Headline"));
        footerAdTitle.setVisibility(View.VISIBLE);
        footerAdText.setText(ad.getText("Text"));
        footerAdText.setVisibility(View.VISIBLE);
        footerSponsorText.setText(ad.getText("Sponsored"));
        NativeAd.Image footerAdLogoImage = ad.getImage("Logo");
        if (footerAdLogoImage != null && footerAdLogoImage.getDrawable() != null) {
            footerAdLogo.setImageDrawable(footerAdLogoImage.getDrawable());
        }
    }
}
