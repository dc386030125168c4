/*
 * Handles the outcome of a Nimbus bid request and, in both cases, ends by calling load on the
 * fallback banner loader with the stored context and listener. On a response it logs and then
 * applies dynamic price targeting, built from the response and the loader's price buckets, to the
 * loader's request builder before loading. On an error it logs the error and loads without
 * applying any targeting.
 */
package unnamed;

import android.content.Context;

import com.adsbynimbus.NimbusError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class NimbusAdLoadListener implements AdRequestListener, AdResponseListener {
   public final AdListenerHolder listener;
   public final NimbusBannerLoader loader;
   public final Context context;

   public NimbusAdLoadListener(NimbusBannerLoader loader, Context context, AdListenerHolder listener) {
      this.loader = loader;
      this.context = context;
      this.listener = listener;
   }

   @Override
   public final void onAdResponse(NimbusBidResponse response) {
      // A null response throws here, before anything is logged.
      response.getClass();
      Logger2.e("BCAds", null, new IndexedValueSupplier(27));
      AdConfig config = NimbusBannerLoader.config;
      NimbusBannerLoader loader = this.loader;
      AdManagerAdRequest.Builder builder = loader.requestBuilder;
      DynamicPriceTargeting.apply(builder, response, NimbusBannerLoader.priceBuckets);
      BannerAdLoader adLoader = loader.fallbackLoader.loader;
      builder.getClass();
      adLoader.load(this.context, this.listener);
   }

   @Override
   public final void onError(NimbusError error) {
      Logger2.i("BCAds", new ErrorMessageSupplier(error, 23));
      NimbusBannerLoader loader = this.loader;
      FallbackAdLoader fallbackLoader = loader.fallbackLoader;
      AdManagerAdRequest.Builder builder = loader.requestBuilder;
      BannerAdLoader adLoader = fallbackLoader.loader;
      builder.getClass();
      adLoader.load(this.context, this.listener);
   }
}
