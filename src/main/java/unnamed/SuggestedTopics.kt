package unnamed

/**
 * Topics result in which any entry of data may be null.
 */
data class SuggestedTopics(override val data: List<SelectedFilterChoices?>) :
    TopicsResult
