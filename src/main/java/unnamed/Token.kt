/*
 * Wraps a string with value equality and hashing; toString returns the bare string.
 */
package unnamed

class Token(val value: String) {
  public override fun equals(other: Any?): Boolean {
    if (other is Token) {
      return value == other.value
    }
    return false
  }

  public override fun hashCode(): Int = value.hashCode()

  public override fun toString(): String = value
}
