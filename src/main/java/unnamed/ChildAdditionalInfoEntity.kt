/*
 * Value type holding one key and nullable value under a child's database id.
 */
package unnamed

data class ChildAdditionalInfoEntity(
    val id: Long,
    val childDbId: Long,
    val key: String,
    val value: String?
)
