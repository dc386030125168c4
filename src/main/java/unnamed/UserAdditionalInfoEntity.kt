/*
 * Holds one key and an optional value for the user with userDbId.
 */
package unnamed

data class UserAdditionalInfoEntity(
  val id: Long,
  val userDbId: Long,
  val key: String,
  val value: String?
)
