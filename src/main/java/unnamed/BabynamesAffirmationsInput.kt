/*
 * Holds an optional limit value; two instances are equal and hash alike exactly when their limit
 * values compare equal.
 */
package unnamed

class BabynamesAffirmationsInput(
 val limit: Optional2<Int?>) {

 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is BabynamesAffirmationsInput) return false

  other.let { ss ->
   if (limit != ss.limit) return false
  }

  return true
 }

 override fun hashCode(): Int {
  return limit.hashCode()
 }

 override fun toString(): String {
  return "BabynamesAffirmationsInput(limit=$limit)"
 }
}
