package unnamed

/**
 * A row of the User table: the signed-in user's ids, the active child (null before one is chosen),
 * whether the user is trying to conceive, contact and community names, state of residence, the
 * row's timestamps and its sync status. The children and addresses are rows of their own tables.
 */
data class UserEntity(
    val id: Long,
    val globalId: String,
    val legacyId: Long,
    val activeChildId: Long?,
    val isPreconception: Boolean,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val communityScreenName: String?,
    val stateOfResidence: String?,
    val dateCreated: Long,
    val dateUpdated: Long,
    val syncStatus: SyncStatus,
)
