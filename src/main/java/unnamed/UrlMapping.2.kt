package unnamed

/**
 * Holds the response type name alongside the mapping details it wraps.
 */
data class UrlMapping(val __typename: String, val urlMapping: UrlMappingDetails)
