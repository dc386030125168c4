/*
 * A media file record: ids, image names, time unit and type.
 */
package unnamed

data class MediaFileDataEntity(
    val id: Long,
    val uuid: String,
    val childId: Long,
    val remoteImageName: String?,
    val localImageName: String,
    val timeUnit: Int,
    val type: MediafileType
)
