package unnamed

/** A checklist shown as one list of entries. */
data class FlatChecklist(val items: List<*>) : ChecklistContent
