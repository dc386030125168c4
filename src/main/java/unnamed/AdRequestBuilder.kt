package unnamed

/**
 * What an ad request's impressions are tracked with: the raw tracking data of the page the ad is
 * shown on (its URL), when there is one.
 */
data class AdRequestBuilder(val rawData: String?)
