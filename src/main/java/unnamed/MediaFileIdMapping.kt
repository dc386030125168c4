/*
 * Pairs a media file's local numeric id with its uuid; two mappings are equal only when both
 * fields match.
 */
package unnamed

class MediaFileIdMapping(
    val localId: Long,
    val uuid: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFileIdMapping) return false

        if (localId != other.localId) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two field hashes with a multiplier of 31, in step with equals, so equal
        // mappings always hash alike.
        var result = localId.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaFileLocalIdToUuid(id=$localId, uuid=$uuid)"
    }
}
