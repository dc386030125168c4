package unnamed

/**
 * Which groups a community group feed lists: the groups of a stage range ([GroupFeedByStage]), the
 * trying-to-conceive group ([GroupFeedTtc]), the groups of a topic ([GroupFeedByTopic]) or the
 * groups the member joined ([GroupFeedJoined]). The community feed's reducer builds one flow per
 * source.
 */
sealed interface GroupFeedSource
