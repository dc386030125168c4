/*
 * Pairs a type name with a pack fragment; toString labels it Pack.
 */
package unnamed

data class PackItem(
    val __typename: String,
    val afcPackUnionFragment: PackFragment
) {
    override fun toString() = "Pack(__typename=${__typename}, afcPackUnionFragment=${afcPackUnionFragment})"
}
