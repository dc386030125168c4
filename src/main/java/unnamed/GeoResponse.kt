package unnamed

/**
 * The geo service's answer (GET /v1 on endpoint__geo_fenvetix): the country the request comes from
 * and its region. The geo repository (TaggedHolder2 kind 4) keeps the region of US requests.
 */
data class GeoResponse(
    val country: String = "",
    val region: String = "",
)
