/*
 * Describes one user stage image: its id, locale, stage, type, subtype, default flag and URL.
 */
package unnamed

data class UserStageImage(
    val id: Long,
    val marketLocale: String,
    val stageName: String,
    val type: BodyCategory,
    val subtype: String,
    val isDefault: Boolean,
    val url: String,
)
