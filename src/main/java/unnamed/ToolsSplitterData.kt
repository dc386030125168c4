package unnamed

/** What a tools splitter screen shows: the loaded content of its type (headline, featured card, cards, list). */
data class ToolsSplitterData(val content: ToolsSplitterContent)
