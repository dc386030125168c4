package unnamed

import com.fenvetix.abtests.BcRemoteConfig

/**
 * The app's A/B tests and remote properties as the ad targeting and log messages name them: the
 * one remote config holder, [BcRemoteConfig] (nativeTourVariant, regFruitPageVariant, adsUnsafeSegments).
 */
typealias AbTestConfig = BcRemoteConfig
