/*
 * A child-save result carrying the user and updated child.
 */
package unnamed

data class UserUpdatedEvent(
        override val user: User2,
        val updatedChild: UserChild
) : ChildSaveResult {

    override fun toString(): String = "Updated(user=$user, updatedChild=$updatedChild)"
}
