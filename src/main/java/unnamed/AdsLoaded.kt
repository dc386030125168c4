package unnamed

/**
 * The home feed's ads for a loaded user (HomeFeedStateReducer kind 0): up to three ad items in slot
 * order, empty for an ad-free user.
 */
data class AdsLoaded(val ads: List<*>) : ContentUpdate {
    /** Prints no fields, as AdRequestsUpdate does, so logs never show the ads. */
    override fun toString(): String = "AdsLoaded()"
}
