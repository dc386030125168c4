package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The posts of one community group feed (HomeFeedStateReducer kind 6): each result of [upstream]
 * (the group source's posts, after its catch handler) goes through [repository]'s collector
 * (SwitchingFlowCollector) in mode [kind], with the feed's config: the stage's groups are the birth
 * club, the trying-to-conceive group is the TTC group, and the joined and topic groups are the
 * member's groups.
 */
class GroupsMapper(
    val upstream: Flow<*>,
    val repository: FeedRepository,
    val source: GroupFeedSource,
    val kind: Int,
) : Flow<Any?> {

    val config: FeedConfig
        get() = when (source) {
            is GroupFeedByStage -> BirthClubConfig
            GroupFeedTtc -> TtcGroupConfig
            is GroupFeedByTopic, GroupFeedJoined -> MyGroupsConfig
        }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SwitchingFlowCollector(collector, repository, config, kind))
    }
}
