/*
 * Pairs a type name with URL mapping details; toString labels it UrlMapping.
 */
package unnamed

data class UrlMapping2(
        val __typename: String,
        val urlMapping: UrlMappingDetails
) {
    override fun toString(): String = "UrlMapping(__typename=$__typename, urlMapping=$urlMapping)"
}
