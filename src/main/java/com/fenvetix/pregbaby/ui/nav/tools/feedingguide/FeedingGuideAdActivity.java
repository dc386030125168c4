/*
 * Base class for feeding guide screens that fills a header banner and a footer panel with native
 * custom template ads. onStart looks up the ad views, so the subclass must have set its layout by
 * then. onResume reads the active child's phase and stage and the ad environment, then requests
 * both ads, but only when there is an active child. An ad the Advertisement already holds is shown
 * at once. One that arrives later goes through a listener, which records an impression before
 * filling the views. A failed load hides that container.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.PregBabyAdHelper;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.util.AdUnitUtil;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public abstract class FeedingGuideAdActivity extends BaseActivity {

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
    protected void onStart() {
        super.onStart();
        headerAdContainer = (LinearLayout) findViewById(R.id.ad_container);
        headerAdLogo = (ImageView) findViewById(R.id.ad_logo);
        headerSponsorText = (TextView) findViewById(R.id.sponsored_text);

        footerAdContainer = (LinearLayout) findViewById(R.id.footer_ad_container);
        footerAdText = (TextView) findViewById(R.id.text_view_sponsor_text);
        footerAdTitle = (TextView) findViewById(R.id.text_view_sponsor_header);
        // The footer's sponsor text and logo use the same ids as the header's, so they are
        // searched inside the footer container; the header lookups above take the first match in
        // the whole window.
        footerSponsorText = (TextView) footerAdContainer.findViewById(R.id.sponsored_text);
        footerAdLogo = (ImageView) footerAdContainer.findViewById(R.id.ad_logo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no active child, phase and stage keep their earlier values, which start as null,
        // and neither load method requests anything.
        if (mApplication.hasActiveChild()) {
            userPhase = mApplication.getMember().getActiveChild().getFullPhaseName();
            userStage = mApplication.getMember().getActiveChild().getUserStage();
        }
        adEnv = mDatastore.getAdEnvironment();

        loadHeaderAd();
        loadFooterAd();
    }

    private void loadHeaderAd() {
        // check for a user.
        if (mApplication.hasActiveChild()) {
            Advertisement feedingToolHeaderAd = PregBabyAdHelper
                    .getFeedingToolHeaderAd(getApplicationContext(), AdUnitUtil.getAdUnit(this), adEnv, userPhase, userStage);

            feedingToolHeaderAd.setNativeAdLoadingListener(headerListener);
            // An ad already available is shown without recording an impression here; otherwise the
            // listener set just above handles a later result.
            if (feedingToolHeaderAd.getNativeCustomTemplateAd() != null) {
                setHeaderAdData(feedingToolHeaderAd.getNativeCustomTemplateAd());
            }
        }
    }

    private void loadFooterAd() {
        // check for a user.
        if (mApplication.hasActiveChild()) {
            Advertisement feedingToolFooterAd = PregBabyAdHelper
                    .getFeedingToolFooterAd(getApplicationContext(), AdUnitUtil.getAdUnit(this), adEnv, userPhase, userStage);

            feedingToolFooterAd.setNativeAdLoadingListener(footerListener);
            if (feedingToolFooterAd.getNativeCustomTemplateAd() != null) {
                setFooterAdData(feedingToolFooterAd.getNativeCustomTemplateAd());
            }
        }
    }

    /**
     * A null ad is ignored and leaves the header as it was; only adFailed hides it.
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
        // The click handler captures this ad, and the string passed is the asset name reported as
        // clicked.
        headerAdContainer.setOnClickListener(v -> ad.performClick("FeedingGuide_BannerAd"));
        headerSponsorText.setText(ad.getText("Sponsored"));
        NativeAd.Image headerAdLogoImage = ad.getImage("Logo");
        // The logo changes only when both the image and its drawable exist, so a missing logo
        // leaves the previous drawable in place.
        if (headerAdLogoImage != null && headerAdLogoImage.getDrawable() != null) {
            headerAdLogo.setImageDrawable(headerAdLogoImage.getDrawable());
        }
    }

    private void setFooterAdData(NativeCustomTemplateAd ad) {
        footerAdContainer.setVisibility(View.VISIBLE);
        footerAdContainer.setOnClickListener(v -> ad.performClick("FeedingGuide_FooterAd"));
        // Unlike the header, the footer also shows the template's Headline and Text assets, and
        // each view is made visible after its text is set.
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
