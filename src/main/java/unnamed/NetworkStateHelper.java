/*
 * Reads the active network from ConnectivityManager into a NetworkState holding connected,
 * validated, metered and not-roaming flags plus the caller's flag. A SecurityException while
 * checking validation only makes validated false. A SecurityException anywhere else falls back to
 * a disconnected, unvalidated, unmetered, not-roaming state. Both cases are logged under the
 * prefixed NetworkStateTracker tag.
 */
package unnamed;

import androidx.work.Logger;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateHelper {
    public static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");

    public static final NetworkState getNetworkState(ConnectivityManager connectivityManager, boolean flag) {
        String tag = TAG;
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network counts as disconnected.
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            boolean isValidated;
            try {
                // getNetworkCapabilities can return null, for example when there is no active
                // network, which yields false.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // 16 = NetworkCapabilities.NET_CAPABILITY_VALIDATED
                isValidated = networkCapabilities != null ? networkCapabilities.hasCapability(16) : false;
            } catch (SecurityException e) {
                Logger.get().error(tag, "Unable to validate active network", e);
                isValidated = false;
            }
            boolean isMetered = connectivityManager.isActiveNetworkMetered();
            // With no active network, isNotRoaming is false here, unlike the fallback below, which
            // passes true.
            boolean isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
            return new NetworkState(isConnected, isValidated, isMetered, isNotRoaming, flag);
        } catch (SecurityException e) {
            Logger.get().error(tag, "Unable to get active network state", e);
            return new NetworkState(false, false, false, true, flag);
        }
    }
}
