package unnamed

data class EventPayload3(
    val eventData: AnalyticsPair,
    val eventContexts: List<AnswerEvent?>,
) : DeepLinkSpec {

    /**
     * Prints as Data(...) rather than under the class name.
     */
    override fun toString(): String =
        "Data(eventData=$eventData, eventContexts=$eventContexts)"
}
