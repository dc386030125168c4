package unnamed

/** A checklist shown in sections: each key's entries, in the order of the map. */
data class GroupedChecklist(val groups: Map<*, *>) : ChecklistContent
