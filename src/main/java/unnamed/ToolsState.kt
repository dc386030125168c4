package unnamed

/**
 * What the tools tab shows for one [category]: its [tools] in display order, the [extraTools]
 * listed after them and the tools the user pinned ([pinnedTools], as the pin store hands them over,
 * null before it has loaded).
 */
data class ToolsState(
    val category: ToolCategory,
    val tools: List<ToolListType>,
    val extraTools: List<Any?>,
    val pinnedTools: List<*>?,
)
