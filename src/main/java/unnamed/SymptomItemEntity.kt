/*
 * Plain data for one symptom in an event: display order, severity, and an optional icon, url and
 * note.
 */
package unnamed

public data class SymptomItemEntity(
    val id: Long,
    val localId: Long,
    val eventId: String,
    val name: String,
    val order: Int,
    val icon: String?,
    val url: String?,
    val severity: String,
    val note: String?
)
