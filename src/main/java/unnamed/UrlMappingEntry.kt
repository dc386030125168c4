/*
 * Pairs a type name with URL mapping details, printed as __typename.
 */
package unnamed

data class UrlMappingEntry (val typename: String, val urlMapping: UrlMappingDetails) {

    override fun toString() = "UrlMapping(__typename=$typename, urlMapping=$urlMapping)"

}
