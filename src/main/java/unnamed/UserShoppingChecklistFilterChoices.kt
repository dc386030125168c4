/*
 * Holds Gson-serialized filter modes keyed by integer, stored under the JSON name choices. The map
 * may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class UserShoppingChecklistFilterChoices(
  choices: LinkedHashMap<Int, FilterMode>?
) {
  @field:SerializedName("choices")
  val choices: Map<Int, FilterMode>? = choices

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserShoppingChecklistFilterChoices) return false
    return choices == other.choices
  }

  /**
   * A null map hashes to 0, consistent with two null-choice instances being equal.
   */
  override fun hashCode(): Int = choices?.hashCode() ?: 0

  override fun toString(): String = "UserShoppingChecklistFilterChoices(choices=$choices)"

  companion object
}
