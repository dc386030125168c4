package unnamed

import com.fenvetix.abtests.BcRemoteConfig

/**
 * Holds the app's remote config for the class that ValueProvider2's kind 27 provides it to; the
 * provider sets [remoteConfig] from the graph (AppComponent's providerE) when it builds the holder.
 */
class RemoteConfigHolder {
    lateinit var remoteConfig: BcRemoteConfig
}
