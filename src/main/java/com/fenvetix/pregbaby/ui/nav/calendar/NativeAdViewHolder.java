/*
 * Shows a custom-format native ad in a calendar list row and handles taps on it. setContent resets
 * the recycled row and starts an AdRenderer load with this holder as the listener. The renderer's
 * onNativeAd hands the ad to adLoaded, which collapses the row on null or fills it through
 * setAdData. The bound ad is kept in nativeAd so onClick can either open a built landing-page URL
 * in WebViewActivity or report the click to the ad itself.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.customrendering.NativeAdDelegate;
import com.fenvetix.advertisement.renderer.AdRenderer;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.AdUnitUtil;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Binds a custom-template native ad into a calendar list row. The row stays collapsed until an ad
 * with content arrives through the AdRenderer the row loads (adLoaded).
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder implements AdRendererListener, View.OnClickListener {
    /**
     * Asset names looked up on the custom-format ad with getText or getImage; a name that does not
     * match an asset of the format yields nothing, and the matching view is left unchanged.
     */
    private static final String TEXT = "Text";
    private static final String IMAGE = "Image";
    private static final String CALL_TO_ACTION = "Calltoaction";
    private static final String URL_TITLE = "URLtitle";
    private static final String SPONSORED = "Sponsored";
    private static final String LOGO = "Logo";
    private static final String ADVERTISER_NAME = "Advertisername";
    private static final String ADVERTISER_DOMAIN = "Advertiserdomain";
    private static final String LANDING_PAGE = "Landingpage";
    /**
     * Two positional slots: %1$s takes the ad unit and %2$s takes the encoded landing page.
     */
    private static final String TWO_CLICK_URL_TEMPLATE = "https://pubads.g.doubleclick.net/gampad/adx?iu=%1$s&sz=320x800&t=landingpage=%2$s";

    private Context mContext;
    private View mSeparator;
    private ImageView mLogo;
    private ImageView mImage;
    private TextView mDesc;
    private TextView mTitle;
    private TextView mSubtitle;
    private TextView mButton;
    private TextView mSponsoredText;
    private TextView mSponsoredName;
    private LinearLayout mRoot;
    private View mImageContainer;
    /**
     * Ad most recently bound by setAdData; onClick does nothing while this is still null.
     */
    private NativeCustomFormatAd nativeAd;

    /**
     * Every view is looked up once here so binding a recycled row needs no further findViewById
     * calls; the context is used for resources, for ad loading and for the ad unit lookup.
     */
    public NativeAdViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mSeparator = itemView.findViewById(R.id.separator);
        mLogo = (ImageView) itemView.findViewById(R.id.sponsored_image);
        mImage = (ImageView) itemView.findViewById(R.id.image);
        mImageContainer = itemView.findViewById(R.id.image_container);
        mSponsoredText = (TextView) itemView.findViewById(R.id.sponsored_text);
        mSponsoredName = (TextView) itemView.findViewById(R.id.sponsored_name);
        mRoot = (LinearLayout) itemView.findViewById(R.id.card_layout);
        mDesc = (TextView) itemView.findViewById(R.id.desc);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mSubtitle = (TextView) itemView.findViewById(R.id.subtitle);
        mButton = (TextView) itemView.findViewById(R.id.button);
    }

    /**
     * Resets a recycled row before binding: collapsed, no image, and a placeholder color chosen by
     * phase. Loading the renderer with this holder as listener binds the ad when it arrives.
     */
    public void setContent(boolean phaseIsPregnancy, AdRenderer advertisement) {
        hideRoot();
        // Placeholder background shown behind the image until a hero image is set, picked by
        // phase.
        int defaultImageColor = (phaseIsPregnancy) ? R.color.native_ad_default_preg : R.color.native_ad_default_baby;
        mImage.setImageDrawable(null);
        mImage.setBackgroundColor(mContext.getResources().getColor(defaultImageColor));
        if (advertisement != null) {
            // The ad arrives through onNativeAd; adLoaded or adFailed decides what the row shows.
            advertisement.loadAd(mContext, this);
        }
    }

    /**
     * The delegate goes straight to adLoaded, which takes a NativeCustomFormatAd, and the request
     * is not used.
     */
    @Override
    public void onNativeAd(NativeAdDelegate ad, AdRequest.Native request) {
        adLoaded(ad);
    }

    /**
     * Banner and interstitial results have no place in this row, so both callbacks do nothing.
     */
    @Override
    public void onBannerAd(AdManagerAdView ad, AdRequest.Banner request) {
    }

    @Override
    public void onInterstitialAd(AdManagerInterstitialAd ad, AdRequest.Interstitial request) {
    }

    /**
     * Without a hero image the separator takes its place, so the card still has a divider.
     */
    private void hideHeroImage() {
        mSeparator.setVisibility(View.VISIBLE);
        mImageContainer.setVisibility(View.GONE);
    }

    private void showHeroImage() {
        mSeparator.setVisibility(View.GONE);
        mImageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The row's layout params are changed in place and must be RecyclerView.LayoutParams, or the
     * cast throws.
     */
    private void showRoot() {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Zero height together with GONE keeps a row that has no ad from taking any space in the list.
     */
    private void hideRoot() {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.height = 0;
        itemView.setVisibility(View.GONE);
    }

    /**
     * The impression is recorded before binding, and only for a non-null ad; a null ad collapses
     * the row.
     */
    public void adLoaded(NativeCustomFormatAd nativeCustomTemplateAd) {
        if (nativeCustomTemplateAd != null) {
            nativeCustomTemplateAd.recordImpression();
            setAdData(nativeCustomTemplateAd);
        } else {
            adFailed();
        }
    }


    public void adFailed() {
        hideRoot();
    }

    /**
     * Each text or image asset is applied only when it is non-empty, so a missing asset leaves
     * whatever the view already held.
     */
    private void setAdData(final NativeCustomFormatAd nativeCustomTemplateAd) {
        if (nativeCustomTemplateAd != null) {
            nativeAd = nativeCustomTemplateAd;
            showRoot();
            // The image container is shown only when the asset exists and has a drawable;
            // otherwise hideHeroImage swaps in the separator.
            NativeAd.Image heroImage = nativeCustomTemplateAd.getImage(IMAGE);
            if (heroImage != null && heroImage.getDrawable() != null) {
                showHeroImage();
                mImage.setImageDrawable(heroImage.getDrawable());
            } else {
                hideHeroImage();
            }
            NativeAd.Image logo = nativeCustomTemplateAd.getImage(LOGO);
            if (logo != null && logo.getDrawable() != null) {
                mLogo.setImageDrawable(logo.getDrawable());
            }
            CharSequence sponsoredName = nativeCustomTemplateAd.getText(ADVERTISER_NAME);
            if (!TextUtils.isEmpty(sponsoredName)) {
                mSponsoredName.setText(sponsoredName);
            }
            CharSequence sponsoredText = nativeCustomTemplateAd.getText(SPONSORED);
            if (!TextUtils.isEmpty(sponsoredText)) {
                mSponsoredText.setText(sponsoredText);
            }
            CharSequence description = nativeCustomTemplateAd.getText(TEXT);
            if (!TextUtils.isEmpty(description)) {
                mDesc.setText(description);
            }
            CharSequence title = nativeCustomTemplateAd.getText(URL_TITLE);
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
            CharSequence subTitle = nativeCustomTemplateAd.getText(ADVERTISER_DOMAIN);
            if (!TextUtils.isEmpty(subTitle)) {
                mSubtitle.setText(subTitle);
            }
            CharSequence callToAction = nativeCustomTemplateAd.getText(CALL_TO_ACTION);
            if (!TextUtils.isEmpty(callToAction)) {
                mButton.setText(callToAction);
            }
            // Both the whole card and the button route to onClick, and only once an ad has been
            // bound.
            mRoot.setOnClickListener(this);
            mButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (nativeAd != null) {
            // Only the one format id checked here, and only with a non-empty landing page asset,
            // takes the in-app web view path; every other ad falls through to performClick.
            if (nativeAd.getCustomFormatId().equals("10060228") && !TextUtils.isEmpty(nativeAd.getText(LANDING_PAGE))) {
                String deeplinkTrackUrl = nativeAd.getText(LANDING_PAGE).toString();
                // With ad unit "a" and landing page "b", the result has iu=a and landingpage=b.
                // String.format inserts the ad unit as is and the landing page percent-encoded.
                String url = String.format(TWO_CLICK_URL_TEMPLATE, AdUnitUtil.getAdUnit(mContext), Uri.encode(deeplinkTrackUrl));
                Intent intent = WebViewActivity.getLaunchIntent(view.getContext(), url);
                view.getContext().startActivity(intent);
            } else {
                // The click is reported to the ad SDK, passing this string as the asset name.
                nativeAd.performClick("PregBaby Calendar Native Ad");
            }
        }
    }
}
