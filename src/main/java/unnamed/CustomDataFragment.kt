/*
 * Describes one configurable input as an immutable DataModel: its id, sort order, input kinds and
 * label, plus an optional default, explanation, placeholder, options, validation rules and consent
 * data.
 */
package unnamed

data class CustomDataFragment(
    val defaultValue: String?,
    val explanation: String?,
    val id: Int,
    val inputTextType: String?,
    val inputType: String,
    val label: String,
    val options: List<Any?>?,
    val placeholder: String?,
    val sortOrder: Int,
    val validationRules: ArrayList<Any?>,
    val consentData: List<Any?>?,
) : DataModel {
  /**
   * Prints every property in declaration order, with nulls shown as null.
   */
  public override fun toString(): String = "CustomDataFragment(defaultValue=" + defaultValue +
      ", explanation=" + explanation + ", id=" + id + ", inputTextType=" + inputTextType +
      ", inputType=" + inputType + ", label=" + label + ", options=" + options + ", placeholder=" +
      placeholder + ", sortOrder=" + sortOrder + ", validationRules=" + validationRules +
      ", consentData=" + consentData + ")"
}
