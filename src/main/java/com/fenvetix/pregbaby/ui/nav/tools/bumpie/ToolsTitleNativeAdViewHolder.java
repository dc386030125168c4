/*
 * A RecyclerView header row that asks for one native custom-format ad for its spot when it is
 * built. It shows only the sponsored label and logo, or collapses the row if the load fails. The
 * ad container starts invisible and appears only once an ad is bound. The load is tied to the
 * context, which must be a LifecycleOwner, and its result comes back through onNativeAd, which
 * routes to adLoaded or adFailed. Banner and interstitial callbacks are ignored.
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

public class ToolsTitleNativeAdViewHolder extends RecyclerView.ViewHolder implements AdRendererListener {

    /**
     * These are the asset names that setAdData reads from the custom-format ad.
     */
    private static final String LOGO_KEY = "Logo";
    private static final String SPONSORED_KEY = "Sponsored";

    @Inject PregBabyApplication application;
    @Inject Datastore mDatastore;

    private View mAdContainer;
    private TextView mSponsorText;
    private ImageView mAdLogo;
    private String spot;
    Context context;

    public ToolsTitleNativeAdViewHolder(final Context context, View v, String spot) {
        super(v);
        // Injection runs before setUpAdvertisement.
        PregBabyApplication.getDaggerComponent().inject(this);

        mAdContainer =  v.findViewById(R.id.ad_container);
        // INVISIBLE rather than GONE keeps the container's space in the layout but shows nothing
        // until setAdData makes it visible.
        mAdContainer.setVisibility(View.INVISIBLE);
        mSponsorText = (TextView) v.findViewById(R.id.sponsored_text);
        mAdLogo = (ImageView) v.findViewById(R.id.ad_logo);
        this.context = context;
        this.spot = spot;
        setUpAdvertisement();
    }

    /**
     * The cast throws ClassCastException if the holder was built with a Context that is not a
     * LifecycleOwner.
     */
    public void setUpAdvertisement(){
        // The slot's phase and user stage come from Advertisement.appParams, which
        // PregBabyApplication.invalidateAdParams fills from the member's primary child. The ad
        // arrives through onNativeAd: adLoaded binds it, a failed load collapses the row.
        PregBabyAdHelper.getToolsTitleNativeAd((LifecycleOwner) context, spot).loadAd(context, this);
    }

    /**
     * A null ad is treated as a failed load, and any other ad is passed to adLoaded.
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
     * Non-native ad types are not used in this row.
     */
    @Override
    public void onBannerAd(AdManagerAdView ad, AdRequest.Banner request) {
    }

    @Override
    public void onInterstitialAd(AdManagerInterstitialAd ad, AdRequest.Interstitial request) {
    }

    /**
     * This public entry checks for null again and collapses the row when it gets one.
     */
    public void adLoaded(final NativeCustomFormatAd nativeCustomTemplateAd) {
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
     * Restores wrap-content height and visibility, reversing hideRoot. It needs itemView to carry
     * RecyclerView.LayoutParams.
     */
    private void showRoot() {
        ((RecyclerView.LayoutParams)itemView.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;

        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * A zero height together with GONE means the failed header takes no space in the list.
     */
    private void hideRoot() {
        ((RecyclerView.LayoutParams)itemView.getLayoutParams()).height = 0;

        itemView.setVisibility(View.GONE);
    }

    /**
     * Records the impression before showing the container. A click reports spot plus HeaderAd as
     * the asset name, so spot tools gives toolsHeaderAd.
     */
    void setAdData(final NativeCustomFormatAd nativeCustomTemplateAd) {
        nativeCustomTemplateAd.recordImpression();
        mAdContainer.setVisibility(View.VISIBLE);
        mAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeCustomTemplateAd.performClick(spot +"HeaderAd");
            }
        });
        mSponsorText.setText(nativeCustomTemplateAd.getText(SPONSORED_KEY));

        // If there is no Logo image or no drawable, mAdLogo is left unchanged.
        NativeAd.Image image = nativeCustomTemplateAd.getImage(LOGO_KEY);
        if (image != null) {
            if (image.getDrawable() != null) {
                mAdLogo.setImageDrawable(image.getDrawable());
            }
        }
    }
}
