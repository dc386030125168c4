package unnamed

/**
 * The AFC poll pack fragment ("fragment AfcPollPackFragment on AfcPollPack { __typename
 * ...AfcPackFragment pollId }", AfcHomeFeedAllQuery): the pack's poll id and its pack fields.
 */
data class AfcPollPackFragment(
    val __typename: String,
    val pollId: Int?,
    val afcPackFragment: AfcPackFragment,
) : DataModel
