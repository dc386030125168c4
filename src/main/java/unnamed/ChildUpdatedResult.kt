package unnamed

/**
 * The result of updating a child (ProfileRepository's child update): the current user and the
 * child as it stands in the user's children or memoriam children.
 */
data class ChildUpdatedResult(
    @JvmField val user: User2,
    @JvmField val child: UserChild,
)
