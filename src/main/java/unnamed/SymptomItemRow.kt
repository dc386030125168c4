package unnamed

/**
 * Pairs one symptom with its week: the highest severity logged on each of its seven days, null
 * for a day with nothing logged.
 */
data class SymptomItemRow(
   val symptomItem: SymptomItem2,
   val days: List<Severity?>,
)
