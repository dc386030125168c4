package unnamed

/** A checklist's entries as the home feed's checklist module shows them: one list or in sections. */
sealed interface ChecklistContent
