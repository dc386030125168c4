package unnamed

/**
 * Holds the current [AdsConfig] for the ad requests. AdConfigUtils.configureAds replaces it while
 * holding this object's lock; until then it carries no targeting and no ad unit.
 */
object AdsProvider {
    @Volatile
    @JvmStatic
    var config: AdsConfig = AdsConfig("", "", "", "", "", null, null, "", "", false, "")
}
