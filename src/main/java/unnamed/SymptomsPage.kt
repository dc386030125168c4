/*
 * Holds one page of symptoms with the ids of those selected.
 */
package unnamed

data class SymptomsPage(
  val symptoms: List<SymptomItem2>,
  val selectedSymptomIds: List<String>,
)
