package unnamed;

import com.adsbynimbus.NimbusError;

/**
 * What a Nimbus bid request reports to (NimbusAdLoadListener): the request's error, as the Nimbus
 * ad manager hands it to a NimbusError.Listener.
 */
public interface AdRequestListener extends NimbusError.Listener {
}
