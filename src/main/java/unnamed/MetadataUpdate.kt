/*
 * Sync event carrying calendar metadata; its text form shows only the user id and the time values
 * of three dates.
 */
package unnamed

data class MetadataUpdate(val metadata : CalendarViewData) : SyncEvent {

    override fun toString() = buildString {
        append("MetadataUpdate(")
        metadata.apply {
            append("user=${user?.id},")
            append("cd=${createDate.time},")
            append("sd=${syncDate.time},")
            append("sm=${syncModified.time}")
        }
        append(')')
    }
}
