package unnamed

/**
 * One row of the MediaFiles table: a bumpie or a memory photo of a child, with its local and
 * remote image names and its sync state. timeUnit is the bumpie's pregnancy week, or the memory's
 * month (0 for the newborn milestone, 12 and over for the one-year milestone).
 */
data class BranchEventRow(
    @JvmField val id: Long,
    @JvmField val uuid: String,
    @JvmField val userGlobalAuthId: String,
    @JvmField val childId: Long,
    @JvmField val remoteImageName: String?,
    @JvmField val localImageName: String,
    @JvmField val hasLocalImage: Boolean,
    @JvmField val description: String?,
    @JvmField val sortOrder: Int,
    @JvmField val dateCreated: Long,
    @JvmField val dateUpdated: Long,
    @JvmField val timeUnit: Int,
    @JvmField val type: MediafileType,
    @JvmField val syncStatus: SyncStatus,
) {
    /** The row as the app's media file: a [Bumpie2] for its week or a [Memory2] for its milestone. */
    fun toBranchEvent(): MediaFile = when (type) {
        MediafileType.Bumpie -> Bumpie2(
            id, uuid, userGlobalAuthId, childId, remoteImageName, localImageName, hasLocalImage,
            description, sortOrder, dateCreated, dateUpdated, syncStatus, timeUnit
        )
        MediafileType.Memory -> Memory2(
            id, uuid, userGlobalAuthId, childId, remoteImageName, localImageName, hasLocalImage,
            description, sortOrder, dateCreated, dateUpdated, syncStatus,
            // The same months-to-milestone rule as the memories screen's current milestone.
            if (timeUnit <= 0) EmptyRecordB else if (timeUnit in 1..11) Month(timeUnit) else EmptyRecordA
        )
    }
}
