package unnamed

/**
 * The ad requests' shared settings, rebuilt by AdConfigUtils.configureAds: the ad unit, the Prebid
 * config id and the Nimbus position, the targeting values (mode, stage segment, member e-mail with
 * its SHA-256 hash, SDK version, child count; "ncu" without targeting consent), whether targeting is
 * allowed, and the API base URL.
 */
data class AdsConfig(
    val adUnitId: String,
    val prebidConfigId: String,
    val nimbusPosition: String,
    val mode: String,
    val segment: String,
    val email: String?,
    val hashedEmail: String?,
    val sdkVersion: String,
    val childCount: String,
    val isTargetingAllowed: Boolean,
    val apiBaseUrl: String,
)
