/*
 * Result of a child save holding the user and the created child.
 */
package unnamed

data class ChildSaveCreated(
    override val user: User2,
    val createdChild: UserChild
) : ChildSaveResult {
    override fun toString(): String = "Created(user=$user, createdChild=$createdChild)"
}
