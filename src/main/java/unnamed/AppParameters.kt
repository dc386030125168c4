package unnamed

/**
 * The app-wide ad targeting parameters that every ad request carries: the ad unit ("app"), the
 * prebid config, the environment, the user's phase and stage ("us"), the global id ("bcgid") and
 * its hash (the publisher-provided tracking id), the app version, the number of children ("ch"),
 * whether the user is in a zero-data country ("zdc") and the default content URL. An empty set
 * stands until the app replaces it with the signed-in user's values.
 */
data class AppParameters(
    @JvmField val app: String,
    @JvmField val prebidConfigId: String,
    @JvmField val environment: String,
    @JvmField val phase: String?,
    @JvmField val us: String?,
    @JvmField val bcgid: String,
    @JvmField val trackingId: String,
    @JvmField val appVersion: String,
    @JvmField val ch: String,
    @JvmField val zdc: Boolean,
    @JvmField val contentUrl: String,
)
