package unnamed

/**
 * Pairs one symptom with its days; days are typed Any, so readers cast them.
 */
data class SymptomItemRow(
   val symptomItem: SymptomItem2,
   val days: ArrayList<Any>,
)
