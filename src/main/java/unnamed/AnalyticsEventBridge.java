/*
 * Registers an AnalyticsEventListener wrapping this bridge with the measurement SDK when
 * constructed. It also keeps the given factory and starts an empty listener set.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class AnalyticsEventBridge {
   public final CacheDataSourceFactory listener;
   public final HashSet listeners;

   public AnalyticsEventBridge(AppMeasurementSdk sdk, CacheDataSourceFactory listener) {
      this.listener = listener;
      AnalyticsEventListener eventListener = new AnalyticsEventListener(this);
      sdk.registerOnMeasurementEventListener(eventListener);
      this.listeners = new HashSet();
   }
}
