/*
 * Pairs an integer id with selected values whose type is always an apollo Optional.Present, so an
 * absent value cannot be stored. Equality compares both the id and that wrapper.
 */
package unnamed

class CustomDataInput(
  val id: Int,
  val selectedValues: com.apollographql.apollo3.api.Optional.Present<*>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomDataInput) return false
    if (this.id != other.id) return false
    if (this.selectedValues != other.selectedValues) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + selectedValues.hashCode()
    return result
  }

  override fun toString(): String =
      "CustomDataInput(id=$id, selectedValues=$selectedValues)"
}
