/*
 * Holds one person's id, name parts, expertise and optional avatar and page links.
 */
package unnamed

data class Person(
    val id: Long,
    val name: String,
    val expertise: String?,
    val namePrefix: String?,
    val nameSuffix: String?,
    val avatarUrl: String?,
    val url: String?
)
