package unnamed

/**
 * The result of removing a child from the profile (ProfileRepository.deleteChild): the user as
 * re-read after the delete, with the remaining children, and the child that was removed.
 */
data class ChildDeletedResult(
    @JvmField val user: User2,
    @JvmField val child: UserChild,
)
