package unnamed

/**
 * Screen state for symptom selection; the selection is held as IDs.
 */
data class SymptomsUiData(
    val isSaveInProgress: Boolean,
    val symptoms: List<SymptomCategoryListItem>,
    val selectedSymptomIds: List<String>
)
