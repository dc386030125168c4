package unnamed;

import com.adsbynimbus.NimbusError;

/**
 * Combines the ad response and ad listener roles, redeclaring onError for NimbusError.
 */
public interface NimbusErrorListener extends AdResponseListener, AdListener {
    @Override
    void onError(NimbusError error);
}
