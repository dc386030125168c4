/*
 * Pairs a child's id with its new name; toString prints Name(...).
 */
package unnamed

data class ChildRename(
    val childId: Long,
    val newName: String
) : ChildChange, FilterItem {
    override fun toString(): String = "Name(childId=$childId, newName=$newName)"
}
