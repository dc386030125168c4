package unnamed

/** The community topics that a community feed source emits ([SuggestedTopics]). */
interface TopicsResult {
    val data: List<Any?>
}
