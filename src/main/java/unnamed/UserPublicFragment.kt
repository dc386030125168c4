/*
 * Holds a user's public screen name and image URL, both nullable, and compares, hashes and prints
 * both.
 */
package unnamed

class UserPublicFragment(
  val screenName: String?,
  val imageUrl: String?
) : DataModel {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPublicFragment) return false
    if (this.screenName != other.screenName) return false
    if (this.imageUrl != other.imageUrl) return false
    return true
  }

  override fun hashCode(): Int {
    // Null fields hash as 0, so a fragment with both fields null hashes to 0.
    var result = screenName?.hashCode() ?: 0
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "UserPublicFragment(screenName=$screenName, imageUrl=$imageUrl)"
}
