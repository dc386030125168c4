/*
 * Relays full-screen interstitial ad events to a mediation interstitial listener. Showing the ad
 * triggers onAdOpened and dismissing it triggers onAdClosed, and each call passes the stored
 * adapter as the source.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class AdMobInterstitialCallback extends FullScreenContentCallback {
   public final AbstractAdViewAdapter adapter;
   public final MediationInterstitialListener listener;

   public AdMobInterstitialCallback(
      final AbstractAdViewAdapter adapter, final MediationInterstitialListener listener
   ) {
      super();
      this.adapter = adapter;
      this.listener = listener;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      this.listener.onAdClosed(this.adapter);
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      this.listener.onAdOpened(this.adapter);
   }
}
