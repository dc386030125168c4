package unnamed

import com.fenvetix.abtests.BcRemoteConfig

/** The remote config as the tracking side of the graph takes it (MediaHelper kind 8, providerY). */
class TrackerWrapper(@JvmField val remoteConfig: BcRemoteConfig)
