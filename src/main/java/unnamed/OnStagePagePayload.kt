package unnamed

/**
 * Pairs a __typename string with a stage page payload feed fragment.
 */
data class OnStagePagePayload(
    val __typename: String,
    val stagePagePayloadFeedFragment: StagePagePayloadFeedFragment
)
