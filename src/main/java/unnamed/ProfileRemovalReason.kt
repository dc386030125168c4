package unnamed

/** Why a user leaves a child's profile, sent with the remove-user mutation. */
enum class ProfileRemovalReason {
    UserRemovedFromProfile,
}
