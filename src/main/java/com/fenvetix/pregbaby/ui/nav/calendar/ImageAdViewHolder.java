package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.advertisement.AdRequest;
import com.fenvetix.advertisement.customrendering.NativeAdDelegate;
import com.fenvetix.advertisement.renderer.AdRenderer;
import com.fenvetix.advertisement.renderer.AdRendererListener;
import com.fenvetix.pregbaby.util.AdHelper;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Its ad container and info icon are filled in by ImageAdViewHolder_ViewBinding.
 */
public class ImageAdViewHolder extends RecyclerView.ViewHolder implements AdRendererListener {

  FrameLayout adContainer;
  ImageView adInfoIcon;

  private Context mContext;

  protected ImageAdViewHolder() {
    super(null);
  }

  public ImageAdViewHolder(View itemView, Context context) {
    super(itemView);
    mContext = context;
    new ImageAdViewHolder_ViewBinding(this, itemView);
  }

  /**
   * Clears the row of a recycled ad, then loads the calendar's image (banner) ad through the
   * renderer with this holder as listener; the banner is shown in the ad container when it arrives.
   */
  public void setContent(boolean phaseIsPregnancy, AdRenderer advertisement) {
    adContainer.removeAllViews();
    if (advertisement != null) {
      advertisement.loadAd(mContext, this);
    }
  }

  @Override
  public void onBannerAd(AdManagerAdView ad, AdRequest.Banner request) {
    // Without an ad the container is hidden.
    AdHelper.loadViewWithBannerAd(mContext, ad, adContainer, adInfoIcon, null, request, false);
  }

  @Override
  public void onInterstitialAd(AdManagerInterstitialAd ad, AdRequest.Interstitial request) {
  }

  @Override
  public void onNativeAd(NativeAdDelegate ad, AdRequest.Native request) {
  }
}
