package unnamed

/** The loaded item [groups] together with the items of them that are [selected]. */
data class GroupSelection(val groups: List<*>, val selected: Set<*>)
