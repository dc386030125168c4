package unnamed

/**
 * The header of a checklist section (Section.checklistHeaderData): the share of the section's items
 * checked off ([progress], 0 to 1, drawn by the header's step indicator) and which of the "I have" /
 * "I need" filter chips are on ([filterType]).
 */
data class ChecklistHeaderData(val progress: Float, val filterType: FilterMode)
