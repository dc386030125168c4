package unnamed

/**
 * The media sync's merge with the Web Portal, sent and received in the same shape: the time of the
 * last merge ([last]) and the media records ([data]). The app sends its local records with the
 * previous merge time; the portal answers with its records and the new merge time. A record the
 * portal sends may lack any field.
 */
data class MediafileMerge(
    val last: Long?,
    val data: List<Item?>?,
) {
    /** One media record: a bumpie (week) or a memory (age in months), [deleted] once removed. */
    data class Item(
        val mediaUuid: String?,
        val userId: String?,
        val childId: Long?,
        val remoteImageName: String?,
        val weekOrAge: Int?,
        val description: String?,
        val mediaType: String?,
        val sortOrder: Int?,
        val createdAt: Long?,
        val updatedAt: Long?,
        val deleted: Boolean?,
    )
}
