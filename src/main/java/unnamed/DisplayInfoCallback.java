/*
 * Turns telephony display info updates into a single network type code for the observer: override
 * types 3, 4 or 5 give 10, and every other override type gives 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyCallback.DisplayInfoListener;

public final class DisplayInfoCallback extends TelephonyCallback implements DisplayInfoListener {
   public final NetworkTypeObserver listener;

   public DisplayInfoCallback(NetworkTypeObserver listener) {
      this.listener = listener;
   }

   public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
      boolean is5g;
      // For example, an override type of 4 reports 10, while 0 or 1 report 5.
      if(info.getOverrideNetworkType() != 3 && info.getOverrideNetworkType() != 4 && info.getOverrideNetworkType() != 5) {
         is5g = false;
      } else {
         is5g = true;
      }

      byte networkType;
      if(is5g) {
         networkType = 10;
      } else {
         networkType = 5;
      }

      this.listener.updateNetworkType(networkType);
   }
}
