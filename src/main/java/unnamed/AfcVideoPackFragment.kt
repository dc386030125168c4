package unnamed

/**
 * The AFC video pack fragment ("fragment AfcVideoPackFragment on AfcVideoPack { __typename
 * ...AfcPackFragment videoId }", AfcHomeFeedAllQuery and AfcDiscoverAllQuery): the pack's video id
 * and its pack fields.
 */
data class AfcVideoPackFragment(
    val __typename: String,
    val videoId: String?,
    val afcPackFragment: AfcPackFragment,
) : DataModel
