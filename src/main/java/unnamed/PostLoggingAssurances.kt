package unnamed

/**
 * The PostLoggingAssurances query's data, as its document selects it: { entries { symptomId
 * stageName: stageId content { id sortOrder body learnMoreUrl } } }.
 */
data class PostLoggingAssurances(val entries: List<Entry>) {
    data class Entry(val symptomId: String, val stageName: String, val content: Content)

    data class Content(val id: String, val sortOrder: Int, val body: String, val learnMoreUrl: String?)
}
