/*
 * A RecyclerView row that asks for one native custom-format ad for its spot as soon as it is
 * built. It then either shows the ad's sponsored label, headline, text and logo, or collapses
 * itself. The constructor injects dependencies, finds the row's views and starts the load. The ad
 * library answers through onNativeAd, which routes to adLoaded or adFailed. Only native results
 * are handled, and banner and interstitial callbacks are ignored.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.PregBabyAdHelper;
import com.fenvetix.advertisement.customrendering.NativeAdDelegate;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import javax.inject.Inject;

public class ToolsBodyNativeAdViewHolder  extends RecyclerView.ViewHolder implements AdRendererListener {

    /**
     * These are the asset names that setAdData looks up on the custom-format ad through getText
     * and getImage.
     */
    private static final String SPONSORED_HEADER = "Headline";
    private static final String LOGO_KEY = "Logo";
    private static final String SPONSORED_TEXT = "Text";
    private static final String SPONSORED_LOGO_TEXT = "Sponsored";

    @Inject PregBabyApplication application;
    @Inject Datastore mDatastore;

    private View mAdContainer;
    private TextView mSponsorLogoText;
    private TextView mSponsorHeader;
    private TextView mSponsorText;
    private ImageView mAdLogo;
    private String spot;
    /**
     * This is used twice in setUpAdvertisement: once as the LifecycleOwner the ad is tied to, and
     * once as the context for the load.
     */
    Context context;

    public ToolsBodyNativeAdViewHolder(final Context context, View v, String spot) {
        super(v);
        // Injection runs before setUpAdvertisement.
        PregBabyApplication.getDaggerComponent().inject(this);
        //set views
        mAdContainer =  v.findViewById(R.id.container);
        mSponsorLogoText = (TextView) v.findViewById(R.id.sponsored_text);
        mSponsorHeader = (TextView) v.findViewById(R.id.text_view_sponsor_header);
        mSponsorText = (TextView) v.findViewById(R.id.text_view_sponsor_text);
        mAdLogo = (ImageView) v.findViewById(R.id.ad_logo);
        this.context = context;
        this.spot = spot;
        setUpAdvertisement();
    }

    /**
     * The cast throws ClassCastException if the row was built with a Context that is not a
     * LifecycleOwner, such as an Application.
     */
    public void setUpAdvertisement(){
        // The slot's phase and user stage come from Advertisement.appParams, which
        // PregBabyApplication.invalidateAdParams fills from the member's primary child. The ad
        // arrives through onNativeAd: adLoaded binds it, a failed load collapses the row.
        PregBabyAdHelper.getToolsBodyNativeAd((LifecycleOwner) context, spot).loadAd(context, this);
    }

    /**
     * A null ad counts as a failed load. A non-null NativeAdDelegate is handed to adLoaded, which
     * accepts it as a NativeCustomFormatAd.
     */
    @Override
    public void onNativeAd(NativeAdDelegate ad, AdRequest.Native request) {
        if (ad != null) {
            adLoaded(ad);
        } else {
            adFailed();
        }
    }

    /**
     * This row handles native ads only, so banner and interstitial results are ignored.
     */
    @Override
    public void onBannerAd(AdManagerAdView ad, AdRequest.Banner request) {
    }

    @Override
    public void onInterstitialAd(AdManagerInterstitialAd ad, AdRequest.Interstitial request) {
    }

    /**
     * This method checks for null again because it is public and can be called directly, not only
     * from onNativeAd.
     */
    public void adLoaded(NativeCustomFormatAd nativeCustomTemplateAd) {
        if (nativeCustomTemplateAd != null) {
            showRoot();
            setAdData(nativeCustomTemplateAd);
        } else {
            hideRoot();
        }
    }


    public void adFailed() {
        hideRoot();
    }


    /**
     * Undoes hideRoot by restoring wrap-content height and visibility. The cast needs itemView to
     * carry RecyclerView.LayoutParams.
     */
    private void showRoot() {
        ((RecyclerView.LayoutParams)itemView.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;

        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the height to 0 as well as GONE keeps the collapsed row from taking any space in the
     * list.
     */
    private void hideRoot() {
        ((RecyclerView.LayoutParams)itemView.getLayoutParams()).height = 0;

        itemView.setVisibility(View.GONE);
    }

    /**
     * Records the impression and then fills the views. A click reports spot plus BodyAd as the
     * clicked asset name, so spot tools gives toolsBodyAd.
     */
    void setAdData(final NativeCustomFormatAd nativeCustomTemplateAd) {
        nativeCustomTemplateAd.recordImpression();
        mAdContainer.setVisibility(View.VISIBLE);
        mAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeCustomTemplateAd.performClick(spot +"BodyAd");
            }
        });
        mSponsorLogoText.setText(nativeCustomTemplateAd.getText(SPONSORED_LOGO_TEXT));
        mSponsorHeader.setText(nativeCustomTemplateAd.getText(SPONSORED_HEADER));
        mSponsorText.setText(nativeCustomTemplateAd.getText(SPONSORED_TEXT));

        // The logo is optional. If the ad has no Logo image, or the image has no drawable, mAdLogo
        // keeps what it showed before.
        NativeAd.Image image = nativeCustomTemplateAd.getImage(LOGO_KEY);
        if (image != null) {
            if (image.getDrawable() != null) {
                mAdLogo.setImageDrawable(image.getDrawable());
            }
        }

    }
}
