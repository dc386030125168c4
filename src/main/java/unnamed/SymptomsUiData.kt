package unnamed

/**
 * Screen state for symptom selection; the selection is held as IDs. [isSaveInProgress] while a
 * save runs; [symptoms] the symptoms to pick from.
 */
data class SymptomsUiData(
    val isSaveInProgress: Boolean,
    val symptoms: List<SymptomItem2>,
    val selectedSymptomIds: List<Long>
)
