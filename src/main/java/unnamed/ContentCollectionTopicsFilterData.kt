/*
 * Immutable snapshot of a topic filter's categories, selected ids and progress flags.
 */
package unnamed

data class ContentCollectionTopicsFilterData(
  val categories: List<ContentCollectionCategory>,
  val selectedTopicIds: Set<String?>,
  val isSaveInProgress: Boolean,
  val isTopicToggled: Boolean,
)
