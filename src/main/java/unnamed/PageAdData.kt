package unnamed

/**
 * The page's ad data of the GraphQL ContentPageDataFragment
 * (`pageAdData { adTargeting { key value } }`): the targeting key-value pairs of the page's ads.
 */
data class PageAdData(
    val adTargeting: List<PageAdTargeting?>?,
) : DataModel

/** One ad targeting pair of [PageAdData]; either part may be missing. */
data class PageAdTargeting(
    val key: String?,
    val value: String?,
) : DataModel
