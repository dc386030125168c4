package unnamed

/**
 * A row of the Child table: the child [childId] (server id) of the user row [userDbId], with its
 * birth date, flags, name, gender, image, e-mail choices, dates and sync state. [id] is the local
 * row id (_id).
 */
data class ChildEntity(
    @JvmField val id: Long,
    @JvmField val userDbId: Long,
    @JvmField val childId: Long,
    @JvmField val birthdateTimestamp: Long,
    @JvmField val isActive: Boolean,
    @JvmField val isBirthReported: Boolean,
    @JvmField val name: String?,
    @JvmField val gender: Gender3?,
    @JvmField val imageUrl: String?,
    @JvmField val stageLetterEmail: Boolean,
    @JvmField val bulletinEmail: Boolean,
    @JvmField val dateCreated: Long,
    @JvmField val dateUpdated: Long,
    @JvmField val syncStatus: SyncStatus3?,
)
