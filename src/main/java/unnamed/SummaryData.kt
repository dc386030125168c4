package unnamed

/**
 * The summary section of a stage detail page (StageDetailsData.summaryData): the section's html and
 * the html of its sources, which the page may leave out. ContentCardMapper shows both.
 */
data class SummaryData(val html: String, val sourcesHtml: String?)
