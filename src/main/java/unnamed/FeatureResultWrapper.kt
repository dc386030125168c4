package unnamed

/** The feature's content; source tells the screen whether it came from a fresh load. */
data class FeatureResultWrapper<T>(
    @JvmField val result: T,
    @JvmField val source: Boolean,
) : FeatureResult
