/*
 * Pairs a typename string with its URL mapping details.
 */
package unnamed

data class UrlMapping(
    val __typename: String,
    val urlMapping: UrlMappingDetails
)
