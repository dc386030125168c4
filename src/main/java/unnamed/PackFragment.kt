package unnamed

/**
 * The AfcPackUnionFragment of the AFC feed queries ("fragment AfcPackUnionFragment on AfcPackUnion",
 * AfcHomeFeedAllQuery): the pack's type name and, of the four pack kinds, the one it is (the others
 * null): a story, video, poll or quiz pack.
 */
data class PackFragment(
    val __typename: String,
    val onAfcStoryPack: OnAfcStoryPack?,
    val onAfcVideoPack: OnAfcVideoPack?,
    val onAfcPollPack: OnAfcPollPack?,
    val onAfcQuizPack: OnAfcQuizPack?,
)
