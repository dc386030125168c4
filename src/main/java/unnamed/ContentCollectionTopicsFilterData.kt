package unnamed

data class ContentCollectionTopicsFilterData(
  val categories: List<TopicCategory>,
  val selectedTopicIds: Set<String?>,
  val isSaveInProgress: Boolean,
  val isTopicToggled: Boolean,
)
