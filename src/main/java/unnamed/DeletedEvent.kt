/*
 * A ChildEvent carrying a user and the child deleted from them, printed as Deleted(...).
 */
package unnamed

data class DeletedEvent(
    val user: User2,
    val deletedChild: UserChild
) : ChildEvent {
    override fun toString(): String = "Deleted(user=$user, deletedChild=$deletedChild)"
}
