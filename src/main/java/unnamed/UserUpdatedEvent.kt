package unnamed

data class UserUpdatedEvent(
        override val user: User,
        val updatedChild: UserChild
) : UserUpdateResult {

    /**
     * Prints as "Updated(...)" rather than the class name.
     */
    override fun toString(): String = "Updated(user=$user, updatedChild=$updatedChild)"
}
