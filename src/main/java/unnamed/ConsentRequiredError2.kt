/*
 * Wraps a list of consents as a state error, printed under the name ConsentRequiredError.
 */
package unnamed

data class ConsentRequiredError2(val consents: List<*>): StateErrorBase {
  override fun toString(): String = "ConsentRequiredError(consents=$consents)"
}
