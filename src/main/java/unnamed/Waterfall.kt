package unnamed

/**
 * An [AdItem] made of a list of requests. Name, link and headers come from the main request
 * picked from that list, with defaults when there is none.
 *
 * @property trackingMetadata The [AdRequestBuilder] to associate with this ad request.
 * @property isSafe whether the ad request is marked safe.
 */
class Waterfall(
    val requests: List<AdItem>,
    createMainRequest: ((List<AdItem>) -> AdItem?),
    override val trackingMetadata: AdRequestBuilder,
    val isSafe: Boolean
) : AdItem() {

    /**
     * createMainRequest runs once, here in the constructor; name, link and headers all read this
     * cached result.
     */
    val mainRequest: AdItem? = createMainRequest(requests)

    /**
     * With no main request, name falls back to DEFAULT_NAME, link is null and headers are empty.
     */
    override val name: String
        get() = mainRequest?.name ?: DEFAULT_NAME

    override val link: String?
        get() = mainRequest?.link

    override val headers: Map<String?, String?>
        get() = mainRequest?.headers ?: emptyMap<String?, String?>()

    /**
     * The selector function is not compared; two waterfalls differ on selection only when the main
     * requests they picked differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Waterfall) return false

        if (requests != other.requests) return false
        if (trackingMetadata != other.trackingMetadata) return false
        if (isSafe != other.isSafe) return false
        if (mainRequest != other.mainRequest) return false

        return true
    }

    /**
     * Hashes the same four fields equals compares, so equal waterfalls hash the same.
     */
    override fun hashCode(): Int {
        var result = requests.hashCode()
        result = 31 * result + trackingMetadata.hashCode()
        result = 31 * result + isSafe.hashCode()
        result = 31 * result + (mainRequest?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Waterfall(requests=$requests, trackingMetadata=$trackingMetadata, isSafe=$isSafe, mainRequest=$mainRequest)"
    }

    private companion object {
        /** The name of a waterfall without a main request, as banner requests name themselves. */
        const val DEFAULT_NAME = "Waterfall"
    }
}
