/*
 * Pairs a type name with a group reference fragment; toString labels it Group.
 */
package unnamed

data class GroupReferenceItem(
    val __typename: String,
    val groupReferenceFragment: GroupReferenceFragment
) {
    override fun toString() = "Group(__typename=${__typename}, groupReferenceFragment=${groupReferenceFragment})"
}
