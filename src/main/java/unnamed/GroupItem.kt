/*
 * Pairs a type name with a group fragment; toString labels it Group.
 */
package unnamed

data class GroupItem(
    val __typename: String,
    val groupFragment: GroupFragment
) {
    override fun toString() = "Group(__typename=${__typename}, groupFragment=${groupFragment})"
}
