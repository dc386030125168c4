package unnamed

/**
 * The result of adding a child (ProfileRepository.reportChildBirth and fetchChildBirth): the user
 * the child now belongs to and the child as stored.
 */
data class ChildSavedResult(
    @JvmField val user: User2,
    @JvmField val child: UserChild,
)
